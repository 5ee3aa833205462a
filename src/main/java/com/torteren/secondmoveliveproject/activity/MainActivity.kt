package com.torteren.secondmoveliveproject.activity

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.spg.common.GlobalState
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.dialog.BaseDialog
import com.torteren.secondmoveliveproject.fragment.circle.MsgCircleParentFragment
import com.torteren.secondmoveliveproject.fragment.homeTwo.NearbyFragment
import com.torteren.secondmoveliveproject.helper.SnapshotUploader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.download.DownloadManager
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import org.json.JSONObject

/**
 * 首页: 附近与圈子两页。启动时登录、检查更新、上报在线；另有签到、任务、开关和来电计费。
 */
class MainActivity : BaseActivity() {

    companion object {
        var callPriceLoaded = false
        var sendUserId = ""
        /** The signed-in user's IM id, set at the Tencent login. */
        var txCode = ""
        private var lastClickTime = 0L

        /** True when called again within a second. */
        fun isFastDoubleClick(): Boolean {
            val time = SystemClock.elapsedRealtime()
            val fast = time - lastClickTime < 1000
            lastClickTime = time
            return fast
        }

        private fun post(activity: MainActivity, path: String) =
            EasyHttp.post(path).params("userid", activity.userDataBean.userId.toString()).accessToken(true)

        fun showRechargeDialog(activity: MainActivity) {
            val dialog = BaseDialog(activity, R.layout.dialog_recharge)
            val listener = CancelListener(activity)
            dialog.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
                dialog.dismiss()
                listener.onCancel()
            }
            dialog.show()
        }

        fun chargeForCall(activity: MainActivity, type: String, userId: String) {
            post(activity, BaseNetWorkAllApi.APP_callCharge).params("otherid", userId).params("type", type)
                .execute(ResetCallStateCallback(activity))
        }

        fun checkCallBalance(activity: MainActivity) {
            post(activity, BaseNetWorkAllApi.APP_checkCallBalance).params("otherid", sendUserId)
                .execute(ResetCallStateCallback(activity))
        }

