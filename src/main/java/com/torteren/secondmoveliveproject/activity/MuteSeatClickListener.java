package com.torteren.secondmoveliveproject.activity;

final class MuteSeatClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	final int position;
	final boolean isMute;

	MuteSeatClickListener(VoiceRoomMasterActivity paramVoiceRoomMasterActivity, int paramInt, boolean paramBoolean) {
		this.activity = paramVoiceRoomMasterActivity;
		this.position = paramInt;
		this.isMute = paramBoolean;
	}

	@Override
	public final void onClick(android.view.View paramView) {
		// Toggles the seat's mute state: isMute is the state when the menu was built, so true
		// becomes false and false becomes true.
		this.activity.voiceRoomManager.muteSeat(this.position, this.isMute ^ true);
		this.activity.seatMenuPopup.dismiss();
	}
}
