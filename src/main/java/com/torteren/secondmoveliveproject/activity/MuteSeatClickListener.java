package com.torteren.secondmoveliveproject.activity;

final class MuteSeatClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	final int position;
	final boolean isMute;

	MuteSeatClickListener(VoiceRoomMasterActivity activity, int position, boolean isMute) {
		this.activity = activity;
		this.position = position;
		this.isMute = isMute;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Toggles the seat's mute state: isMute is the state when the menu was built, so true
		// becomes false and false becomes true.
		this.activity.voiceRoomManager.muteSeat(this.position, this.isMute ^ true);
		this.activity.seatMenuPopup.dismiss();
	}
}
