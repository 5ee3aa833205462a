/*
 * Bills a running call from the call timer. Each tick gets the elapsed seconds. It charges once
 * per whole minute and checks the balance at fixed seconds during video calls.
 */
package com.torteren.secondmoveliveproject.activity

import com.spg.common.GlobalState
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel

internal class CallTimeListener(private val activity: MainActivity) : TUICallKitImpl.OnTimeListener {
    override fun timeChange(time: Int, model: CallingUserModel) {
        println("--------> currentVideo  " + GlobalState.currentVideo)
        println("--------> time  $time")
        //每一分钟扣除余额
        if (time % 60 == 0) {
            if (!MainActivity.isFastDoubleClick()) {
                val callType = if (GlobalState.currentVideo) "3" else "2"
                MainActivity.chargeForCall(activity, callType, model.userId)
            }
        }
        // Balance checks happen only at seconds 10, 30 and 50, and only when the current call is
        // video.
        if (time == 10 || time == 30 || time == 50) {
            if (GlobalState.currentVideo) { //视频
                MainActivity.checkCallBalance(activity)
            }
        }
    }
}
