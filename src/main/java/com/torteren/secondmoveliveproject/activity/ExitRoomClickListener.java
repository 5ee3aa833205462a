package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Menu action that closes the menu and then leaves the room.
 */
final class ExitRoomClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ExitRoomClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.menuDialog.dismiss();
        this.activity.exitRoom();
    }
}
