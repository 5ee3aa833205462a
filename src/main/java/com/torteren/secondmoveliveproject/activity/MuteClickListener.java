package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl.RoomMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Sends a type 15 room message that toggles mute for the popup's user, then updates the local mute
 * state once the send succeeds.
 */
final class MuteClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    MuteClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Room message that toggles the selected user's mute state
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        // The message body carries the target user's id; maiId carries the requested new state.
        messageDataBean.setMessage("" + this.activity.userInfo.getData().getId());
        messageDataBean.setPic("" + this.activity.userDataBean.pic);
        messageDataBean.setUserid("" + this.activity.userDataBean.userId);
        messageDataBean.setMessageType(15);
        messageDataBean.setName("" + this.activity.userDataBean.nick);
        messageDataBean.setTXuserId("" + this.activity.txUserId);
        // State 1 asks for 2 and state 2 asks for 1. Any other state leaves maiId unset.
        if (this.activity.userInfo.getData().getIsjinyan() == 1) {
            messageDataBean.setMaiId("2");
        } else if (this.activity.userInfo.getData().getIsjinyan() == 2) {
            messageDataBean.setMaiId("1");
        }
        this.activity.roomSender.sendMessage(new Gson().toJson(messageDataBean), new RoomMessageSender.SendCallback() {
            @Override
            public final void onResult(int code, String msg) {
                if (code != 0) {
                    Log.e("==发送消息失败==", code + "====" + msg);
                    ToastUtils.showShort("禁言失败!");
                    return;
                }
                // The local state flips only after a successful send, reading isjinyan again at
                // that moment. Example: state 1 is sent as "2", and on success updateMuteState is
                // called with 2.
                if (MuteClickListener.this.activity.userInfo.getData().getIsjinyan() == 1) {
                    VideoLiveRoomMasterActivity.updateMuteState(MuteClickListener.this.activity, 2);
                } else if (MuteClickListener.this.activity.userInfo.getData().getIsjinyan() == 2) {
                    VideoLiveRoomMasterActivity.updateMuteState(MuteClickListener.this.activity, 1);
                }
                // The popup stays open on failure so the action can be retried.
                MuteClickListener.this.activity.userPopup.dismiss();
            }
        });
    }
}
