/*
 * Handles the kick-out button on a user card. A kick-out flag of 0 makes it refuse with a toast.
 * Any other value frees the seat at the stored index and broadcasts a type 7 custom room message.
 * That message carries the target's getTengxuncode value with the sender's picture, id, nickname
 * and IM user id. The send result then either closes the card with a success toast, or logs the
 * error and shows a failure toast.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final
class KickOutClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;
	private final int seatIndex;

	KickOutClickListener( VoiceRoomMasterActivity activity, final int seatIndex ) {
		this.activity = activity;
		this.seatIndex = seatIndex;
	}

	@Override
	public void onClick( View view ) {
		// A kick-out flag of 0 stops here, before any seat or message call is made; every other
		// value goes ahead.
		if ( activity.userInfoBean.getData().getKickOut() == 0 ) {
			ToastUtils.showToast( "当前用户是大帝等级,不能踢出房间" );
		} else {
			// The seat is removed before the message is sent, and nothing here restores it if the
			// send fails.
			activity.voiceRoomManager.removeSeat( seatIndex );
			RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
			messageDataBean.setMessage( activity.userInfoBean.getData().getTengxuncode() + "" );
			messageDataBean.setPic( activity.userDataBean.pic + "" );
			messageDataBean.setUserid( activity.userDataBean.userId + "" );
			messageDataBean.setMessageType( 7 );
			messageDataBean.setName( activity.userDataBean.nick + "" );
			messageDataBean.setTXuserId( activity.selfTxUserId + "" );
			messageDataBean.setMaiId( "" );
			String data = new Gson().toJson( messageDataBean );
			activity.voiceRoomManager.sendRoomCustomMsg( data, new VoiceRoomManager.Callback() {
				@Override
				public void onCallback( int code, String msg ) {
					// Code 0 means the send succeeded, and only then is the card closed; on
					// failure it stays open.
					if ( code == 0 ) {
						activity.userCardPopup.dismiss();
						com.blankj.utilcode.util.ToastUtils.showShort( activity.userInfoBean.getData().getNick() + "已踢出房间！" );
					} else {
						Log.e( "==发送消息失败==", "" + code + "====" + msg );
						com.blankj.utilcode.util.ToastUtils.showShort( "踢出人员失败!" );
					}
				}
			} );
		}
	}
}
