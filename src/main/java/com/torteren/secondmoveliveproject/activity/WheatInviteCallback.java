package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final
class WheatInviteCallback implements VoiceRoomManager.Callback {
	final WheatInviteListener listener;
	// The invited request, held so that a list changed while the seat write is pending still loses
	// this one.
	private final RoomMessageDataBean.MessageDataBean apply;

	WheatInviteCallback( WheatInviteListener listener ) {
		this.listener = listener;
		this.apply = listener.adapter.activity.applyList.get( listener.position );
	}

	@Override
	public void onCallback( int code, String msg ) {
		// The badge refresh and popup dismiss below run on both success and failure.
		if ( code == 0 ) {//发送成功
			listener.adapter.activity.applyList.remove( apply );
			listener.adapter.notifyDataSetChanged();
			new StringBuilder().append( code ).append( "==上麦成功=" ).append( msg );
		} else {
			ToastUtils.showLong( "抱人上麦失败！" );
		}
		// On success the invited request is gone from applyList, so the count drops by one.
		if ( listener.adapter.activity.applyList.size() > 0 ) {
			listener.adapter.activity.tv_textPMNum.setVisibility( View.VISIBLE );
			listener.adapter.activity.tv_textPMNum.setText( "" + listener.adapter.activity.applyList.size() );
		} else {
			listener.adapter.activity.tv_textPMNum.setVisibility( View.GONE );
		}
		listener.adapter.activity.applyListPopup.dismiss();
	}
}
