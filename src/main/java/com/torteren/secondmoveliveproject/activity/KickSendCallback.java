package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl.RoomMessageSender;

/**
 * Result of the type 7 message sent after the server's kick: on success the popup closes and the
 * online count is read again.
 */
final class KickSendCallback implements RoomMessageSender.SendCallback {
    final KickResultCallback callback;

    KickSendCallback(KickResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int code, String str) {
        VideoLiveRoomMasterActivity activity = this.callback.activity;
        if (code != 0) {
            Log.e("==发送消息失败==", code + "====" + str);
            ToastUtils.showShort("踢出人员失败!");
            return;
        }
        activity.userPopup.dismiss();
        activity.refreshOnlineCount();
    }
}
