package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

/**
 * Menu action that opens room settings for the current room id, as the video master.
 */
final class RoomSettingClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    RoomSettingClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RoomSettingActivity.class).putExtra("identity", "VideoMaster").putExtra("userRoomId", "" + this.activity.userRoomId));
        this.activity.menuDialog.dismiss();
    }
}
