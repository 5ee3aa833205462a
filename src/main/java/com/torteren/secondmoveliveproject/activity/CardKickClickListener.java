/*
 * Removes the card's user from the seat at the given index and broadcasts a custom room message of
 * type 7. The message carries the detail's tengxuncode and the sender's pic, userid, nick and
 * txUserId. kickOut 0 blocks the action with a toast first; roomrole 1 or 2 blocks it next. Only
 * when both checks pass does anything change. The popup closes and a toast naming the user appears
 * only when the send succeeds.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class CardKickClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int position;

    CardKickClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex) {
        this.activity = activity;
        this.position = seatIndex;
    }

    @Override
    public final void onClick(View v) {
        // kickOut is checked before the role, so a user with kickOut 0 always gets this toast
        // whatever the caller's role.
        if (activity.roomDetail.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
        } else if (activity.roomDetail.getData().getRoomrole() == 2 || activity.roomDetail.getData().getRoomrole() == 1) {
            com.blankj.utilcode.util.ToastUtils.showShort("暂无权限!");
        } else {
            // removeSeat runs before the message is sent and is not undone if the send fails.
            activity.voiceRoomManager.removeSeat(position);
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            messageDataBean.setMessage("" + activity.roomDetail.getData().getTengxuncode());
            messageDataBean.setPic("" + activity.userDataBean.pic);
            messageDataBean.setUserid("" + activity.userDataBean.userId);
            messageDataBean.setMessageType(7);
            messageDataBean.setName("" + activity.userDataBean.nick);
            messageDataBean.setTXuserId("" + activity.txUserId);
            // The empty maiId means the message names no seat.
            messageDataBean.setMaiId("");
            activity.voiceRoomManager.sendRoomCustomMsg(new Gson().toJson(messageDataBean), new VoiceRoomManager.Callback() {
                @Override
                public final void onCallback(int code, String msg) {
                    if (code == 0) {
                        activity.popupWindow.dismiss();
                        com.blankj.utilcode.util.ToastUtils.showShort(activity.roomDetail.getData().getNick() + "已踢出房间！");
                        return;
                    }
                    // On failure the popup stays open, and a log line and a toast report the code
                    // and message.
                    Log.e("==发送消息失败==", code + "==7==" + msg);
                    com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
                }
            });
        }
    }
}
