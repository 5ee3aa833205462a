/*
 * Handles the result of the group-attribute write that grants a seat application. On success it
 * removes that application from the activity's applyList, updates the count badge tv_textPMNum and
 * redraws the adapter. On failure it shows the SDK's error text as a short toast.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class AcceptApplyCallback implements V2TIMCallback {
    final AcceptApplyClickListener listener;
    // The granted application, held so that a list changed while the write is pending still loses
    // this one.
    private final RoomMessageDataBean.MessageDataBean apply;

    AcceptApplyCallback(AcceptApplyClickListener listener) {
        this.listener = listener;
        // Read in the constructor, which runs as the click handler starts the write, so the
        // position still points at the tapped row.
        this.apply = listener.adapter.activity.applyList.get(listener.position);
    }

    @Override
    public final void onSuccess() {
        this.listener.adapter.activity.applyList.remove(apply);
        // A non-empty list shows its size, so 3 pending applications show "3"; an empty list hides
        // the badge.
        if (listener.adapter.activity.applyList.size() > 0) {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            listener.adapter.activity.tv_textPMNum.setText("" + listener.adapter.activity.applyList.size());
        } else {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(int code, String desc) {
        new StringBuilder("====onError===").append(code).append("==msg===").append(desc);
        ToastUtils.showShort(desc);
    }

}
