/*
 * Sets the activity window's alpha back to 1.0, fully opaque, when the application-list popup
 * closes. The attributes are written back with setAttributes so the change applies.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class ApplyListDismissAlphaReset implements PopupWindow.OnDismissListener {
    final VoiceRoomNewAudienceActivity activity;

    ApplyListDismissAlphaReset(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.activity.getWindow().setAttributes(lp);
    }
}
