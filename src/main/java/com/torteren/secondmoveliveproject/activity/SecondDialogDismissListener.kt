/*
 * Click handler that dismisses the dialog passed in at construction, doing the same as
 * DialogDismissListener.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

import com.torteren.secondmoveliveproject.dialog.BaseDialog

/** 第二个Dialog关闭监听器 */
internal class SecondDialogDismissListener(private val activity: MainActivity, private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
