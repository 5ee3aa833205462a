package com.torteren.secondmoveliveproject.activity.mine

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

/** The answer to setting the IM profile from the loaded user; a failure is only logged. */
class SelfInfoCallback(callBack: UserInfoCallBack) : V2TIMCallback {

    override fun onSuccess() {
    }

    /**
     * The failure is only logged; nothing on screen reflects it.
     */
    override fun onError(code: Int, desc: String?) {
        Log.e("SelfInfoCallback", "setSelfInfo $code $desc")
    }
}
