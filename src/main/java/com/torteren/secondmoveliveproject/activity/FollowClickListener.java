package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Toggles follow for the popup's user: state 1 sends "2" and state 2 sends "1".
 */
final class FollowClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    FollowClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.userInfo.getData().getGuanzhuState() == 1) {
            VideoLiveRoomMasterActivity.updateFollowState(this.activity, "" + this.activity.userInfo.getData().getId(), "2");
            return;
        }
        // Any state other than 1 or 2 does nothing.
        if (this.activity.userInfo.getData().getGuanzhuState() == 2) {
            VideoLiveRoomMasterActivity.updateFollowState(this.activity, "" + this.activity.userInfo.getData().getId(), "1");
        }
    }
}
