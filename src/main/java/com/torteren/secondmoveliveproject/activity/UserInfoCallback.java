package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the selected user's profile into activity.userInfo and then shows the user popup.
 */
final class UserInfoCallback extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;
    final boolean showPopup;

    UserInfoCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
        // The only constructor sets showPopup to true, so every successful load opens the popup.
        this.showPopup = true;
    }

    @Override
    public final void onSuccess(String body) {
        this.activity.hideLoading();
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("code") == 0) {
                // userInfo is replaced only when code is 0. The other click listeners read
                // userInfo, so they act on the most recently loaded user.
                this.activity.userInfo = new Gson().fromJson(body, RoomUserDataBean.class);
                VideoLiveRoomMasterActivity.showUserPopup(this.activity, this.showPopup);
                return;
            }
            // A non-zero code shows the server's message and leaves any earlier userInfo in place.
            ToastUtils.showShort(json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        this.activity.hideLoading();
        new StringBuilder().append(apiException.getMessage()).append("==");
    }
}
