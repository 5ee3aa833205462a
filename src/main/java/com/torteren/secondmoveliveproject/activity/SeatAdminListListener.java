/*
 * Opens the room admin list for one seat and then closes the seat menu. It hands over the
 * activity's seat list, the seat index, the room id and two fixed flags as intent extras.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;

import java.io.Serializable;

/**
 * 麦位管理员列表点击事件
 */
final
class SeatAdminListListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	private final int seatIndex;

	SeatAdminListListener( VoiceRoomMasterActivity activity, final int seatIndex ) {
		this.activity = activity;
		this.seatIndex = seatIndex;
	}

	@Override
	public void onClick( View view ) {
		// The seat list is cast to Serializable, so a list type that does not implement it throws
		// ClassCastException here; the index and room id travel as strings.
		activity.startActivity( new Intent( activity, RoomAdminAllListActivity.class )
				.putExtra( "SeatEntityList", ( Serializable ) activity.seatItems )
				.putExtra( "positionWheat", seatIndex + "" )
				.putExtra( "isSeat", "Yes" )
				.putExtra( "userRoomId", activity.userRoomId + "" )
				.putExtra( "identity", "master" )
		);
		activity.seatMenuPopup.dismiss();
	}
}
