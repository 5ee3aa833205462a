package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Closes the cancel dialog and does nothing else.
 */
final class CloseDialogClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    CloseDialogClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.cancelDialog.dismiss();
    }
}
