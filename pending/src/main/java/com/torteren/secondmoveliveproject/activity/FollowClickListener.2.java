package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final
class FollowClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	FollowClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// State 1 sends "2" and state 2 sends "1". Any other state does nothing.
		if ( activity.userInfoBean.getData().getGuanzhuState() == 1 ) {
			activity.getGuan( activity.userInfoBean.getData().getId() + "", "2" );
		} else if ( activity.userInfoBean.getData().getGuanzhuState() == 2 ) {
			activity.getGuan( activity.userInfoBean.getData().getId() + "", "1" );
		}
	}
}
