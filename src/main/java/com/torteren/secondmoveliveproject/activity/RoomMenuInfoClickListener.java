/*
 * Info entry of the room menu: dismisses the menu dialog so it is closed before the activity shows
 * its room dialog.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class RoomMenuInfoClickListener
implements View.OnClickListener
{
  final VoiceRoomMasterActivity activity;

  RoomMenuInfoClickListener(VoiceRoomMasterActivity activity) {
	  this.activity = activity;
	  }
  
  @Override
  public final void onClick(View view)
  {
	  this.activity.roomMenuDialog.dismiss();
	  this.activity.showRoomDialog();
  }
}
