/*
 * Click handler that only dismisses the activity's task dialog and ignores the clicked view.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

/** 关闭菜单点击监听器 */
internal class CloseMenuClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.taskDialog.dismiss()
    }
}
