package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.i;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * 发送消息
 */
final
class EmojiSendCallback implements VoiceRoomManager.Callback {
	/**
	 * The stored bean is sent as a text message once the emoji send reports back.
	 */
	final VoiceRoomMasterActivity activity;
	private final RoomMessageDataBean.MessageDataBean dataBean;

	EmojiSendCallback( VoiceRoomMasterActivity activity, final RoomMessageDataBean.MessageDataBean dataBean ) {
		this.activity = activity;
		this.dataBean = dataBean;
	}

	@Override
	public void onCallback( int code, String msg ) {
		// Only code 0 counts as success. The text message follows only a successful emoji send,
		// never a failed one.
		if ( code == 0 ) {
			Log.e( "==表情发送成功==", "" + code + "====" + msg );
			activity.sendTextMsg( dataBean );
		} else {
			Log.e( "==表情发送失败==", "" + code + "====" + msg );
			i.u( "表情发送失败!" );
		}
	}
}
