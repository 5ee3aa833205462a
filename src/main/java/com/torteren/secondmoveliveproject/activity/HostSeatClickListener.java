package com.torteren.secondmoveliveproject.activity;

final class HostSeatClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	final boolean enable;
	final int position;

	HostSeatClickListener(VoiceRoomMasterActivity activity, boolean enable, int position) {
		this.activity = activity;
		this.enable = enable;
		this.position = position;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Passes the host's own user ID, taken from roomUserData, so that field must be loaded
		// before this menu item can be used.
		activity.updateSeatUser(enable, "" + activity.roomUserData.getData().getId(), this.position);
		this.activity.seatMenuPopup.dismiss();
	}
}
