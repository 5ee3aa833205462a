package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

/**
 * Rewrites the seat with the room user kept on it and the mute flag set from isMute.
 */
final class CardSeatMuteClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int position;
    final boolean isMute;

    CardSeatMuteClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex, boolean isMute) {
        this.activity = activity;
        this.position = seatIndex;
        this.isMute = isMute;
    }

    @Override
    public final void onClick(View v) {
        if (activity.roomDetail.getData().getRoomrole() == 2 || activity.roomDetail.getData().getRoomrole() == 1) {
            ToastUtils.showShort("暂无权限!");
            return;
        }
        // This lookup result is ignored. It still throws if the position is outside seatItems.
        activity.seatItems.get(position);
        SeatAttributes seatAttributes = new SeatAttributes();
        seatAttributes.status = 1;
        // Mute is the inverse of isMute, so passing true leaves the seat unmuted.
        seatAttributes.mute = !isMute;
        // The room user's Tencent code is written as the seat user, and the status stays 1, which
        // means taken.
        seatAttributes.user = "" + activity.roomDetail.getData().getTengxuncode();
        HashMap<String, String> map = RoomAttrCodec.encode(position, seatAttributes);
        V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, map, new V2TIMCallback() {

            @Override
            public final void onSuccess() {
            }

            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("====onError===").append(code).append("==msg===").append(msg);
                ToastUtils.showShort(msg);
            }
        });
        activity.popupWindow.dismiss();
    }
}
