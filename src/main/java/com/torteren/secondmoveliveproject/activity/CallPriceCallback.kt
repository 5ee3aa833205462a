/*
 * Handles the server's price check before an incoming call is accepted. The reply is parsed as
 * JSON; on code 0 the user's diamond balance is compared with the video or voice price, and either
 * the recharge dialog is shown or the TUICallingAction is accepted. Any other code, or a request
 * error, only shows a toast. It also writes MainActivity.callPriceLoaded and
 * MainActivity.sendUserId, which are shared static state.
 */
package com.torteren.secondmoveliveproject.activity

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

/** 呼叫价格回调 */
internal class CallPriceCallback(
    private val activity: MainActivity,
    private val model: CallingUserModel,
    private val action: TUICallingAction
) : SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        ToastUtil.toastShortMessage(e.message)
    }


    override fun onSuccess(t: String) {
        // Set before parsing, so it is true even when the reply is malformed or its code is
        // non-zero.
        MainActivity.callPriceLoaded = true
        try {
            val json = JSONObject(t)
            if (json.optInt("code") == 0) {
                val data = json.optJSONObject("data")
                val diamonds = data.optInt("diamonds")
                val videoPrice = data.optString("videoPrice")
                val voicePrice = data.optString("voicePrice")
                val freeTime = data.optInt("freetime")
                MainActivity.sendUserId = data.optString("otherId")
                // Video is blocked only when no free time is left: price 20, diamonds 10 and
                // freetime 0 show the recharge dialog, while the same numbers with freetime 5 fall
                // through to the voice check.
                if (model.isVideoAvailable && videoPrice.toInt() > diamonds && freeTime <= 0) {
                    MainActivity.showRechargeDialog(activity)
                    return
                }
                if (model.isAudioAvailable && voicePrice.toInt() > diamonds) {
                    MainActivity.showRechargeDialog(activity)
                } else {
                    // Reached only when neither price check fired.
                    action.accept(null)
                }
            } else {
                ToastUtil.toastShortMessage(json.optString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
