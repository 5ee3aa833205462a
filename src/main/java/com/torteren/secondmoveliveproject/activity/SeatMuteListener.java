/*
 * Flips one seat's mute state from the menu: it inverts the state captured when the listener was
 * built, passes it to muteSeat, then closes the menu.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * 麦位静音
 */
final
class SeatMuteListener implements View.OnClickListener {
	private final boolean isMuted;
	private final int seatIndex;
	final VoiceRoomMasterActivity activity;

	SeatMuteListener( VoiceRoomMasterActivity activity, final boolean isMuted, final int seatIndex ) {
		this.activity = activity;
		this.isMuted = isMuted;
		this.seatIndex = seatIndex;
	}

	@Override
	public void onClick( View view ) {
		// isMuted is fixed at construction, so a menu left open after the seat changes still sends
		// the inverse of the old state.
		if ( isMuted ) {
			activity.voiceRoomManager.muteSeat( seatIndex, false );
		} else {
			activity.voiceRoomManager.muteSeat( seatIndex, true );
		}
		activity.seatMenuPopup.dismiss();
	}
}
