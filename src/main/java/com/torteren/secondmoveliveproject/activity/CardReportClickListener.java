package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 * Opens the report screen for the room's user id, then closes the popup.
 */
final class CardReportClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    CardReportClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The id is turned into a string before it is added as the "JubaoID" extra.
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "audience").putExtra("leixing", "user").putExtra("JubaoID", "" + activity.roomDetail.getData().getId()));
        activity.popupWindow.dismiss();
    }
}
