package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;

final class VoiceRoomMasterActivity$45 implements VoiceRoomManager.Callback {
	final VoiceRoomMasterActivity activity;

	VoiceRoomMasterActivity$45(VoiceRoomMasterActivity paramVoiceRoomMasterActivity) {
		this.activity = paramVoiceRoomMasterActivity;
	}

	@Override
	public final void onCallback(int paramInt, String paramString) {
		// On success the mic button turns on because the host now holds a seat; on failure it
		// keeps its earlier state and a toast is shown.
		if (paramInt == 0) {
			this.activity.btn_mic.setSelected(true);
			this.activity.btn_mic.setEnabled(true);
		} else {
			android.util.Log.e("===主播占座失败==", paramInt + "===" + paramString);
			ToastUtils.showLong("主播占座失败");
		}
	}
}
