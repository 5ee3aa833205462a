package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the online-count label from the "zaixian" field of the response data.
 */
final class OnlineCountCallback extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    OnlineCountCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String body) {
        this.activity.hideLoading();
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("code") == 0) {
                // "data" is read as a string and parsed again, so the server must send it as JSON
                // text or as a nested object.
                String string = json.getString("data");
                // If any JSON step fails, the label keeps its old value because the catch only
                // prints the exception.
                this.activity.tv_RoomPeopleNum.setText(new JSONObject(string).getString("zaixian"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        this.activity.hideLoading();
        new StringBuilder("==").append(apiException.getMessage());
    }
}
