package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the profile screen in "self" mode when the popup's user is the current user, and in
 * "other" mode otherwise.
 */
final class ProfileClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ProfileClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.userPopup.dismiss();
        // Ids are compared with ==, which matches the value only if both are primitive numbers.
        if (this.activity.userInfo.getData().getId() == this.activity.userDataBean.userId) {
            this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
        } else {
            this.activity.startActivity(new Intent(this.activity, PersonalDetailsActivity.class).putExtra("userid", "" + this.activity.userInfo.getData().getId()).putExtra("isSelfOrOther", "other"));
        }
    }
}
