/*
 * Continues after a VoiceRoomManager call on the seat at seatIndex. Code 0 refreshes that seat
 * through refreshSeat. Any other code releases the seat: it writes status 0 and an empty user,
 * keeping the seat's mute flag, to the group attributes of tengxunCode. It then refreshes the seat
 * only after that write succeeds. A failed write shows the SDK message as a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class TakeFreeSeatCallback implements VoiceRoomManager.Callback {
    final VoiceRoomNewAudienceActivity activity;
    /**
     * Index into activity.seatItems, also used as the seat key for RoomAttrCodec and refreshSeat.
     */
    final int seatIndex;

    TakeFreeSeatCallback(VoiceRoomNewAudienceActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onCallback(int code, String msg) {
        // Only code 0 counts as success; every other code, known or not, leads to the release.
        if (code == 0) {
            this.activity.voiceRoomManager.refreshSeat(this.seatIndex, new VoiceRoomManager.Callback() {
                @Override
                public final void onCallback(int code, String msg) {
                    new StringBuilder("====code===").append(code).append("==msg===").append(msg);
                }
            });
            return;
        }
        // Failed: release the seat in the group attributes, then refresh it
        SeatItem takeAwaySeatItem = this.activity.seatItems.get(this.seatIndex);
        SeatAttributes takeAwaySeatAttributes = new SeatAttributes();
        takeAwaySeatAttributes.status = 0;
        // The mute flag is copied so the release leaves the seat's mute setting unchanged.
        takeAwaySeatAttributes.mute = takeAwaySeatItem.isMute;
        takeAwaySeatAttributes.user = "";
        HashMap<String, String> map = RoomAttrCodec.encode(this.seatIndex, takeAwaySeatAttributes);
        V2TIMManager.getGroupManager().setGroupAttributes(this.activity.tengxunCode, map, new V2TIMCallback() {
            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("====onError===").append(code).append("==msg===").append(msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public final void onSuccess() {
                // The refresh runs only after the release write succeeds, so it follows the freed
                // state.
                activity.voiceRoomManager.refreshSeat(seatIndex, new VoiceRoomManager.Callback() {
                    @Override
                    public final void onCallback(int code, String msg) {
                    }
                });
            }
        });
    }

}
