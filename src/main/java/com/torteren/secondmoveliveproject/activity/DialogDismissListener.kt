/*
 * Click handler that dismisses the dialog given at construction. The click never uses the activity
 * reference it holds.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

import com.torteren.secondmoveliveproject.dialog.BaseDialog

/** Dialog关闭点击监听器 */
internal class DialogDismissListener(private val activity: MainActivity, private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
