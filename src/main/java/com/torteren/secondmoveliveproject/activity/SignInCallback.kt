/*
 * Handles the sign-in reply. The loading indicator is hidden on both paths. On code 0 the button
 * is relabelled 已签到 with the signed-in background, the result dialog shows message and
 * messageNext, and the activity refreshes. Any other code toasts msg.
 */
package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException

import org.json.JSONObject

/** 签到回调类 */
internal class SignInCallback(private val activity: MainActivity) : SimpleCallBack<String>() {

    override fun onError(e: ApiException) {
        activity.hideLoading()
    }

    override fun onSuccess(t: String) {
        activity.hideLoading()
        try {
            val json = JSONObject(t)
            if (json.getInt("code") == 0) {
                activity.tvSign.text = "已签到"
                activity.tvSign.setBackgroundResource(R.drawable.signin_btn_shape)
                val data = json.optJSONObject("data")
                val messageNext = data.optString("messageNext")
                val message = data.optString("message")
                MainActivity.showSignInResult(activity, message, messageNext)
                activity.refreshAfterSignIn()
            } else {
                ToastUtils.showToast(json.getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
