/*
 * Handles the work category request. On code 0 the body is parsed with Gson, and its data replaces
 * the activity's workList; any other code shows the server's msg. A body that is not JSON, or one
 * without code or msg, is only logged through the caught JSONException.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the work categories into activity.workList; it shows only a failure's message.
 */
class WorkListCallBack(var activity: EditDataActivity) : SimpleCallBack<String?>() {

    override fun onSuccess(t: String?) {
        val body = t!!
        try {
            val jsonObject = JSONObject(body)
            val code = jsonObject.getInt("code")
            when (code) {
                0 -> {
                    val bean = Gson().fromJson(body, EditDataWorkBean::class.java)
                    activity.workList.clear()
                    // Only the activity's field is rebound and no adapter is notified here, so the
                    // lists show the new data the next time they bind.
                    activity.workList = bean.data
                }
                else -> ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * A failed request shows its message and workList stays as it was.
     */
    override fun onError(e: ApiException?) {
        ToastUtils.showToast(e?.message)
    }


}
