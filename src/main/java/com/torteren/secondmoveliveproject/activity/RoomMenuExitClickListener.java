/*
 * Exit entry of the room menu: closes the menu dialog, then has the owning activity leave the
 * room.
 */
package com.torteren.secondmoveliveproject.activity;

final class RoomMenuExitClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	RoomMenuExitClickListener(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view) {
		this.activity.roomMenuDialog.dismiss();
		this.activity.exitRoom();
	}
}
