package com.torteren.secondmoveliveproject.activity;

final class HostSeatClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	final boolean enable;
	final int position;

	HostSeatClickListener(VoiceRoomMasterActivity paramVoiceRoomMasterActivity, boolean paramBoolean, int paramInt) {
		this.activity = paramVoiceRoomMasterActivity;
		this.enable = paramBoolean;
		this.position = paramInt;
	}

	@Override
	public final void onClick(android.view.View paramView) {
		// Passes the host's own user ID, taken from roomUserData, so that field must be loaded
		// before this menu item can be used.
		activity.updateSeatUser(enable, "" + activity.roomUserData.getData().getId(), this.position);
		this.activity.seatMenuPopup.dismiss();
	}
}
