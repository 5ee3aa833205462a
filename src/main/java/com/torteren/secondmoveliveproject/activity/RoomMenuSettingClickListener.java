/*
 * Setting entry of the room menu: starts the room settings screen as master for the current room,
 * then dismisses the menu dialog.
 */
package com.torteren.secondmoveliveproject.activity;

final class RoomMenuSettingClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	RoomMenuSettingClickListener(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view) {
		// The room id is put as a String extra, so the settings screen must read it with a string
		// getter.
		this.activity.startActivity(
				new android.content.Intent(this.activity, com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity.class)
						.putExtra("identity", "master").putExtra("userRoomId", this.activity.userRoomId + ""));
		this.activity.roomMenuDialog.dismiss();
	}
}
