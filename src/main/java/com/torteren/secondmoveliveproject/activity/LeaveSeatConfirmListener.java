package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;

final class LeaveSeatConfirmListener implements ConfirmDialog.ConfirmListener {
	final SeatItemClickListener parent;
	final ConfirmDialog dialog;

	LeaveSeatConfirmListener(SeatItemClickListener listener, ConfirmDialog dialog) {
		this.parent = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm(int choice) {
		// Only choice 0 removes the host from the seat; any other choice just closes the dialog.
		if (choice == 0) {
			this.parent.adapter.activity.removeSeatUser(this.parent.position);
		}

		this.dialog.dismiss();
	}
}
