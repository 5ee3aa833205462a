/*
 * Closes the activity's tip dialog when its OK button is tapped, with no other effect.
 */
package com.torteren.secondmoveliveproject.activity;

final class TipOkClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	TipOkClickListener(VoiceRoomMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View view) {
		this.activity.tipDialog.dismiss();
	}
}
