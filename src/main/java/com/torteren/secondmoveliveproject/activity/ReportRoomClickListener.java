package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 * Menu action that opens the report screen with the current room as the target.
 */
final class ReportRoomClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ReportRoomClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The extras tell ReportActivity it was opened from the video master screen, that the
        // target type is "room", and which room id to report.
        this.activity.startActivity(new Intent(this.activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "room").putExtra("JubaoID", "" + this.activity.userRoomId));
        this.activity.menuDialog.dismiss();
    }
}
