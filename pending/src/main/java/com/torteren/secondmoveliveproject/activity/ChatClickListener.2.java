package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final
class ChatClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	ChatClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// The card closes first. The chat then opens with the card user's tengxuncode as a string
		// and their nick.
		activity.userCardPopup.dismiss();
		ChatActivity.startChat( activity, activity.userInfoBean.getData().getTengxuncode() + "", activity.userInfoBean.getData().getNick(), "master" );
	}
}
