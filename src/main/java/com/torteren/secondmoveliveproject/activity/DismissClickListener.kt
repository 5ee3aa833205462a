/*
 * Click handler that closes the activity's update dialog without starting any download.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

/** 关闭布局点击监听器 */
internal class DismissClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.updateDialog.dismiss()
    }
}
