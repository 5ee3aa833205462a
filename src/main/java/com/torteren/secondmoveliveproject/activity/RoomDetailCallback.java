package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomDetailCallback extends SimpleCallBack<String> {
	final VoiceRoomMasterActivity activity;

	RoomDetailCallback(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiException e) {
		this.activity.hideLoading();
		new StringBuilder().append(e.getMessage()).append("==");
		ToastUtils.showShort(e.getMessage());
	}

	@Override
	public final void onSuccess(String body) {
		// The body is parsed twice: once as JSONObject to read the code and again by Gson into the
		// bean.
		this.activity.hideLoading();
		try {
			JSONObject json = new JSONObject(body);
			// A code other than 0 shows the server's msg; a missing code or msg throws
			// JSONException, which is only printed.
			if (json.getInt("code") == 0) {
				this.activity.roomInfo = new Gson().fromJson(body, VoiceRoomDataBean.class);
				// Each field is appended to "", so a null value is shown as the text "null" rather
				// than causing a crash.
				ImageLoader2.loadImage(this.activity, "" + this.activity.roomInfo.getData().getRoombeiimg(), this.activity.iv_roonBeijing);
				ImageLoader2.loadImage(this.activity, "" + this.activity.roomInfo.getData().getPic(), this.activity.room_heard_imageview);
				this.activity.tv_room_Name.setText("" + this.activity.roomInfo.getData().getRoomname());
				this.activity.tv_RoomID.setText("ID：" + this.activity.roomInfo.getData().getRoomcode());
				this.activity.tv_RoomPeopleNum.setText("" + this.activity.roomInfo.getData().getOnlinenum());
				// The room notice is shown as the first chat message
				RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
				messageDataBean.setMessage("" + this.activity.roomInfo.getData().getRoomnotice());
				messageDataBean.setPic("" + this.activity.userDataBean.pic);
				messageDataBean.setUserid("" + this.activity.userDataBean.userId);
				// Type 5 marks the notice entry; it sits at index 0, so it is shown ahead of all
				// other chat messages.
				messageDataBean.setMessageType(5);
				messageDataBean.setName("" + this.activity.userDataBean.nick);
				messageDataBean.setTXuserId("" + this.activity.selfTxUserId);
				messageDataBean.setSex("" + this.activity.userDataBean.sex);
				new Gson().toJson(messageDataBean);
				// Inserting at index 0 puts the notice first even if messages arrived before the
				// room info.
				this.activity.messageList.add(0, messageDataBean);
				this.activity.messageAdapter.notifyDataSetChanged();
				// Seat sync is reset and audio quality is set before initVoiceRoom, because the
				// room setup that follows reads both.
				this.activity.needSeatSync = false;
				this.activity.audioQuality = 20;
				this.activity.voiceRoomManager.sendRoomInfo("" + this.activity.userDataBean.nick, "" + this.activity.userDataBean.pic, "");
				this.activity.initVoiceRoom();
			} else {
				ToastUtils.showShort(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
