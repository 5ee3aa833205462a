package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class RoomMenuInfoClickListener
implements View.OnClickListener
{
  final VoiceRoomMasterActivity activity;

  RoomMenuInfoClickListener(VoiceRoomMasterActivity paramVoiceRoomMasterActivity) {
	  this.activity = paramVoiceRoomMasterActivity;
	  }
  
  @Override
  public final void onClick(View paramView)
  {
	  // The menu is closed first so the room dialog does not open on top of it.
	  this.activity.roomMenuDialog.dismiss();
	  this.activity.showRoomDialog();
  }
}
