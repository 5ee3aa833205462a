package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final
class ProfileClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	ProfileClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.userCardPopup.dismiss();
		// If the card's id equals the signed-in user's id, the own profile opens without a userid
		// extra. Otherwise the id is passed as a string together with "other".
		if ( activity.userInfoBean.getData().getId() == activity.userDataBean.userId ) {
			activity.startActivity( new Intent( activity, PersonalDetailsActivity.class )
					.putExtra( "identity","master" )
					.putExtra( "isSelfOrOther", "self" ) );
		} else {
			activity.startActivity( new Intent( activity, PersonalDetailsActivity.class )
					.putExtra( "identity","master" )
					.putExtra( "userid", activity.userInfoBean.getData().getId() + "" )
					.putExtra( "isSelfOrOther", "other" ) );
		}
	}
}
