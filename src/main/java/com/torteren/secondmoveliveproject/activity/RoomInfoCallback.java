package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomInfoCallback extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    RoomInfoCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String body) {
        // The cast assumes the HTTP layer delivers the raw response body as a String.
        this.activity.hideLoading();
        try {
            JSONObject json = new JSONObject(body);
            // Only code 0 fills in the room; any other code shows the server's "msg" instead.
            // Malformed JSON or a missing field only prints a stack trace, leaving roomInfo
            // unchanged.
            if (json.getInt("code") == 0) {
                this.activity.roomInfo = new Gson().fromJson(body, VoiceRoomDataBean.class);
                // The "" + prefix turns a null field into the text "null" rather than throwing.
                ImageLoader2.loadImage(this.activity, "" + this.activity.roomInfo.getData().getRoombeiimg(), this.activity.iv_roonBeijing);
                ImageLoader2.loadImage(this.activity, "" + this.activity.roomInfo.getData().getPic(), this.activity.room_heard_imageview);
                this.activity.tv_room_Name.setText("" + this.activity.roomInfo.getData().getRoomname());
                this.activity.tv_RoomID.setText("ID：" + this.activity.roomInfo.getData().getRoomcode());
                this.activity.tv_RoomPeopleNum.setText("" + this.activity.roomInfo.getData().getOnlinenum());
                // Leave the group of the previously joined room
                if (this.activity.roomInfo.getData().getLastroomtxcode() != Integer.parseInt(this.activity.txUserId)) {
                    // Errors from quitting the group are ignored, so loading the room never
                    // depends on the quit succeeding.
                    V2TIMManager.getInstance().quitGroup("" + this.activity.roomInfo.getData().getLastroomtxcode(), new V2TIMCallback() {
                        @Override
                        public final void onError(int code, String desc) {
                        }

                        @Override
                        public final void onSuccess() {
                        }
                    });
                }
                // Room notice shown as the first chat message
                RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                messageDataBean.setMessage("" + this.activity.roomInfo.getData().getRoomnotice());
                messageDataBean.setPic("" + this.activity.userDataBean.pic);
                messageDataBean.setUserid("" + this.activity.userDataBean.userId);
                // Message type 5 marks this as the room notice entry.
                messageDataBean.setMessageType(5);
                messageDataBean.setName("" + this.activity.userDataBean.nick);
                messageDataBean.setTXuserId("" + this.activity.txUserId);
                messageDataBean.setSex("" + this.activity.userDataBean.sex);
                new Gson().toJson(messageDataBean);
                // Inserting at index 0 keeps the notice above any chat messages that are already
                // in the list.
                this.activity.messageList.add(0, messageDataBean);
                this.activity.messageAdapter.notifyDataSetChanged();
                // This runs only after roomInfo and the header views are set, so follow-up work
                // can rely on them.
                this.activity.onRoomInfoLoaded();
                return;
            }
            ToastUtils.showShort(json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        this.activity.hideLoading();
        new StringBuilder().append(apiException.getMessage()).append("==");
        ToastUtils.showShort(apiException.getMessage());
    }
}
