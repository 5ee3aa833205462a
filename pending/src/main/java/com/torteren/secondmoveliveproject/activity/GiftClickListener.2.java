package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final
class GiftClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	GiftClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// Each click builds a new fragment and replaces the stored one. The receiver is the card
		// user's id and tengxuncode, both as strings.
		activity.giftFragment = new IM1V1GiftFragment();
		activity.giftFragment.setUserid( "" + activity.userInfoBean.getData().getId(), "" + activity.userInfoBean.getData().getTengxuncode(), "master" );
		activity.giftFragment.show( activity.getSupportFragmentManager() );
	}
}
