package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Reject button: drops the application at this row and redraws the list. No server call is made.
 */
final class RejectApplyClickListener implements View.OnClickListener {
    final ApplyListAdapter adapter;
    final int position;

    RejectApplyClickListener(ApplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is captured at bind time. If the list has changed since then, a different
        // row may be removed, or an index error may be thrown.
        this.adapter.activity.applyList.remove(position);
        if (adapter.activity.applyList.size() > 0) {
            adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            adapter.activity.tv_textPMNum.setText("" + adapter.activity.applyList.size());
        } else {
            adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        this.adapter.notifyDataSetChanged();
    }
}
