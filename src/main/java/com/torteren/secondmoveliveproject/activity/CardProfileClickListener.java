package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the personal details screen, in self mode or other mode depending on whose id it is.
 */
final class CardProfileClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    CardProfileClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.popupWindow.dismiss();
        // When the room's id equals the logged-in user id, the self view is opened and no userid
        // extra is added.
        if (activity.roomDetail.getData().getId() == activity.userDataBean.userId) {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "audience").putExtra("isSelfOrOther", "self"));
            return;
        }
        activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "audience").putExtra("userid", "" + activity.roomDetail.getData().getId()).putExtra("isSelfOrOther", "other"));
    }
}
