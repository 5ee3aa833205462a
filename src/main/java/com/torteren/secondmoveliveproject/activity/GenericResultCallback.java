package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a request whose result is not used beyond hiding the loading indicator.
 */
final class GenericResultCallback extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    GenericResultCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String body) {
        this.activity.hideLoading();
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("code") == 0) {
                // The "data" value is read but ignored, so its only effect is a JSONException when
                // it is missing, which is then just printed.
                json.getString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        this.activity.hideLoading();
        // The error text is built and then dropped, so failures do nothing after hiding the
        // loading indicator.
        new StringBuilder("==").append(apiException.getMessage());
    }
}
