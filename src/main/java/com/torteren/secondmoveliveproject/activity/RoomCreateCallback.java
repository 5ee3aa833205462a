package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl.RoomMessageSender;

/**
 * Result handler for creating the live room. On success it marks the room ready and starts the
 * live stream; on failure it exits the room.
 */
final class RoomCreateCallback implements RoomMessageSender.SendCallback {
    final VideoLiveRoomMasterActivity activity;

    RoomCreateCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg) {
        if (code == 0) {
            this.activity.roomReady = true;
            this.activity.startLiveRoom();
        } else {
            this.activity.exitRoom();
            String.format("创建直播间错误, code=%s,error=%s", Integer.valueOf(code), msg);
        }
        // The joining flag is cleared on both paths so a later join attempt is not blocked.
        this.activity.joining = false;
    }
}
