/*
 * Sets the activity window's alpha back to 1.0 when the user card popup closes. The attributes are
 * written back with setAttributes so the change applies.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class CardDismissAlphaReset implements PopupWindow.OnDismissListener {
    final VoiceRoomNewAudienceActivity activity;

    CardDismissAlphaReset(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.activity.getWindow().setAttributes(lp);
    }
}
