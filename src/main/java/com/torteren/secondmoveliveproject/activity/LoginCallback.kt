/*
 * Completes the app login and hands off to Tencent login. The loading indicator is hidden on both
 * success and error. On code 0 the nested data is parsed for the login code, user signature and
 * group id. The login code is saved to shared preferences and to the user bean before
 * MainActivity.startTencentLogin runs. Any other code toasts msg, and a missing field ends in a
 * logged JSONException.
 */
package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils

import org.json.JSONException
import org.json.JSONObject

/** 登录回调类 */
internal class LoginCallback(private val activity: MainActivity) : SimpleCallBack<String>() {

    override fun onError(e: ApiException) {
        activity.hideLoading()
    }

    override fun onSuccess(t: String) {
        activity.hideLoading()
        try {
            val json = JSONObject(t)
            if (json.getInt("code") == 0) {
                // data is read as a string and parsed a second time to reach its fields.
                val data = json.getString("data")
                val dataJson = JSONObject(data)
                val loginCode = dataJson.getString("logincode")
                val userSig = dataJson.getString("userSig")
                val groupId = dataJson.getString("gfqun")
                SharedPreferencesUtils.saveString(activity, "logincode", loginCode)
                // Throws if logincode is not a number, since toInt does no fallback.
                activity.userDataBean.tengxuncode = loginCode.toInt()
                MainActivity.startTencentLogin(activity, loginCode, userSig, groupId)
            } else {
                ToastUtils.showToast(json.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
