/*
 * Handles the user profile response for the edit screen. onSuccess hides the loading view and
 * reads code from the JSON body. For code 0 it stores the raw body, parses it into
 * activity.minePersonalBean and copies its fields onto activity.userDataBean. It then saves that
 * bean to the local database, writes some values to shared preferences, sends avatar, nickname and
 * level to the IM SDK, refreshes the screen and sets up the voice-signature views. Code 1001 wipes
 * the stored user data and returns to the login screen, and any other code shows the server
 * message.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager
import com.torteren.secondmoveliveproject.TXKit.TencentIMHelper
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.ActivityStackManager
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.json.JSONException
import org.json.JSONObject

class UserInfoCallBack(var activity: EditDataActivity) : SimpleCallBack<String?>() {


    override fun onSuccess(t: String?) {
        // t!! throws on a null body, and this line sits outside the try, where only JSONException
        // is caught.
        val body = t!!
        // Loading is hidden before parsing, so it ends for every parse outcome, including a
        // JSONException.
        activity.hideLoading()
        "=====个人信息=onSuccess==" + activity.userDataBean.token
        "$body=="

        try {
            // A body that is not JSON, or one without a code field, throws JSONException; the
            // catch at the end only prints the trace.
            val jsonObject = JSONObject(body)
            val code = jsonObject.getInt("code")
            // The branches are keyed on the server's code: 0 is success, 1001 clears the session
            // and goes to login, and any other value shows msg.
            when (code) {
                0 -> {
                    // The raw body is saved before the Gson parse below, so it is stored even if
                    // that parse fails.
                    UserInfoHelper.saveUserInfo(activity, body)
                    val gson = Gson()
                    // minePersonalBean is kept on the activity, and the voice section below reads
                    // it from there.
                    activity.minePersonalBean = gson.fromJson(body, MinePersonalBean::class.java)
                    // The database is opened under the name USER_DATA_BEAN, and the 1001 branch
                    // opens the same one.
                    val manager: UserDataDbManager = UserDataDbManager.getInstance(activity, "USER_DATA_BEAN")
                    val userDataBeanDao: UserDataBeanDao? = manager.userDataBeanDao
                    // states is set to 1 here but is overwritten from the server value a few lines
                    // down.
                    activity.userDataBean.states = 1
                    // String templates turn each value into text, so a null field becomes the text
                    // null rather than a null reference.
                    activity.userDataBean.charmvalue = "${activity.minePersonalBean.data.charmvalue}"
                    activity.userDataBean.code = activity.minePersonalBean.data.code
                    activity.userDataBean.createtime = activity.minePersonalBean.data.createtime
                    activity.userDataBean.diamonds = "${activity.minePersonalBean.data.diamonds}"
                    activity.userDataBean.dongtai = "${activity.minePersonalBean.data.dongtai}"
                    activity.userDataBean.dongtaiall = "${activity.minePersonalBean.data.dongtaiall}"
                    activity.userDataBean.endonlinetime = "${activity.minePersonalBean.data.endonlinetime}"
                    activity.userDataBean.fansnumall = "${activity.minePersonalBean.data.fansnumall}"
                    activity.userDataBean.giftfunction = "${activity.minePersonalBean.data.giftfunction}"
                    activity.userDataBean.guanzhu = "${activity.minePersonalBean.data.guanzhu}"
                    activity.userDataBean.invitationcode = "${activity.minePersonalBean.data.invitationcode}"
                    activity.userDataBean.jinbi = "${activity.minePersonalBean.data.jinbi}"
                    activity.userDataBean.loginname = "${activity.minePersonalBean.data.loginname}"
                    activity.userDataBean.messagealert = "${activity.minePersonalBean.data.messagealert}"
                    activity.userDataBean.mi = "${activity.minePersonalBean.data.mi}"
                    activity.userDataBean.nearfunction = "${activity.minePersonalBean.data.nearfunction}"
                    activity.userDataBean.onlinestatus = "${activity.minePersonalBean.data.onlinestatus}"
                    activity.userDataBean.status = activity.minePersonalBean.data.status
                    activity.userDataBean.pic = "${activity.minePersonalBean.data.pic}"
                    activity.userDataBean.sex = "${activity.minePersonalBean.data.sex}"
                    activity.userDataBean.shipinstate = "${activity.minePersonalBean.data.shipinstate}"
                    activity.userDataBean.shipinzb = "${activity.minePersonalBean.data.shipinzb}"
                    activity.userDataBean.states = activity.minePersonalBean.data.states
                    activity.userDataBean.teenagers = "${activity.minePersonalBean.data.teenagers}"
                    activity.userDataBean.usercode = "${activity.minePersonalBean.data.usercode}"
                    activity.userDataBean.yinpinzb = "${activity.minePersonalBean.data.yinpinzb}"
                    activity.userDataBean.address = activity.minePersonalBean.data.address
                    activity.userDataBean.xingxiang = activity.minePersonalBean.data.xingxiang
                    activity.userDataBean.birthday = activity.minePersonalBean.data.birthday
                    activity.userDataBean.mysign = activity.minePersonalBean.data.mysign
                    activity.userDataBean.nick = activity.minePersonalBean.data.nick
                    activity.userDataBean.userId = activity.minePersonalBean.data.id
                    activity.userDataBean.tengxuncode = activity.minePersonalBean.data.tengxuncode
                    activity.userDataBean.fansnum = activity.minePersonalBean.data.fansnum
                    activity.userDataBean.lat = activity.minePersonalBean.data.lat
                    activity.userDataBean.lon = activity.minePersonalBean.data.lon
                    activity.userDataBean.biaoqianname = activity.minePersonalBean.data.biaoqianname
                    activity.userDataBean.nianshouru = activity.minePersonalBean.data.nianshouru
                    activity.userDataBean.shengao = activity.minePersonalBean.data.shengao
                    activity.userDataBean.zhiyename = activity.minePersonalBean.data.zhiyename
                    activity.userDataBean.tizhong = activity.minePersonalBean.data.tizhong
                    activity.userDataBean.isguizu = activity.minePersonalBean.data.isguizu
                    activity.userDataBean.medal = activity.minePersonalBean.data.medal
                    activity.userDataBean.guizutime = activity.minePersonalBean.data.guizutime
                    activity.userDataBean.nobleid = activity.minePersonalBean.data.nobleid
                    activity.userDataBean.headWear = activity.minePersonalBean.data.headWear
                    activity.userDataBean.roomcollectnum = activity.minePersonalBean.data.roomcollectnum
                    activity.userDataBean.iswanshan = activity.minePersonalBean.data.iswanshan
                    activity.userDataBean.issendimg = activity.minePersonalBean.data.issendimg
                    activity.userDataBean.minimgmoney = activity.minePersonalBean.data.minimgmoney
                    // isVip is copied unchanged here, and it is also converted to an int for the
                    // IM level below.
                    activity.userDataBean.isVip = activity.minePersonalBean.data.vipMap.isVip
                    // Four values are also written to shared preferences under fixed keys. All
                    // come from the server bean except Shimingrenzheng, which uses the status just
                    // copied into userDataBean.
                    SharedPreferencesUtils.saveInt(activity, "isSendFile", activity.minePersonalBean.data.issendimg)
                    SharedPreferencesUtils.saveString(activity, "isSendFileExplain", activity.minePersonalBean.data.minimgmoney)
                    SharedPreferencesUtils.saveInt(activity, "Shimingrenzheng", activity.userDataBean.status)
                    SharedPreferencesUtils.saveInt(activity, "UserSex", activity.minePersonalBean.data.sex)
                    // The bean is saved only after every field has been copied, and a null DAO
                    // throws here.
                    userDataBeanDao!!.save(activity.userDataBean)
                    // info starts empty and receives only the fields set below before it is sent.
                    var info = V2TIMUserFullInfo()
                    // Avatar and nickname are set only when non-empty, so blank server values are
                    // not sent to the IM profile.
                    if (!TextUtils.isEmpty(activity.minePersonalBean.data.pic)) {
                        info.faceUrl = activity.minePersonalBean.data.pic
                        TencentIMHelper.getInstance().setAvatar(activity.minePersonalBean.data.pic)
                    }
                    if (!TextUtils.isEmpty(activity.minePersonalBean.data.nick)) {
                        info.setNickname(activity.minePersonalBean.data.nick)
                    }
                    // If converting isVip to an int fails, the catch only prints the trace, and
                    // the profile is still sent without a level.
                    try {
                        info.setLevel(activity.minePersonalBean.data.vipMap.isVip.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The IM update reports through a callback, and the screen refresh below does
                    // not wait for it.
                    V2TIMManager.getInstance().setSelfInfo(info, SelfInfoCallback(this))
                    activity.refreshUserUi()
                    var userAuthDtoList = activity.minePersonalBean.data.userAuthDtoList

                    // Only entries whose authNameEn is VOICE change the views. If several entries
                    // match, the last one wins; if none match, the record button keeps its
                    // previous state.
                    for (i in userAuthDtoList.indices) {
                        if (userAuthDtoList[i].authNameEn == "VOICE") {
                            // status!! throws on a null status in a VOICE entry.
                            val status = userAuthDtoList[i].status!!
                            // Status 2 shows the voice signature row and hides the tip. Status 1
                            // hides the row and makes the record button unclickable. Any other
                            // value hides the row and shows the tip. Only status 1 changes
                            // clickability, and no branch sets it back to true.
                            if (status == 2) {
                                //已通过
                                activity.tvRecordVoice.text = "重新录制"
                                activity.tvSignTip.visibility = View.GONE
                                activity.rlVoiceSign?.visibility = View.VISIBLE
                            } else if (status == 1) {
                                //审核中
                                activity.tvRecordVoice.text = "审核中"
                                activity.tvSignTip.visibility = View.VISIBLE
                                activity.rlVoiceSign?.visibility = View.GONE
                                activity.tvRecordVoice.isClickable = false
                            } else {
                                //未认证
                                activity.rlVoiceSign?.visibility = View.GONE
                                activity.tvSignTip.visibility = View.VISIBLE
                                activity.tvRecordVoice.text = "去录制"
                            }
                        }
                    }
                    // This runs after the auth loop, so a null signatureDto hides the row even if
                    // status 2 made it visible.
                    if (activity.minePersonalBean.data.signatureDto == null) {
                        activity.rlVoiceSign?.visibility = View.GONE
                    } else if (!TextUtils.isEmpty(activity.minePersonalBean.data.signatureDto!!.voiceUrl)) {
                        activity.tvVoiceSignTip?.visibility = View.GONE
                        activity.voiceUrl = activity.minePersonalBean.data.signatureDto!!.voiceUrl
                        // For example, seconds 12 shows as 12s.
                        activity.tvTimeLength.text = activity.minePersonalBean.data.signatureDto!!.seconds.toString() + "s"
                    }
                }
                1001 -> {
                    // Code 1001 deletes the saved user records, calls SharedPreRemove and
                    // finishAll, and then starts QuickLoginActivity before showing msg.
                    val manager: UserDataDbManager = UserDataDbManager.getInstance(activity, "USER_DATA_BEAN")
                    val userDataBeanDao: UserDataBeanDao? = manager.userDataBeanDao
                    userDataBeanDao!!.deleteAll()
                    SharedPreferencesUtils.SharedPreRemove(activity)
                    ActivityStackManager.finishAll()
                    activity.startActivity(Intent(activity, QuickLoginActivity::class.java))
                    // msg is read after the login screen has started, so a missing msg throws
                    // JSONException and skips only the toast.
                    ToastUtils.showToast(jsonObject.getString("msg"))
                }
                else -> ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * On an API error only the loading view is hidden, and no message is shown, unlike
     * WorkListCallBack.
     */
    override fun onError(e: ApiException?) {
        activity.hideLoading()
        e!!.message+"=="
    }

}
