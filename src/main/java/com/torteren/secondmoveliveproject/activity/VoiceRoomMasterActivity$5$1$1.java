package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;

final class VoiceRoomMasterActivity$5$1$1 implements ConfirmDialog.ConfirmListener {
	final VoiceRoomMasterActivity$5$1 parent;
	final ConfirmDialog dialog;

	VoiceRoomMasterActivity$5$1$1(VoiceRoomMasterActivity$5$1 param1, ConfirmDialog paramConfirmDialog) {
		this.parent = param1;
		this.dialog = paramConfirmDialog;
	}

	@Override
	public final void onConfirm(int paramInt) {
		// Only choice 0 removes the host from the seat; any other choice just closes the dialog.
		if (paramInt == 0) {
			this.parent.adapter.activity.removeSeatUser(this.parent.position);
		}

		this.dialog.dismiss();
	}
}
