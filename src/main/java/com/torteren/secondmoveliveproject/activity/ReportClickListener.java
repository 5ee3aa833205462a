/*
 * Opens the report screen for the user on the card, passing a master identity, a user report type
 * and the user's id as string extras, then closes the card.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final
class ReportClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	ReportClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.startActivity( new Intent( activity, ReportActivity.class )
				.putExtra( "identity", "master" )
				.putExtra( "leixing", "user" )
				.putExtra( "JubaoID", activity.userInfoBean.getData().getId() + "" ) );
		// The card is dismissed as soon as startActivity returns, without waiting on the report
		// screen.
		activity.userCardPopup.dismiss();
	}
}
