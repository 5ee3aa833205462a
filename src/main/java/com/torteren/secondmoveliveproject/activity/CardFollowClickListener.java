/*
 * Flips the card user's getGuanzhuState through isUserGuanzhu with the detail's id. State 1
 * requests "2" and state 2 requests "1"; any other state does nothing.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class CardFollowClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    CardFollowClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.roomDetail.getData().getGuanzhuState() == 1) {
            activity.isUserGuanzhu("" + activity.roomDetail.getData().getId(), "2");
        } else if (activity.roomDetail.getData().getGuanzhuState() == 2) {
            activity.isUserGuanzhu("" + activity.roomDetail.getData().getId(), "1");
        }
    }
}
