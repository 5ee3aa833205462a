/*
 * Parses the update-check reply and shows the update dialog when one is asked for. An updatestate
 * of 1 passes false to showUpdateDialog, 2 passes true, and any other value shows nothing. The
 * download URL is url when GlobalState.useOriginalUrl is set, and urlnew otherwise. Any missing
 * field or parse error is swallowed, so no dialog appears and nothing is logged.
 */
package com.torteren.secondmoveliveproject.activity

import com.spg.common.GlobalState
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException

import org.json.JSONObject

/** HTTP回调类，用于检查更新 */
internal class UpdateCheckCallback(private val activity: MainActivity) : SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        activity.hideLoading()
    }

    override fun onSuccess(t: String) {
        activity.hideLoading()
        try {
            val json = JSONObject(t)
            // A non-zero code is ignored without any message.
            if (json.getInt("code") == 0) {
                val data = json.getString("data")
                val dataJson = JSONObject(data)
                val content = dataJson.getString("content")
                val updateState = dataJson.getInt("updatestate")
                val url = dataJson.getString("url")
                val urlNew = dataJson.getString("urlnew")
                // 字段缺失时抛出异常，终止处理
                dataJson.getString("verint")
                val verName = dataJson.getString("vername")
                if (updateState == 1) {
                    val downloadUrl = if (GlobalState.useOriginalUrl) url else urlNew
                    MainActivity.showUpdateDialog(activity, false, verName, content, downloadUrl)
                } else if (updateState == 2) {
                    val downloadUrl = if (GlobalState.useOriginalUrl) url else urlNew
                    MainActivity.showUpdateDialog(activity, true, verName, content, downloadUrl)
                }
            }
        } catch (e: Exception) {
        }
    }
}
