/*
 * Toggles a chat ban for the user on the card by broadcasting a type 15 custom room message. Its
 * MaiId holds the flag value to switch to. Once the send succeeds, it calls getKickMute with that
 * same new value and closes the card. On failure the card stays open, and the code is logged and a
 * toast is shown.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final
class MuteMessageListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	MuteMessageListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
		messageDataBean.setMessage( activity.userInfoBean.getData().getId() + "" );
		messageDataBean.setPic( activity.userDataBean.pic + "" );
		messageDataBean.setUserid( activity.userDataBean.userId + "" );
		messageDataBean.setMessageType( 15 );
		messageDataBean.setName( activity.userDataBean.nick + "" );
		messageDataBean.setTXuserId( activity.selfTxUserId + "" );
		// The ban flag flips between 1 and 2: a current 1 sends "2" and a current 2 sends "1". Any
		// other value leaves MaiId unset in the message.
		if ( activity.userInfoBean.getData().getIsjinyan() == 1 ) {
			messageDataBean.setMaiId( 2 + "" );
		} else if ( activity.userInfoBean.getData().getIsjinyan() == 2 ) {
			messageDataBean.setMaiId( 1 + "" );
		}
		String data = new Gson().toJson( messageDataBean );
		activity.voiceRoomManager.sendRoomCustomMsg( data, new VoiceRoomManager.Callback() {
			@Override
			public void onCallback( int code, String msg ) {
				if ( code == 0 ) {
					// The flag is read again inside the callback, so the value passed to
					// getKickMute follows the card's data when the send completes, not when the
					// button was clicked.
					if ( activity.userInfoBean.getData().getIsjinyan() == 1 ) {
						activity.getKickMute( 2 );
					} else if ( activity.userInfoBean.getData().getIsjinyan() == 2 ) {
						activity.getKickMute( 1 );
					}
					activity.userCardPopup.dismiss();
				} else {
					Log.e( "==发送消息失败==", "" + code + "====" + msg );
					ToastUtils.showShort( "禁言失败!" );
				}
			}
		} );
	}
}
