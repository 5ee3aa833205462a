/*
 * Click handler that opens TaskCenterActivity and then dismisses the task dialog.
 */
package com.torteren.secondmoveliveproject.activity

import android.content.Intent
import android.view.View

/** 打开任务中心点击监听器 */
internal class OpenTaskCenterClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, TaskCenterActivity::class.java))
        activity.taskDialog.dismiss()
    }
}
