/*
 * Runs the seat menu action for a free seat; an occupied seat gets only a toast. For role type 20
 * it calls leaveSeat first and closes the chosen seat once that succeeds. Other roles close the
 * seat directly. If leaveSeat or closeSeat fails, it writes the seat's group attribute itself
 * under tengxunCode, encoded by RoomAttrCodec with status 0 and an empty user. It calls closeSeat
 * again only after that write succeeds. Every step is an asynchronous callback chained through
 * voiceRoomManager and the IM group manager.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

/**
 * 麦位菜单的点击事件
 */
final
class SeatClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	private final int seatIndex;

	SeatClickListener( VoiceRoomMasterActivity activity, final int seatIndex ) {
		this.activity = activity;
		this.seatIndex = seatIndex;
	}

	@Override
	public void onClick( View view ) {
		// An occupied seat returns early, which also skips the menu dismissal below, so the menu
		// stays open.
		if ( activity.seatItems.get( seatIndex ).isUsed ) {
			ToastUtils.showShort( "该麦位已被占用！" );
			return;
		} else {
			// Role type 20 is the only value that takes the leaveSeat path; every other value goes
			// straight to closeSeat.
			if ( activity.roleType == 20 ) {
				activity.voiceRoomManager.leaveSeat( new VoiceRoomManager.Callback() {
					@Override
					public void onCallback( int code, String msg ) {
						if ( code == 0 ) {
							activity.voiceRoomManager.closeSeat( seatIndex, new VoiceRoomManager.Callback() {
								@Override
								public void onCallback( int code, String msg ) {
									if ( code != 0 ) {
										new StringBuilder( "====code===" ).append( code ).append( "==msg===" ).append( msg );
									}
								}
							} );
						} else {
							// This is the fallback after a failed leaveSeat. The attribute is
							// written with mute false, so this path also unmutes the seat, and
							// closeSeat runs only if the write succeeds.
							SeatItem seat = activity.seatItems.get( seatIndex );
							SeatAttributes seatInfo = new SeatAttributes();
							seatInfo.status = 0;
							seatInfo.mute = false;
							seatInfo.user = "";
							HashMap<String, String> map = RoomAttrCodec.encode( seatIndex, seatInfo );
							V2TIMManager.getGroupManager().setGroupAttributes( activity.tengxunCode,
									map, new V2TIMCallback() {
										@Override
										public void onError( int code, String msg ) {
											new StringBuilder( "====onError===" ).append( code ).append( "==msg===" ).append( msg );
										}

										@Override
										public void onSuccess() {
											activity.voiceRoomManager.closeSeat( seatIndex, new VoiceRoomManager.Callback() {
												@Override
												public void onCallback( int code, String msg ) {
												}
											} );
										}
									} );
						}
					}
				} );
			} else {
				// This is the fallback after a failed closeSeat. It keeps the seat's current
				// isMute value instead of clearing it. It retries closeSeat once the attribute
				// write succeeds and ignores that retry's result.
				activity.voiceRoomManager.closeSeat( seatIndex, new VoiceRoomManager.Callback() {
					@Override
					public void onCallback( int code, String msg ) {
						if ( code != 0 ) {
							new StringBuilder( "====code===" ).append( code ).append( "==msg===" ).append( msg );
							final SeatItem seat = activity.seatItems.get( seatIndex );
							SeatAttributes seatInfo = new SeatAttributes();
							seatInfo.status = 0;
							seatInfo.mute = seat.isMute;
							seatInfo.user = "";
							HashMap<String, String> map = RoomAttrCodec.encode( seatIndex, seatInfo );
							V2TIMManager.getGroupManager().setGroupAttributes( activity.tengxunCode,
									map, new V2TIMCallback() {
										@Override
										public void onError( int code, String msg ) {
											new StringBuilder( "====onError===" ).append( code ).append( "==msg===" ).append( msg );
										}

										@Override
										public void onSuccess() {
											activity.voiceRoomManager.closeSeat( seatIndex, new VoiceRoomManager.Callback() {
												@Override
												public void onCallback( int code, String msg ) {
												}
											} );
										}
									} );
						}
					}
				} );
			}
		}
		// This runs as soon as the first asynchronous call is issued, not after its callback, so
		// the menu closes even if later steps fail.
		activity.seatMenuPopup.dismiss();
	}
}
