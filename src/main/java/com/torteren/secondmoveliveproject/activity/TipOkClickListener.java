package com.torteren.secondmoveliveproject.activity;

final class TipOkClickListener implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	TipOkClickListener(VoiceRoomMasterActivity paramVoiceRoomMasterActivity) {
		this.activity = paramVoiceRoomMasterActivity;
	}

	@Override
	public final void onClick(android.view.View paramView) {
		// Only dismisses the dialog; nothing else changes.
		this.activity.tipDialog.dismiss();
	}
}
