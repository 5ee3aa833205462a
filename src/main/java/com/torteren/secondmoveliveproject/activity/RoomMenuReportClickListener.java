/*
 * Report entry of the room menu: opens the report screen for this room with the caller marked as
 * master, then closes the menu dialog.
 */
package com.torteren.secondmoveliveproject.activity;

final class RoomMenuReportClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	RoomMenuReportClickListener(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Appending an empty string turns userRoomId into a String extra under JubaoID, whatever
		// its declared type.
		this.activity.startActivity(new android.content.Intent(this.activity, com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity.class)
				.putExtra("identity", "master").putExtra("leixing", "room").putExtra("JubaoID", this.activity.userRoomId + ""));
		this.activity.roomMenuDialog.dismiss();
	}
}
