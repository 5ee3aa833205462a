package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import java.lang.reflect.Type

/** Creating a red packet and fetching one; the answers arrive in the two LiveData. */
class RedPackViewModel {

    val createRedPackData = MutableLiveData<WrapperBean<*>>()
    val redPackInfoData = MutableLiveData<WrapperBean<*>>()

    fun getRedPackInfo(params: HashMap<String, Any>) {
        // Unlike the group requests' form fields, params go as one JSON body.
        EasyHttp.post(BaseNetWorkAllApi.GROUP_RED_PACK_INFO)
            .upJson(Gson().toJson(params))
            .execute(WrapperCallBack(redPackInfoData, object : TypeToken<WrapperBean<RedPackInfoBean>>() {}.type))
    }

    /** Posts the answer to a create request into [createRedPackData]. */
    class CreateRedPackCallBack(vm: RedPackViewModel) :
        WrapperCallBack(vm.createRedPackData, object : TypeToken<WrapperBean<String>>() {}.type)

    /**
     * Parses the answer as [type] into [target]; a failed request becomes a bean with its message.
     * [type] is the target's own bean type, so any typed LiveData can be given.
     */
    @Suppress("UNCHECKED_CAST")
    open class WrapperCallBack(target: MutableLiveData<out WrapperBean<*>>, private val type: Type) :
        SimpleCallBack<String>() {
        // The cast drops the element type. Gson fills whatever type names, so a type that doesn't
        // match target's declared bean only fails when a reader uses data.
        private val target = target as MutableLiveData<WrapperBean<*>>

        override fun onSuccess(t: String) {
            target.value = Gson().fromJson<WrapperBean<*>>(t, type)
        }

        override fun onError(e: ApiException) {
            // A failed request yields a bean with the error code and message only, no data.
            target.value = WrapperBean<Any>(e.code, e.message)
        }
    }
}
