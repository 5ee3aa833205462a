/*
 * Grants one pending seat application when its accept button is tapped. The application's maiId
 * string is parsed as the seat index into the activity's seatItems. An occupied seat stops with a
 * toast. Otherwise a SeatAttributes value for the applicant's TXuserId, keeping the seat's current
 * mute flag, is encoded by RoomAttrCodec and written as group attributes of the group tengxunCode.
 * AcceptApplyCallback handles the outcome.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class AcceptApplyClickListener implements View.OnClickListener {
    final ApplyListAdapter adapter;
    /**
     * Adapter position captured at bind time; it indexes activity.applyList directly.
     */
    final int position;

    AcceptApplyClickListener(ApplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // getMaiId must hold a decimal integer within seatItems' range, or parseInt throws
        // NumberFormatException or get throws IndexOutOfBoundsException.
        SeatItem seatItem = this.adapter.activity.seatItems.get(Integer.parseInt(this.adapter.activity.applyList.get(position).getMaiId()));
        if (seatItem.isUsed) {
            ToastUtils.showLong("麦位已经有人了");
            return;
        }
        SeatAttributes jointGroupSeatAttributes = new SeatAttributes();
        // Status 1 is the value written when a seat is assigned; the paths in this package that
        // free a seat write 0.
        jointGroupSeatAttributes.status = 1;
        jointGroupSeatAttributes.mute = seatItem.isMute;
        jointGroupSeatAttributes.user = this.adapter.activity.applyList.get(position).getTXuserId();
        HashMap<String, String> map = RoomAttrCodec.encode(Integer.parseInt(this.adapter.activity.applyList.get(position).getMaiId()), jointGroupSeatAttributes);
        V2TIMManager.getGroupManager().setGroupAttributes(this.adapter.activity.tengxunCode, map, new AcceptApplyCallback(this));
    }

}
