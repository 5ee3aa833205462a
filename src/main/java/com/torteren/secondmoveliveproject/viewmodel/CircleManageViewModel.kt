package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.MyApplication
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import java.lang.reflect.Type

/**
 * A circle's settings, the circle lists, a circle's sign-in posts and the find feed; the answers
 * arrive in the LiveData.
 */
class CircleManageViewModel {

    val modifyGuardResult = MutableLiveData<WrapperBean<*>>()
    val updateResult = MutableLiveData<WrapperBean<*>>()
    val listLiveData = MutableLiveData<WrapperBean<*>>()
    val likeLiveData = MutableLiveData<WrapperBean<*>>()
    val unlikeLiveData = MutableLiveData<WrapperBean<*>>()
    val refreshLiveData = MutableLiveData<WrapperBean<*>>()
    val joinedCircleListData = MutableLiveData<WrapperBean<ArrayList<CircleBean>>>()
    val createdCircleListData = MutableLiveData<WrapperBean<ArrayList<CircleBean>>>()
    val userListData = MutableLiveData<WrapperBean<ArrayList<MinePersonalBean.DataBean>>>()
    val dynamicListData = MutableLiveData<WrapperBean<ArrayList<FindDynamicBean>>>()

    fun modifyGroupGuard(groupId: String, userId: String, guardState: Int, month: String, year: String, eternity: String) {
        val params = mapOf("id" to groupId, "userId" to userId, "guardState" to guardState,
            "vipMonth" to month, "vipYear" to year, "vipEternity" to eternity)
        send(BaseNetWorkAllApi.CIRCLE_MODIFY_GUARD, params, modifyGuardResult, PLAIN)
    }

    fun updateCircle(bean: CircleBean) {
        val params = mapOf("id" to bean.id, "userId" to userId(), "isShare" to bean.isShare,
            "isExplicit" to bean.isExplicit, "isOnlineLook" to bean.isOnlineLook, "isSignLook" to bean.isSignLook)
        send(BaseNetWorkAllApi.CIRCLE_UPDATE, params, updateResult, PLAIN)
    }

    fun fetchSignInList(params: HashMap<String, Any>) = send(BaseNetWorkAllApi.CIRCLE_TRENDS_LIST, params,
        listLiveData, object : TypeToken<WrapperBean<ArrayList<CircleDynamicBean>>>() {}.type)

    fun likeTrend(trendId: String, userId: String) = send(BaseNetWorkAllApi.CIRCLE_TREND_LIKE,
        trend(trendId, userId), likeLiveData, object : TypeToken<WrapperBean<Int>>() {}.type)

    fun unlikeTrend(trendId: String, userId: String) =
        send(BaseNetWorkAllApi.CIRCLE_TREND_UNLIKE, trend(trendId, userId), unlikeLiveData, PLAIN)

    fun deleteTrend(trendId: String, userId: String) =
        send(BaseNetWorkAllApi.CIRCLE_TREND_DELETE, trend(trendId, userId), refreshLiveData, PLAIN)

    fun setTop(trendId: String, userId: String, state: Int) = send(BaseNetWorkAllApi.CIRCLE_TREND_TOP,
        trend(trendId, userId) + ("state" to state), refreshLiveData, PLAIN)

    fun setEssence(trendId: String, userId: String, state: Int) = send(BaseNetWorkAllApi.CIRCLE_TREND_ESSENCE,
        trend(trendId, userId) + ("state" to state), refreshLiveData, PLAIN)

    /** The circles the user joined (type 1 of the circle list). */
    fun loadJoinedCircles(page: Int, pageSize: Int) = send(BaseNetWorkAllApi.CIRCLE_LIST,
        mapOf("userId" to userId(), "page" to page, "pageSize" to pageSize, "type" to 1), joinedCircleListData, CIRCLES)

    fun loadCircleList(params: HashMap<String, Any>) =
        send(BaseNetWorkAllApi.CIRCLE_LIST, params, createdCircleListData, CIRCLES)

    fun loadUserList(page: Int) = send(BaseNetWorkAllApi.CIRCLE_RECOMMEND_USERS, mapOf("userId" to userId(), "page" to page),
        userListData, object : TypeToken<WrapperBean<ArrayList<MinePersonalBean.DataBean>>>() {}.type)

    fun loadDynamicList(page: Int, pageSize: Int) = send(BaseNetWorkAllApi.CIRCLE_DONGTAI_LIST,
        mapOf("userId" to userId(), "page" to page, "pageSize" to pageSize), dynamicListData,
        object : TypeToken<WrapperBean<ArrayList<FindDynamicBean>>>() {}.type)

    private fun trend(trendId: String, userId: String) = mapOf("trendId" to trendId, "userId" to userId)

    private fun userId() = UserInfoHelper.getUserInfo(MyApplication.getInstance()).data.id

    private companion object {
        val PLAIN: Type = object : TypeToken<WrapperBean<Any>>() {}.type
        val CIRCLES: Type = object : TypeToken<WrapperBean<ArrayList<CircleBean>>>() {}.type
    }
}

/** Posts params as JSON to path; the answer, parsed as type, goes into target. */
internal fun send(path: String, params: Map<String, Any>, target: MutableLiveData<out WrapperBean<*>>, type: Type) {
    EasyHttp.post(path).upJson(Gson().toJson(params))
        .execute(RedPackViewModel.WrapperCallBack(target, type))
}
