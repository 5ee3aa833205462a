/*
 * Closes the job popup and leaves the chosen indexes as they are.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class DismissWorkPopupListener(private var popup: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View?) {
        popup.dismiss()
    }
}
