package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;

final class EnterSeatCallback implements VoiceRoomManager.Callback {
	final VoiceRoomMasterActivity activity;

	EnterSeatCallback(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback(int code, String msg) {
		// On success the mic button turns on because the host now holds a seat; on failure it
		// keeps its earlier state and a toast is shown.
		if (code == 0) {
			this.activity.btn_mic.setSelected(true);
			this.activity.btn_mic.setEnabled(true);
		} else {
			android.util.Log.e("===主播占座失败==", code + "===" + msg);
			ToastUtils.showLong("主播占座失败");
		}
	}
}
