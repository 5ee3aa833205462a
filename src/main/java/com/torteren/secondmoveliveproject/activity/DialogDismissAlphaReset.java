/*
 * Returns the activity window to full opacity when the popup this listener is registered on
 * closes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗消失监听
 */
final
class DialogDismissAlphaReset implements PopupWindow.OnDismissListener{
	final VoiceRoomMasterActivity activity;

	DialogDismissAlphaReset( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// Changing the fetched attributes has no effect on its own; setting them back is what
		// applies the alpha to the window.
		activity.getWindow().setAttributes( lp );
	}
}