        fun startTencentLogin(activity: MainActivity, loginCode: String, userSig: String, groupId: String) {
            txCode = loginCode
            V2TIMManager.getInstance().login(loginCode, userSig, object : V2TIMCallback {
                override fun onSuccess() {
                    // 加入官方群
                    V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
                        override fun onSuccess() {}
                        override fun onError(code: Int, desc: String?) {}
                    })
                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtils.showToast("登录失败: $desc")
                }
            })
        }

        fun resetCallState(activity: MainActivity) {
            TUICallEngine.createInstance(activity).hangup(CallStatusCallback(activity))
        }

        fun showSignInResult(activity: MainActivity, message: String, messageNext: String) {
            val dialog = BaseDialog(activity, R.layout.dialog_sign_result)
            dialog.findViewById<TextView>(R.id.tv_message)!!.text = message
            dialog.findViewById<TextView>(R.id.tv_message_next)!!.text = messageNext
            dialog.findViewById<View>(R.id.tv_close)!!.setOnClickListener(DialogDismissListener(activity, dialog))
            dialog.findViewById<View>(R.id.tv_ok)!!.setOnClickListener(SecondDialogDismissListener(activity, dialog))
            dialog.show()
        }

        fun showSignInDialog(activity: MainActivity) {
            val dialog = BaseDialog(activity, R.layout.dialog_sign_in)
            dialog.findViewById<View>(R.id.tv_sign_confirm)!!.setOnClickListener {
                dialog.dismiss()
                activity.showLoading()
                post(activity, BaseNetWorkAllApi.APP_signIn).execute(SignInCallback(activity))
            }
            dialog.show()
        }

        fun toggleSwitch(activity: MainActivity, currentState: String) {
            post(activity, BaseNetWorkAllApi.APP_setSwitch).params("state", currentState)
                .execute(FollowSwitchCallback(activity, currentState))
        }

        fun showUpdateDialog(activity: MainActivity, force: Boolean, verName: String, content: String, url: String) {
            val dialog = BaseDialog(activity, R.layout.dialog_update)
            activity.updateDialog = dialog
            dialog.findViewById<TextView>(R.id.tv_version)!!.text = "发现新版本 $verName"
            dialog.findViewById<TextView>(R.id.tv_content)!!.text = content
            val tvDownload = dialog.findViewById<TextView>(R.id.tv_download)!!
            val progressBar = dialog.findViewById<ProgressBar>(R.id.pb_download)!!
            DownloadManager.getInstance().setDownloadListener(DownloadProgressListener(activity, tvDownload, progressBar))
            tvDownload.setOnClickListener(DownloadClickListener(activity, url, tvDownload))
            // 强制更新不可关闭
            val close = dialog.findViewById<View>(R.id.tv_close)!!
            close.visibility = if (force) View.GONE else View.VISIBLE
            close.setOnClickListener(DismissClickListener(activity))
            dialog.setCancelable(!force)
            dialog.show()
        }
    }

    lateinit var taskDialog: BaseDialog
    lateinit var updateDialog: BaseDialog
    lateinit var ivSwitch: ImageView
    var switchState = "0"
    var infoShowing = false
    lateinit var llInfo: LinearLayout
    lateinit var tvSign: TextView
    lateinit var snapshotUploader: SnapshotUploader
    lateinit var addressPicker: AlertDialog

    private val signDays = ArrayList<JSONObject>()
    private val fragments = arrayOf<Fragment>(NearbyFragment(), MsgCircleParentFragment())

    override fun getLayoutId() = R.layout.activity_main

    override fun initData() {
        snapshotUploader = SnapshotUploader(userDataBean.userId.toString())
    }

    override fun initView() {
        setupRootLayout(findViewById(R.id.ll_root)!!)
        llInfo = findViewById(R.id.ll_info)!!
        tvSign = findViewById(R.id.tv_sign)!!
        ivSwitch = findViewById(R.id.iv_switch)!!
        tvSign.setOnClickListener(SignInDialogClickListener(this))
        ivSwitch.setOnClickListener(ToggleSwitchClickListener(this))
        findViewById<View>(R.id.tv_task)!!.setOnClickListener { showTaskDialog() }
        findViewById<View>(R.id.tv_tab_nearby)!!.setOnClickListener { showTab(0) }
        findViewById<View>(R.id.tv_tab_circle)!!.setOnClickListener { showTab(1) }
        showTab(0)

        // 信息面板显示三秒后隐藏
        findViewById<TextView>(R.id.tv_info)!!.text = "${userDataBean.nick}  钻石 ${userDataBean.diamonds}"
        infoShowing = true
        llInfo.postDelayed(HideInfoTask(this), 3000)

        val cities = resources.getStringArray(R.array.cities)
        addressPicker = AlertDialog.Builder(this).setTitle("选择所在城市")
            .setItems(cities) { _, which -> saveAddress(cities[which]) }.create()

        TUICallKitImpl.createInstance(this).setOnTimeListener(CallTimeListener(this))
        TUICallKitImpl.createInstance(this).setOnCallReceivedListener { model, action -> onCallReceived(model, action) }

        showLoading()
        post(this, BaseNetWorkAllApi.APP_login).execute(LoginCallback(this))
        val verInt = packageManager.getPackageInfo(packageName, 0).versionCode
        EasyHttp.post(BaseNetWorkAllApi.APP_checkUpdate).params("verint", verInt.toString()).execute(UpdateCheckCallback(this))
        post(this, BaseNetWorkAllApi.APP_userOnline).execute(UserAddressCallback(this))
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_content, fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitNow()
    }

    private fun showTaskDialog() {
        taskDialog = BaseDialog(this, R.layout.dialog_task)
        val rvTask = taskDialog.findViewById<RecyclerView>(R.id.rv_task)!!
        val manager = GridLayoutManager(this, 4)
        manager.spanSizeLookup = TaskSpanSizeLookup(this)
        rvTask.layoutManager = manager
        rvTask.adapter = object : BaseRecyclerAdapter(this, signDays) {
            override fun getLayoutId(viewType: Int) = R.layout.item_sign_day

            override fun onBind(holder: BaseViewHolder, position: Int) {
                val day = signDays[position]
                holder.getTextView(R.id.tv_day).text = "第${day.optInt("day")}天"
                holder.getTextView(R.id.tv_reward).text =
                    if (day.optBoolean("signed")) "已签到" else "+${day.optInt("reward")}钻石"
            }
        }
        taskDialog.findViewById<View>(R.id.tv_task_center)!!.setOnClickListener(OpenTaskCenterClickListener(this))
        taskDialog.findViewById<View>(R.id.tv_close)!!.setOnClickListener(CloseMenuClickListener(this))
        taskDialog.show()
        refreshAfterSignIn()
    }

    /** Reloads the sign-in week shown in the task dialog. */
    fun refreshAfterSignIn() {
        post(this, BaseNetWorkAllApi.APP_getSignInfo).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {}

            override fun onSuccess(t: String) {
                val days = JSONObject(t).optJSONObject("data")?.optJSONArray("days") ?: return
                signDays.clear()
                for (i in 0 until days.length()) {
                    signDays.add(days.getJSONObject(i))
                }
                if (::taskDialog.isInitialized) {
                    taskDialog.findViewById<RecyclerView>(R.id.rv_task)!!.adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    private fun saveAddress(address: String) {
        post(this, BaseNetWorkAllApi.APP_saveAddress).params("address", address).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {}

            override fun onSuccess(t: String) {
                val json = JSONObject(t)
                if (json.optInt("code") == 0) {
                    UserInfoHelper.saveUserInfo(this@MainActivity, t)
                }
                ToastUtils.showToast(json.optString("msg"))
            }
        })
    }

    private fun onCallReceived(model: CallingUserModel, action: TUICallingAction) {
        GlobalState.currentVideo = model.isVideoAvailable
        if (model.isVideoAvailable) {
            TRTCCloud.sharedInstance(this).snapshotVideo(model.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, SnapshotListener(this))
        }
        post(this, BaseNetWorkAllApi.APP_getCallPrice).params("otherid", model.userId)
            .execute(CallPriceCallback(this, model, action))
    }
}
