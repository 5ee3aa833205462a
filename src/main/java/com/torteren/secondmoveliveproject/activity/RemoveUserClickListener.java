package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Removes the popup's user by id, then closes the popup.
 */
final class RemoveUserClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    RemoveUserClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The user id is passed as a string, with "" + turning null into "null".
        VideoLiveRoomMasterActivity.removeUser(this.activity, "" + this.activity.userInfo.getData().getId());
        this.activity.userPopup.dismiss();
    }
}
