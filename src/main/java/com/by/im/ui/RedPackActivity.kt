/*
 * Lets the user compose a red packet for a chat, creates it on the server and hands the new
 * packet's id back to the caller. The launching intent picks the mode. red_type 2 is an exclusive
 * packet for one receiver, and any other value is a group packet with a count. A release click
 * validates the inputs, fills params and posts them as JSON with a callback bound to redPackVM.
 * The createRedPackData observer then ends the loading state and either returns the result, shows
 * a dialog on code 1002, or toasts the server message.
 */
package com.by.im.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.ActivityRedPackBinding
import com.torteren.secondmoveliveproject.viewmodel.RedPackViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.utils.CommonDialog
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class RedPackActivity : BaseActivityNew() {

    companion object

    // view binding
    private lateinit var binding: ActivityRedPackBinding
    /**
     * Defaults to 3 when the intent has no red_type, and every value other than 2 takes the group
     * layout and the count check.
     */
    private var redType: Int = 3
    private var receiverID: String = ""
    private var receiverChatId: String = ""
    private var receiverNickname: String = ""
    private var groupID: String = ""

    // viewModel
    private lateinit var redPackVM: RedPackViewModel

    // bizParams
    private val params = HashMap<String, Any>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedPackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        redType = intent.getIntExtra("red_type", 3)
        groupID = intent.getStringExtra("group_id") ?: ""
        if (redType == 2) {
            // Receiver extras are read only for type 2, so for group packets these stay empty and
            // otherId is never sent.
            receiverID = intent.getStringExtra("receiver_id") ?: ""
            receiverChatId = intent.getStringExtra("receiver_chat_id") ?: ""
            receiverNickname = intent.getStringExtra("receiver_nickname") ?: ""
        }

        // 根据类型展示不同的UI界面
        if (redType == 2) {
            binding.llRpReceiver.visibility = View.VISIBLE
            binding.llRpCount.visibility = View.GONE
            binding.tvTitle.text = "专属红包"
            binding.tvRpReceiver.text = receiverNickname
        } else {
            binding.llRpReceiver.visibility = View.GONE
            binding.llRpCount.visibility = View.VISIBLE
            binding.tvTitle.text = "群拼手气红包"
        }

        redPackVM = RedPackViewModel()

        // ----------- 页面控件添加观察者,回调的处理,可以按照页面来整理函数 -----------

        // 创建红包返回结果
        redPackVM.createRedPackData.observe(this, Observer {
            // This observer holds the only hideLoading call that matches the showLoading made
            // before the request.
            hideLoading()
            if (it.code == 0) {
                val packId = it.data as String
                val intent = Intent()
                intent.putExtra("redId", packId)
                intent.putExtra("selectType", redType)
                // params still holds the fields of the last release click, so the caller gets the
                // greeting actually sent, including the default text used when the field was
                // empty.
                intent.putExtra("content", params["content"].toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (it.code == 1002) {
                // Code 1002 opens a CommonDialog whose cancel does nothing, which leaves the user
                // on this screen with the inputs kept.
                val setPayPwdDialog = CommonDialog(this)
                setPayPwdDialog.listener = object : CommonDialog.OnCancelListener {
                    override fun onCancel() {}
                }
                setPayPwdDialog.dialog.show()
            } else {
                if (!it.msg.isNullOrEmpty()) {
                    com.luck.picture.lib.utils.ToastUtils.showToast(this, it.msg)
                }
            }
        })

        // ----------- 页面的View相关的点击处理事件,可以按照页面来整理函数 -----------

        // 关闭页面
        binding.ivBack.setOnClickListener {
            finish()
        }
        // 发布
        binding.tvRelease.setOnClickListener {
            // 检查页面填写的数据,参数拼接
            val content = binding.etContent.text.toString().trim()
            val price = binding.etRpDiamond.text.toString().trim()
            val count = binding.etRpCount.text.toString().trim()

            // Only an empty string or a literal "0" is rejected here, and the amount is sent as
            // the typed string.
            if (price.isEmpty() || price == "0") {
                ToastUtils.showToast("请设置钻石数")
                return@setOnClickListener
            }

            // Cleared on each click so that keys from an earlier attempt, such as otherId, do not
            // carry into this request.
            params.clear()
            params["content"] = if (content.isEmpty()) "恭喜发财" else content
            params["userId"] = UserInfoHelper.getUserInfo(this).data.id
            params["groupId"] = groupID
            if (redType == 2) {
                params["otherId"] = receiverID
                // An exclusive packet always has one share, so the count field is ignored.
                params["num"] = 1
            } else {
                if (count.isEmpty() || count == "0") {
                    ToastUtils.showToast("请设置红包数")
                    return@setOnClickListener
                }
                params["num"] = count
            }
            params["price"] = price
            params["packetsType"] = redType

            // 创建红包
            showLoading()
            EasyHttp.post(BaseNetWorkAllApi.GROUP_CREATE_RED_PACK)
                .upJson(Gson().toJson(params))
                .execute(RedPackViewModel.CreateRedPackCallBack(redPackVM))

        }

    }

}
