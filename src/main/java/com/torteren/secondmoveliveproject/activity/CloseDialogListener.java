/*
 * Dismisses the activity's seat menu popup when the attached view is clicked, and keeps no state
 * of its own.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final
class CloseDialogListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	CloseDialogListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.seatMenuPopup.dismiss();
	}
}
