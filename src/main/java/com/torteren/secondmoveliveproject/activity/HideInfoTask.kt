/*
 * Runnable that hides the info panel and clears infoShowing, keeping the flag in step with the
 * panel's visibility.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View

/** Runnable，用于隐藏信息面板 */
internal class HideInfoTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.infoShowing = false
        activity.llInfo.visibility = View.GONE
    }
}
