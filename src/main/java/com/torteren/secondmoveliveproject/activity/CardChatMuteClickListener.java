/*
 * Toggles the room detail's isjinyan value between 1 and 2. It does this by broadcasting a custom
 * room message of type 15 and, only after the send succeeds, applying the new value locally
 * through isroomJinYan. Users whose roomrole is 1 or 2 get a toast and nothing is sent.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class CardChatMuteClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    CardChatMuteClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.roomDetail.getData().getRoomrole() == 2 || activity.roomDetail.getData().getRoomrole() == 1) {
            ToastUtils.showShort("暂无权限!");
            return;
        }
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        // message holds the target's detail id. pic, userid, name and TXuserId describe the
        // sender, taken from userDataBean and txUserId.
        messageDataBean.setMessage("" + activity.roomDetail.getData().getId());
        messageDataBean.setPic("" + activity.userDataBean.pic);
        messageDataBean.setUserid("" + activity.userDataBean.userId);
        messageDataBean.setMessageType(15);
        messageDataBean.setName("" + activity.userDataBean.nick);
        messageDataBean.setTXuserId("" + activity.txUserId);
        // maiId carries the requested state: a current 1 sends "2", a current 2 sends "1". Any
        // other value leaves maiId unset.
        if (activity.roomDetail.getData().getIsjinyan() == 1) {
            messageDataBean.setMaiId("2");
        } else if (activity.roomDetail.getData().getIsjinyan() == 2) {
            messageDataBean.setMaiId("1");
        }
        activity.voiceRoomManager.sendRoomCustomMsg(new Gson().toJson(messageDataBean), new VoiceRoomManager.Callback() {

            @Override
            public final void onCallback(int code, String msg) {
                if (code == 0) {
                    // isjinyan is read again when the callback runs, so the local value flips the
                    // same way as the sent one unless something changed it in between.
                    if (activity.roomDetail.getData().getIsjinyan() == 1) {
                        activity.isroomJinYan(2);
                    } else if (activity.roomDetail.getData().getIsjinyan() == 2) {
                        activity.isroomJinYan(1);
                    }
                    activity.popupWindow.dismiss();
                    return;
                }
                // On failure the popup stays open and only a log line and a toast report it.
                Log.e("==发送消息失败==", code + "====" + msg);
                ToastUtils.showShort("禁言失败!");
            }
        });
    }
}
