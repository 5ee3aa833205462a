/*
 * Applies the server's answer to a switch toggle request. On code 0, type "1" sets the icon to
 * switch_off and switchState to "0", and any other type sets switch_on and "1". Request errors are
 * ignored.
 */
package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.R
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

/** 开关切换回调 */
internal class FollowSwitchCallback(private val activity: MainActivity, private val type: String) : SimpleCallBack<String>() {
    override fun onError(e: ApiException) {}

    override fun onSuccess(t: String) {
        try {
            val json = JSONObject(t)
            if (json.optInt("code") == 0) {
                if (type == "1") {
                    activity.ivSwitch.setImageResource(R.drawable.switch_off)
                    activity.switchState = "0"
                } else {
                    activity.ivSwitch.setImageResource(R.drawable.switch_on)
                    activity.switchState = "1"
                }
            }
            // Toasted for every code, so a failure leaves the switch unchanged but still shows the
            // server message.
            ToastUtil.toastShortMessage(json.optString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
