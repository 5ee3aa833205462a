package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.WrapperBean

/** Likes of feed posts; the answers arrive in [likeResultData]. */
class DynamicViewModel {

    val likeResultData = MutableLiveData<WrapperBean<DynamicLikeResult>>()

    /** The row whose post was liked, and its new like state (1 liked, 2 not). */
    class DynamicLikeResult(val position: Int, val likeState: Int)

    /** The answer to a like (type "1") or an unlike ("2") of the post on row position. */
    class DynamicLikeCallback(private val vm: DynamicViewModel, dongtaiId: String, private val position: Int,
                              private val type: String) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            // Parsed with the raw class, so only code and msg are read from it; the row and state
            // come from this callback.
            val answer = Gson().fromJson(t, WrapperBean::class.java)
            val result = WrapperBean<DynamicLikeResult>(answer.code, answer.msg)
            // Only code 0 sets data. Any other code leaves data unset and keeps the server's
            // message. type must be "1" or "2", since toInt throws on non-numeric text.
            if (answer.code == 0) {
                result.data = DynamicLikeResult(position, type.toInt())
            }
            vm.likeResultData.value = result
        }

        override fun onError(e: ApiException) {
            vm.likeResultData.value = WrapperBean(e.code, e.message)
        }
    }
}
