/*
 * Closes the address popup without changing any selection or submitting anything.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class DismissAddressPopupListener(private var popup: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View?) {
        popup.dismiss()
    }
}
