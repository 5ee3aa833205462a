/*
 * Handles the reply to a call-state request. Code 0 only logs. A non-zero code, a body that will
 * not parse and a request error each call MainActivity.resetCallState, and a non-zero code also
 * toasts the server message. Local call state is therefore reset on every outcome except a
 * successful reply.
 */
package com.torteren.secondmoveliveproject.activity

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

/** 重置呼叫状态回调 */
internal class ResetCallStateCallback(private val activity: MainActivity) : SimpleCallBack<String>() {
    override fun onSuccess(t: String) {
        try {
            val json = JSONObject(t)
            if (json.optInt("code") == 0) {
                println("----------> onSuccess")
                return
            }
            MainActivity.resetCallState(activity)
            ToastUtil.toastShortMessage(json.optString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
            MainActivity.resetCallState(activity)
        }
    }

    override fun onError(e: ApiException) {
        e.printStackTrace()
        MainActivity.resetCallState(activity)
        println("----------> ")
    }
}
