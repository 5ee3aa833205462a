/*
 * Click handler that calls MainActivity.toggleSwitch with the activity's current switchState.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

/** 切换开关点击监听器 */
internal class ToggleSwitchClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MainActivity.toggleSwitch(activity, activity.switchState)
    }
}
