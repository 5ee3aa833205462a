/*
 * Sets the activity window's alpha back to 1 whenever the menu popup this listener is attached to
 * is dismissed.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 菜单消失监听
 */
final
class MenuDismissAlphaReset implements PopupWindow.OnDismissListener {
	final VoiceRoomMasterActivity activity;

	MenuDismissAlphaReset( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// The edited attributes take effect on the window only once they are set back on it.
		activity.getWindow().setAttributes( lp );
	}
}
