package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** A circle's sign-in info; the answer arrives in [signInInfoLiveData]. */
class CircleViewModel {

    val signInInfoLiveData = MutableLiveData<WrapperBean<*>>()

    /**
     * The answer is parsed as a CircleSignInInfoBean wrapper, so readers of signInInfoLiveData can
     * cast its data to that bean.
     */
    fun fetchSignInInfo(params: HashMap<String, Any>) = send(BaseNetWorkAllApi.CIRCLE_SIGN_IN_INFO, params,
        signInInfoLiveData, object : TypeToken<WrapperBean<CircleSignInInfoBean>>() {}.type)
}
