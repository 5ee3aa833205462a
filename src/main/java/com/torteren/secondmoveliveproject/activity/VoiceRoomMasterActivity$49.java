package com.torteren.secondmoveliveproject.activity;

final class VoiceRoomMasterActivity$49 implements android.view.View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	VoiceRoomMasterActivity$49(VoiceRoomMasterActivity paramVoiceRoomMasterActivity) {
		this.activity = paramVoiceRoomMasterActivity;
	}

	@Override
	public final void onClick(android.view.View paramView) {
		// Only dismisses the dialog; nothing else changes.
		this.activity.tipDialog.dismiss();
	}
}
