package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;

final class LeaveSeatConfirmListener implements ConfirmDialog.ConfirmListener {
	final SeatItemClickListener parent;
	final ConfirmDialog dialog;

	LeaveSeatConfirmListener(SeatItemClickListener param1, ConfirmDialog paramConfirmDialog) {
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
