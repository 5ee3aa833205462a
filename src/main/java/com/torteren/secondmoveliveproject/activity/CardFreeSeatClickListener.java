/*
 * Frees the seat at the given index. It writes a SeatAttributes value with status 0 and an empty
 * user, keeping the seat's mute flag, as a group attribute of tengxunCode. Users whose roomrole is
 * 1 or 2 get a toast and nothing is written. The popup closes at once; a successful write needs no
 * further step here, and a failed one shows the SDK message as a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class CardFreeSeatClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    /**
     * Index into activity.seatItems, also used as the seat key encoded by RoomAttrCodec.
     */
    final int position;

    CardFreeSeatClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex) {
        this.activity = activity;
        this.position = seatIndex;
    }

    @Override
    public final void onClick(View v) {
        if (activity.roomDetail.getData().getRoomrole() == 2 || activity.roomDetail.getData().getRoomrole() == 1) {
            ToastUtils.showShort("暂无权限!");
            return;
        }
        // seatIndex must lie within seatItems, or get throws IndexOutOfBoundsException.
        SeatItem takeAwaySeatItem = activity.seatItems.get(position);
        SeatAttributes takeAwaySeatAttributes = new SeatAttributes();
        takeAwaySeatAttributes.status = 0;
        // The mute flag is copied so that freeing a seat leaves its mute setting unchanged.
        takeAwaySeatAttributes.mute = takeAwaySeatItem.isMute;
        takeAwaySeatAttributes.user = "";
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
        // The popup is dismissed right away without waiting for the write. An error is shown as a
        // toast.
        activity.popupWindow.dismiss();
    }
}
