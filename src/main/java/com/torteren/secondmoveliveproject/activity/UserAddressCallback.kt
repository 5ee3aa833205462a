/*
 * On success it ignores the response body and opens the address picker only when the stored user
 * info has no address. On error it only hides the loading indicator.
 */
package com.torteren.secondmoveliveproject.activity

import android.text.TextUtils

import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException

/** UI相关回调 */
internal class UserAddressCallback(private val activity: MainActivity) : SimpleCallBack<String?>() {

    /** 用户地址回调 */
    override fun onSuccess(t: String?) {
        // An address that is null and one that is empty both count as missing, because
        // TextUtils.isEmpty accepts null.
        if (TextUtils.isEmpty(UserInfoHelper.getUserInfo(activity).data.address)) {
            activity.addressPicker.show()
        }
    }

    override fun onError(e: ApiException) {
        activity.hideLoading()
    }
}
