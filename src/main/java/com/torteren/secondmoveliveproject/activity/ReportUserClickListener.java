package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 * Reports the user currently shown in the popup. This requires userInfo to be loaded already.
 */
final class ReportUserClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ReportUserClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The "user" type together with the user id tells ReportActivity what is being reported.
        this.activity.startActivity(new Intent(this.activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "user").putExtra("JubaoID", "" + this.activity.userInfo.getData().getId()));
        this.activity.userPopup.dismiss();
    }
}
