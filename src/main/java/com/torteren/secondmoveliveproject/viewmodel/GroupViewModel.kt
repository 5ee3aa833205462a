package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.GroupUserBean
import java.lang.reflect.Type

/** The groups' requests, made as the signed-in user (the token); each answer arrives in its LiveData. */
class GroupViewModel {

    /** A page of applicants: data is their list. */
    val userList = MutableLiveData<WrapperBean<GroupUserBean>>()
    val joinResult = MutableLiveData<WrapperBean<GroupUserBean?>>()
    val actionResult = MutableLiveData<WrapperBean<Boolean?>>()
    val previewLiveData = MutableLiveData<WrapperBean<GroupPreviewBean>>()
    val groupInfoLiveData = MutableLiveData<WrapperBean<GroupInfoBean>>()
    /** A pay order: an object for WeChat, the order string for Alipay. */
    val payOrderLiveData = MutableLiveData<WrapperBean<Any>>()
    val applyJoinLiveData = MutableLiveData<WrapperBean<Any>>()
    val quitLiveData = MutableLiveData<WrapperBean<Any>>()

    /**
     * userList is declared with one GroupUserBean, but the answer is parsed as a list of them.
     * WrapperCallBack's cast lets that list land in data.
     */
    fun loadUsers(groupId: String, page: Int) = post(BaseNetWorkAllApi.GROUP_APPLY_LIST, userList,
        type<WrapperBean<ArrayList<GroupUserBean>>>(), "groupId" to groupId, "page" to "$page", "pageSize" to "$PAGE_SIZE")

    /** Agrees to (1: the answer is the new member) or refuses (2) an application. */
    fun joinAction(id: String, action: Int) = if (action == 1) {
        // Agreeing answers with the new member, so it goes to joinResult. Every other action goes
        // to actionResult as a Boolean.
        post(BaseNetWorkAllApi.GROUP_APPLY_ACTION, joinResult, type<WrapperBean<GroupUserBean?>>(), "id" to id, "action" to "1")
    } else {
        post(BaseNetWorkAllApi.GROUP_APPLY_ACTION, actionResult, type<WrapperBean<Boolean?>>(), "id" to id, "action" to "$action")
    }

    fun loadPreviewDetail(userId: String, groupId: String, page: Int) = post(BaseNetWorkAllApi.GROUP_PREVIEW, previewLiveData,
        type<WrapperBean<GroupPreviewBean>>(), "userId" to userId, "groupId" to groupId, "page" to "$page", "pageSize" to "$PAGE_SIZE")

    fun loadGroupInfo(shortId: String) =
        post(BaseNetWorkAllApi.GROUP_INFO, groupInfoLiveData, type<WrapperBean<GroupInfoBean>>(), "shortId" to shortId)

    fun applyGroupFreeJoin(shortId: String) =
        post(BaseNetWorkAllApi.GROUP_FREE_JOIN, applyJoinLiveData, type<WrapperBean<Any>>(), "shortId" to shortId)

    /** Asks for a pay order: channel 1 WeChat, 2 Alipay. */
    fun applyGroupPayJoin(shortId: String, payChannel: Int) = post(BaseNetWorkAllApi.GROUP_PAY_JOIN, payOrderLiveData,
        type<WrapperBean<Any>>(), "shortId" to shortId, "payChannel" to "$payChannel")

    fun quitGroup(groupId: String) =
        post(BaseNetWorkAllApi.GROUP_QUIT, quitLiveData, type<WrapperBean<Any>>(), "groupId" to groupId)

    /**
     * Reified so the full generic type, including list and nullable arguments, reaches Gson rather
     * than a raw class.
     */
    private inline fun <reified T> type(): Type = object : TypeToken<T>() {}.type

    /**
     * Every value goes as a string form field with the access token. The answer is parsed as type,
     * which must match target's bean type.
     */
    private fun <T> post(path: String, target: MutableLiveData<WrapperBean<T>>, type: Type, vararg values: Pair<String, String>) {
        val params = HttpParams()
        values.forEach { params.put(it.first, it.second) }
        EasyHttp.post(path).params(params).accessToken(true).execute(RedPackViewModel.WrapperCallBack(target, type))
    }

    companion object {
        /**
         * Sent as pageSize with both paged requests, applicants and preview alike.
         */
        const val PAGE_SIZE = 10
    }
}
