/*
 * Handles the server reply after the host asks for a seated user's info, hiding the loading
 * indicator first on both success and error. On success the body is read twice: a JSONObject
 * checks the code, and if that is 0, Gson maps the whole body into roomUserData. applySeatUserInfo
 * then runs with the enable, position and mute values stored at construction.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class SeatUserInfoCallback extends SimpleCallBack<String> {
	final VoiceRoomMasterActivity activity;
	final boolean enable;
	final int position;
	final boolean isMute;

	SeatUserInfoCallback(VoiceRoomMasterActivity activity, boolean enable, int position,
			boolean isMute) {
		this.activity = activity;
		this.enable = enable;
		this.position = position;
		this.isMute = isMute;
	}

	@Override
	public final void onError(ApiException e) {
		this.activity.hideLoading();
		new StringBuilder().append(e.getMessage()).append("==");
	}

	@Override
	public final void onSuccess(String body) {
		this.activity.hideLoading();
		try {
			JSONObject json = new JSONObject(body);
			// Any other code shows the server's msg as a toast; a body that is not valid JSON only
			// prints a stack trace.
			if (json.getInt("code") == 0) {
				this.activity.roomUserData = new Gson().fromJson(body, RoomUserDataBean.class);
				this.activity.applySeatUserInfo(this.enable, this.position, this.isMute);
			} else {
				ToastUtils.showShort(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
