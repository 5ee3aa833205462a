/*
 * Handles a tap on one seat cell, doing nothing unless RoomStateUtils reports ready. The host's
 * own occupied seat asks for confirmation before leaving it. Another user's seat goes to
 * setSeatUserState, and an empty seat goes to takeSeat.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;
import com.torteren.secondmoveliveproject.utils.RoomStateUtils;

final class SeatItemClickListener implements android.view.View.OnClickListener {
	final SeatGridAdapter adapter;
	final int position;
	final SeatItem bean;

	SeatItemClickListener(SeatGridAdapter adapter, int position, SeatItem seatItem) {
		this.adapter = adapter;
		this.position = position;
		this.bean = seatItem;
	}

	@Override
	public final void onClick(android.view.View view) {
		Log.e("=====position==", "" + this.position);
		if (RoomStateUtils.isReady()) {
			// The item is read again at click time so occupancy reflects any later updates, while
			// bean still supplies the lock flag captured at bind time.
			SeatItem seatItem = this.adapter.activity.seatItems.get(this.position);
			if (seatItem.isUsed) {
				String txUserId = this.adapter.activity.selfTxUserId;
				if (txUserId.equals(seatItem.userId)) {
					// The host taps their own seat: confirm leaving it
					ConfirmDialog confirmDialog = new ConfirmDialog(this.adapter.activity);
					confirmDialog.setConfirmButton(new LeaveSeatConfirmListener(this, confirmDialog), "下麦");
					confirmDialog.show();
				} else {
					this.adapter.activity.setSeatUserState(false, seatItem.userId, this.position, seatItem.isMute);
				}
			} else {
				this.adapter.activity.takeSeat(this.position, bean.isClose);
			}
		}

	}
}
