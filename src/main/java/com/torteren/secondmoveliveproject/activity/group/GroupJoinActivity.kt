/*
 * Shows a group's preview and lets the user join it, either for free or by paying through WeChat
 * Pay or Alipay. onCreate registers the LiveData observers first and then requests the group info
 * using the "circle_id" extra. The group-info result either sends an existing member straight to
 * the group chat, or fills in the screen, sets isFree and requests the preview lists. The save
 * button asks for a free join or a pay order. A successful payment, reported through mHandler for
 * Alipay or WxPayEvent for WeChat, reloads the group info, and that reload decides what happens
 * next.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.SignInAdapter
import com.torteren.secondmoveliveproject.adapter.group.GroupUserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.GroupJoinBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.utils.AlipayResult
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupJoinActivity : BaseActivityNew() {
    private lateinit var binding: GroupJoinBinding
    private lateinit var manageVM: CircleManageViewModel
    private lateinit var groupVM: GroupViewModel
    private lateinit var userAdapter: GroupUserAdapter
    private lateinit var signAdapter: SignInAdapter
    /**
     * Holds the last non-null group info. It stays null until the first load returns, and until
     * then the click handlers and payment callbacks do nothing.
     */
    private var groupInfo: GroupInfoBean? = null
    /**
     * fromCircle and role are read from intent extras near the end of onCreate. That happens
     * before loadGroupInfo is called, so the group-info observer sees their final values.
     */
    private var fromCircle = false
    private var role = 0
    /**
     * Recomputed on every group-info result. It decides whether the save button asks for a free
     * join or a paid one.
     */
    private var isFree = false
    /**
     * Only read here and stays 1, so each preview result replaces both lists instead of appending
     * to them.
     */
    private var page = 1
    private var wxPayHelper: WxPayHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.clEnter)
        // Needed so that WxPayEvent is delivered. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        // WeChat is the default payment method until the user taps the Alipay row.
        binding.ivWchat.isSelected = true
        wxPayHelper = WxPayHelper(this)
        manageVM = CircleManageViewModel()
        groupVM = GroupViewModel()
        groupVM.previewLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                // Users are replaced on the first page, as the sign-ins below are.
                val list = userAdapter.list
                if (page == 1) list.clear()
                // Only users with onlinestatus 1 are shown. For example, 10 group users with 3 of
                // them online produce 3 grid cells.
                list.addAll(bean.data.allGroupUser.filter { it.onlinestatus == 1 })
                userAdapter.notifyDataSetChanged()
                bean.data.rongMinGroupJackpot?.let {
                    // Only taskType 1 and 3 have their own text. Every other value, including
                    // unknown ones, gets the video-post text.
                    binding.tvModel.text = when (it.taskType) {
                        1 -> "发布图文帖子"
                        3 -> "发布语音帖子"
                        else -> "发布视频帖子"
                    }
                    binding.tvBrowserNum.text = it.visitNum.toString()
                    binding.tvSignInNum.text = it.signinNum.toString()
                    binding.tvOnlienNum.text = it.onlineNum.toString()
                    binding.tvDiamond.text = it.surplusDia.toString()
                    // Users with sex 2 see woManDia, and everyone else, including an unset sex,
                    // sees manDia.
                    if (UserInfoHelper.getUserInfo(this).data.sex == 2) {
                        binding.tvPrizePool.text = it.woManDia.toString()
                    } else {
                        binding.tvPrizePool.text = it.manDia.toString()
                    }
                    // The bar shows the remaining share of the pool. For example, surplusDia 300
                    // and receiveDia 100 give max 400 and progress 300, so the bar is 75% full.
                    binding.pbDiamond.max = it.surplusDia + it.receiveDia
                    binding.pbDiamond.progress = it.surplusDia
                }
                if (page == 1) {
                    signAdapter.list.clear()
                }
                signAdapter.list.addAll(bean.data.signInList)
                signAdapter.notifyDataSetChanged()
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }
        groupVM.groupInfoLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                groupInfo = bean.data
                // A success code with null data leaves the screen as it was.
                if (groupInfo == null) {
                    return@observe
                }
                // When opened from a circle, role 2 hides both the quit and pay rows, and a member
                // (isJoin 2) sees only the quit row. In every other case the layout is unchanged
                // and the code continues on to load the preview.
                if (fromCircle) {
                    if (role == 2) {
                        binding.llQuit.visibility = View.GONE
                        binding.llPay.visibility = View.GONE
                    } else if (groupInfo?.isJoin == 2) {
                        binding.llQuit.visibility = View.VISIBLE
                        binding.llPay.visibility = View.GONE
                    }
                } else if (groupInfo!!.isJoin == 2) {
                    // Already a member: remember the society and open the group chat
                    val info = UserInfoHelper.getUserInfo(this@GroupJoinActivity)
                    // An existing societyShortId is never overwritten. It is filled in only when
                    // blank.
                    if (info.data.societyShortId.isNullOrBlank()) {
                        info.data.societyShortId = groupInfo!!.shortId
                        UserInfoHelper.saveUserInfo(this@GroupJoinActivity, info)
                    }
                    // finish() only marks the activity to close after this callback, so the chat
                    // launch below still runs.
                    setResult(Activity.RESULT_OK)
                    finish()
                    val bundle = Bundle()
                    bundle.putInt("chatType", 2)
                    bundle.putString("chatId", "${groupInfo?.id}")
                    bundle.putString("chatName", groupInfo!!.minGroupName)
                    bundle.putString("faceUrl", groupInfo!!.groupHeads)
                    TUICore.startActivity("GroupChatActivity", bundle)
                    return@observe
                }
                // The preview is keyed by the user id and the group's numeric id, while
                // loadGroupInfo uses shortId.
                groupVM.loadPreviewDetail("${UserInfoHelper.getUserInfo(this@GroupJoinActivity).data.id}", "${groupInfo!!.id}", page)
                ImageLoader.loadImage(groupInfo!!.groupHeads, binding.ivCover)
                binding.tvIntro.text = groupInfo!!.content
                binding.tvTitle.text = groupInfo!!.minGroupName
                binding.tvCircleId.text = "ID: ${groupInfo!!.shortId}"
                // isMoney 1 makes the group free for everyone. Otherwise the price for the user's
                // sex counts as free when it is blank, "0" or "0.0", and a sex other than 1 or 2
                // is always free. For example, a male user with nanMoney "12" is charged and sees
                // 12.
                isFree = if (groupInfo!!.isMoney == 1) {
                    true
                } else {
                    if (UserInfoHelper.getUserInfo(this@GroupJoinActivity).data.sex == 1) {
                        groupInfo?.nanMoney.isNullOrBlank() || groupInfo?.nanMoney == "0" || groupInfo?.nanMoney == "0.0"
                    } else if (UserInfoHelper.getUserInfo(this@GroupJoinActivity).data.sex == 2) {
                        groupInfo?.nvMoney.isNullOrBlank() || groupInfo?.nvMoney == "0" || groupInfo?.nvMoney == "0.0"
                    } else {
                        true
                    }
                }
                if (isFree) {
                    binding.tvPrice.visibility = View.GONE
                    binding.llEarnings.visibility = View.GONE
                } else {
                    binding.tvPrice.visibility = View.VISIBLE
                    binding.llEarnings.visibility = View.VISIBLE
                    // A sex outside 1 and 2 never reaches this branch because isFree is already
                    // true for it, so the else branch here effectively means sex 2.
                    if (UserInfoHelper.getUserInfo(this).data.sex == 1) {
                        binding.tvPrice.text = groupInfo?.nanMoney
                    } else {
                        binding.tvPrice.text = groupInfo?.nvMoney
                    }
                }
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }
        // The payment channel is taken from the selection at the moment the order arrives, not
        // from when the order was requested.
        groupVM.payOrderLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                try {
                    if (binding.ivWchat.isSelected) {
                        // Serialising the generic data and parsing it again turns it into the
                        // WeChat order fields.
                        val entity = Gson().fromJson(
                            Gson().toJson(bean.data),
                            WXPayBean.DataBean::class.java
                        )
                        val appId = entity.partnerid
                        val prepayId = entity.prepayid
                        val packageValue = entity.packageX
                        val nonceStr = entity.noncestr
                        val timeStamp = entity.timestamp
                        val sign = entity.sign
                        wxPayHelper?.pay(
                            "$appId",
                            "$prepayId",
                            "$packageValue",
                            "$nonceStr",
                            "$timeStamp",
                            "$sign"
                        )
                    } else {
                        if (binding.ivZfb.isSelected) {
                            // Alipay must run off the main thread; the result comes back through mHandler
                            val runnable = Runnable {
                                val aliPay = PayTask(this@GroupJoinActivity)
                                val result =
                                    aliPay.payV2(bean.data.toString(), true)
                                val msg = Message()
                                // 10001 is the message code that mHandler matches to recognise an
                                // Alipay result.
                                msg.what = 10001
                                msg.obj = result
                                mHandler.sendMessage(msg)
                            }
                            val payThread = Thread(runnable)
                            payThread.start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }
        groupVM.applyJoinLiveData.observe(this) { bean ->
            if (bean.code == 0) {
                // The reload is queued and then the screen closes at once, so nothing on this
                // screen reflects its result.
                groupInfo?.let { groupVM.loadGroupInfo(it.shortId) }
                ToastUtils.showToast("已申请加入店铺")
                finish()
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        // A free group joins directly. A paid group needs a selected method and sends channel 1
        // for WeChat or 2 for Alipay.
        binding.tvSave.setOnClickListener {
            groupInfo?.let {
                if (isFree) {
                    groupVM.applyGroupFreeJoin("${it.shortId}")
                } else {
                    if (binding.ivWchat.isSelected || binding.ivZfb.isSelected) {
                        groupVM.applyGroupPayJoin("${it.shortId}", if (binding.ivWchat.isSelected) 1 else 2)
                    } else {
                        ToastUtils.showToast("请选择支付方式")
                    }
                }
            }
        }
        // The two payment rows behave like radio buttons, so exactly one icon stays selected after
        // any tap.
        binding.llWchat.setOnClickListener {
            binding.ivWchat.isSelected = true
            binding.ivZfb.isSelected = false
        }
        binding.llZfb.setOnClickListener {
            binding.ivWchat.isSelected = false
            binding.ivZfb.isSelected = true
        }
        binding.llQuit.setOnClickListener {
            groupInfo?.let {
                groupVM.quitGroup("${it.id}")
            }
        }
        groupVM.quitLiveData.observe(this, {
            // The server message is shown whether the quit succeeded or not. Only success closes
            // the screen and posts QuitGroupEvent.
            ToastUtils.showToast(it.msg)
            if (it.code == 0) {
                finish()
                EventBus.getDefault().post(QuitGroupEvent())
            }
        })
        // Both adapters exist before the load request at the end of onCreate, and the preview
        // observer depends on that.
        userAdapter = GroupUserAdapter()
        binding.rvUser.adapter = userAdapter
        // Online members are laid out five per row.
        binding.rvUser.layoutManager = GridLayoutManager(this, 5)
        signAdapter = SignInAdapter(this)
        binding.rvSign.adapter = signAdapter
        binding.rvSign.layoutManager = LinearLayoutManager(this)
        fromCircle = intent.getBooleanExtra("circle_from", false)
        role = intent.getIntExtra("circle_role", 0)
        // Without a "circle_id" extra onCreate returns without loading anything, and the screen
        // stays empty.
        groupVM.loadGroupInfo(intent.getStringExtra("circle_id") ?: return)
    }

    /**
     * A Handler created with no arguments uses the looper of the thread that creates it. That is
     * the main thread here, so handleMessage can update the UI.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10001 -> {
                    val result = msg.obj as Map<String?, String?>
                    val payResult =
                        AlipayResult(result)
                    val resultStatus = payResult.resultStatus
                    // "9000" is the Alipay success status
                    if (TextUtils.equals("9000", resultStatus)) {
                        // A successful payment with no loaded group info is ignored.
                        groupInfo ?: return@handleMessage
                        // For a screen not opened from a circle, a reload that now reports
                        // membership sends the user into the group chat.
                        groupVM.loadGroupInfo(groupInfo!!.shortId)
                        EventBus.getDefault().post(CircleRefreshListEvent("${groupInfo?.id}"))
                    } else {
                        // Any status other than "9000", including cancellation, is handled as a
                        // failure.
                        Log.e("===支付失败===", "==" + payResult)
                        ToastUtil.toastLongMessage("支付失败")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Gives WeChat payments the same success path as the Alipay branch of mHandler. Events whose
     * isResult is false are ignored without any message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            groupInfo?.let {
                groupVM.loadGroupInfo(it.shortId)
                EventBus.getDefault().post(CircleRefreshListEvent("${it.id}"))
            }
        }
    }

    companion object
}
