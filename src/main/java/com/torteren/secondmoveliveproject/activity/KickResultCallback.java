package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After the server confirms a kick, broadcasts a type 7 room message carrying the kicked user's
 * Tengxun code.
 */
final class KickResultCallback extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    KickResultCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String body) {
        this.activity.hideLoading();
        try {
            JSONObject json = new JSONObject(body);
            // The room message is sent only when code is 0. The server's "msg" toast appears in
            // every case where the JSON parses.
            if (json.getInt("code") == 0) {
                RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                messageDataBean.setMessage("" + this.activity.userInfo.getData().getTengxuncode());
                messageDataBean.setPic("" + this.activity.userDataBean.pic);
                messageDataBean.setUserid("" + this.activity.userDataBean.userId);
                messageDataBean.setMessageType(7);
                messageDataBean.setName("" + this.activity.userDataBean.nick);
                messageDataBean.setTXuserId("" + this.activity.txUserId);
                messageDataBean.setMaiId("");
                // The send result is handled by KickSendCallback, which is given this callback.
                this.activity.roomSender.sendMessage(new Gson().toJson(messageDataBean), new KickSendCallback(this));
            }
            ToastUtils.showToast(json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        // On a request failure no room message is sent and no toast is shown.
        this.activity.hideLoading();
    }
}
