/*
 * Click handler that passes the owning activity to MainActivity.showSignInDialog.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

/** 签到对话框点击监听器 */
internal class SignInDialogClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MainActivity.showSignInDialog(activity)
    }
}
