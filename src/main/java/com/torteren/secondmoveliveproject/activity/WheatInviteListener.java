/*
 * Accepts a seat request. It parses the request's MaiId as a seat index and refuses with a toast
 * if that seat is taken. Otherwise it asks pickSeat to put the requester there and records the
 * invite in inviteMap, keyed by IM user id.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 允许上麦
 */
final
class WheatInviteListener implements View.OnClickListener {
	final WheatApplyAdapter adapter;
	final int position;

	WheatInviteListener( WheatApplyAdapter adapter, final int position ) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick( View view ) {
		// MaiId must parse as an int that indexes seatItems; otherwise parseInt or get throws
		// before any call is made.
		if ( adapter.activity.seatItems.get( Integer.parseInt( adapter.activity.applyList.get( position ).getMaiId() ) ).isUsed ) {
			ToastUtils.showLong( "这个麦位已经有人了" );
		} else {
			VoiceRoomMasterActivity.SeatInvite invite = new VoiceRoomMasterActivity.SeatInvite();
			invite.inviteUserId = adapter.activity.applyList.get( position ).getTXuserId();
			invite.seatIndex =Integer.parseInt( adapter.activity.applyList.get( position ).getMaiId() );
			// The callback is built before pickSeat runs, so it captures this request from
			// applyList at the current position.
			adapter.activity.voiceRoomManager.pickSeat( invite.seatIndex, invite.inviteUserId, new WheatInviteCallback( this ) );
			adapter.activity.inviteMap.put( invite.inviteUserId, invite );
		}
	}
}
