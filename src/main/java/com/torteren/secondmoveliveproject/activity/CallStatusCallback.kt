/*
 * Whatever the outcome of the call operation it is given to, success or error, the shared calling
 * status is set back to None, so it is cleared either way.
 */
package com.torteren.secondmoveliveproject.activity

import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager

/** 呼叫状态回调 */
internal class CallStatusCallback(private val activity: MainActivity) : TUICommonDefine.Callback {
    override fun onSuccess() {
        TUICallingStatusManager.sharedInstance(activity).updateCallStatus(TUICallDefine.Status.None)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        TUICallingStatusManager.sharedInstance(activity).updateCallStatus(TUICallDefine.Status.None)
    }
}
