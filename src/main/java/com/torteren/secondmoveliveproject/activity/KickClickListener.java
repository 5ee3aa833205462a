package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl.RoomMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * Kicks the popup's user by sending a type 7 room message carrying that user's Tengxun code.
 */
final class KickClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    KickClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A kickOut value of 0 means the user cannot be kicked, so the click stops here with a
        // toast.
        if (this.activity.userInfo.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
            return;
        }
        // Room message that kicks the selected user out of the room
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        messageDataBean.setMessage("" + this.activity.userInfo.getData().getTengxuncode());
        messageDataBean.setPic("" + this.activity.userDataBean.pic);
        messageDataBean.setUserid("" + this.activity.userDataBean.userId);
        messageDataBean.setMessageType(7);
        messageDataBean.setName("" + this.activity.userDataBean.nick);
        messageDataBean.setTXuserId("" + this.activity.txUserId);
        // An empty maiId keeps the field present in the JSON for this message type.
        messageDataBean.setMaiId("");
        this.activity.roomSender.sendMessage(new Gson().toJson(messageDataBean), new RoomMessageSender.SendCallback() {
            @Override
            public final void onResult(int code, String msg) {
                // On failure only a log and a toast are shown; the popup stays open.
                if (code == 0) {
                    KickClickListener.this.activity.userPopup.dismiss();
                    com.blankj.utilcode.util.ToastUtils.showShort(KickClickListener.this.activity.userInfo.getData().getNick() + "已踢出房间！");
                } else {
                    Log.e("==发送消息失败==", code + "====" + msg);
                    com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
                }
            }
        });
    }
}
