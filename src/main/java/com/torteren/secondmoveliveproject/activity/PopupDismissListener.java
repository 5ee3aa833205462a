package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Puts the window alpha back to fully opaque when the popup closes.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoLiveRoomMasterActivity activity;

    PopupDismissListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        // An alpha of 1.0 undoes any dimming applied while the popup was showing.
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }
}
