package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl.RoomMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Result handler for sending an emoji room message. On success it hands the message to the
 * activity; on failure it only logs and toasts, so nothing is added locally.
 */
final class EmojiSendCallback implements RoomMessageSender.SendCallback {
    final VideoLiveRoomMasterActivity activity;
    final RoomMessageDataBean.MessageDataBean messageBean;

    EmojiSendCallback(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean roomMessageDataBean) {
        this.activity = activity;
        this.messageBean = roomMessageDataBean;
    }

    @Override
    public final void onResult(int code, String msg) {
        // Code 0 means the send succeeded; any other code is treated as a failure.
        if (code == 0) {
            VideoLiveRoomMasterActivity.sendEmojiMessage(this.activity, this.messageBean);
            return;
        }
        Log.e("==表情发送失败==", code + "==加入房间==" + msg);
        ToastUtils.showShort("表情发送失败!");
    }
}
