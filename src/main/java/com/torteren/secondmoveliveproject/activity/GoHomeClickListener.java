package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

/**
 * Menu action that clears the room data before opening the main screen.
 */
final class GoHomeClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    GoHomeClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.menuDialog.dismiss();
        // Room data is cleared before leaving so MainActivity does not start with room state still
        // set.
        this.activity.clearRoomData();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
