package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

final class EnterRoomCallback implements VoiceRoomManager.Callback {
	final VoiceRoomMasterActivity activity;

	EnterRoomCallback(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallback(int code, String msg) {
		// Only a result code of 0 counts as success; on any other code nothing is saved and the
		// room stays without audio or chat.
		if (code == 0) {
			// The online flag is saved before audio and chat start; audio quality is set before
			// initRoomAudio so the first audio setup uses it.
			SharedPreferencesUtils.saveBoolean(this.activity, "Save_Master_isOnline", true);
			this.activity.refreshSeatList();
			this.activity.voiceRoomManager.setAudioQuality(this.activity.audioQuality);
			this.activity.initRoomAudio();
			this.activity.initRoomChat();
		}
	}
}
