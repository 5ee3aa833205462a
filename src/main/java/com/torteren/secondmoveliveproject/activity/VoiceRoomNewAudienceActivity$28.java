package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

/**
 * Rewrites the seat with the room user kept on it and the mute flag set from micEnabled.
 */
final class VoiceRoomNewAudienceActivity$28 implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int position;
    final boolean micEnabled;

    VoiceRoomNewAudienceActivity$28(VoiceRoomNewAudienceActivity activity, int seatIndex, boolean micEnabled) {
        this.activity = activity;
        this.position = seatIndex;
        this.micEnabled = micEnabled;
    }

    @Override
    public final void onClick(View v) {
        if (activity.roomDetail.getData().getRoomrole() == 2 || activity.roomDetail.getData().getRoomrole() == 1) {
            ToastUtils.showShort("暂无权限!");
            return;
        }
        // This lookup result is ignored. It still throws if the position is outside seatItems.
        activity.seatItems.get(position);
        SeatAttributes takeAwaySeatAttributes = new SeatAttributes();
        takeAwaySeatAttributes.status = 1;
        // Mute is the inverse of micEnabled, so passing true leaves the seat unmuted.
        takeAwaySeatAttributes.mute = !micEnabled;
        // The room user's Tencent code is written as the seat user, and the status stays 1, which
        // means taken.
        takeAwaySeatAttributes.user = "" + activity.roomDetail.getData().getTengxuncode();
        HashMap<String, String> map = RoomAttrCodec.encode(position, takeAwaySeatAttributes);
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
