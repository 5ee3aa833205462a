/*
 * Shows who sent a red packet, its claimed counts and amounts, and the list of claim rows. It
 * starts from a serialized RedPackInfoBean passed as "data", a bare "redId", or both, and a passed
 * bean is drawn at once and then reloaded. Each reload goes through redPackVM.getRedPackInfo. The
 * redPackInfoData observer stores the returned bean in packInfo and redraws via bindDetail.
 */
package com.by.im.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.by.im.adapter.RedPackDetailAdapter
import com.luck.picture.lib.utils.ToastUtils
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityRedPackDetailBinding
import com.torteren.secondmoveliveproject.viewmodel.RedPackViewModel
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

class RedPackDetailActivity : BaseActivityNew() {

    // view binding
    private lateinit var binding: ActivityRedPackDetailBinding

    // vm
    private lateinit var redPackVM: RedPackViewModel

    // data
    private var redId: String? = null
    private var packInfo: RedPackInfoBean? = null

    // adapter
    private lateinit var adapter: RedPackDetailAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedPackDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        redPackVM = RedPackViewModel()

        // ----------- 页面控件添加观察者,回调的处理,可以按照页面来整理函数 -----------

        // 获取红包详情
        redPackVM.redPackInfoData.observe(this, Observer {
            if (it.code == 0) {
                // Replacing packInfo means that a later refresh without redId uses the id from
                // this fresh copy.
                packInfo = it.data as RedPackInfoBean
                bindDetail()
            } else {
                if (!TextUtils.isEmpty(it.msg)) {
                    ToastUtils.showToast(this, it.msg)
                }
            }
        })

        // ----------- 页面的View相关的点击处理事件,可以按照页面来整理函数 -----------

        // 关闭页面
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 红包adapter初始化
        adapter = RedPackDetailAdapter()
        // The adapter must be attached before the intent is read, since bindDetail below fills
        // adapter.list straight away.
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)

        // 加载数据
        val data = intent.getSerializableExtra("data")
        if (data != null) {
            packInfo = data as RedPackInfoBean
            bindDetail()
            // redId is still null here, so this reload asks for packInfo's own id.
            refresh()
        }
        val extraRedId = intent.getStringExtra("redId")
        if (extraRedId == null) {
            return
        }
        // When both extras are present the bean wins, and redId is never stored or used.
        if (packInfo == null) {
            redId = extraRedId
            refresh()
        }

    }

    private fun bindDetail() {
        // Does nothing until a bean is known, either from the intent or from the server.
        val info = packInfo ?: return
        ImageLoader.loadImage(info.userheads, binding.ivAvatar)
        binding.tvTitle.text = "${info.nick}发出的红包"
        binding.tvDesc.text = info.content.toString()
        if (info.packetsType == 1) {
            // For example, 2 of 5 shares and 30 of 100 diamonds claimed reads 已领取2/5,共30/100钻.
            binding.tvTotal.text = "已领取${info.receiveNum}/${info.num},共${info.receivePrice}/${info.price}钻"
            // Each bind replaces the rows shown. Both branches render the same text.
            adapter.list.clear()
            adapter.list.addAll(info.redPacketsDetails)
            adapter.notifyDataSetChanged()
        } else {
            binding.tvTotal.text = "已领取${info.receiveNum}/${info.num},共${info.receivePrice}/${info.price}钻"
            adapter.list.clear()
            adapter.list.addAll(info.redPacketsDetails)
            adapter.notifyDataSetChanged()
        }
    }

    private fun refresh() {
        val params = HashMap<String, Any>()
        // Both the current user's id and a packet id go in the request, and redId takes precedence
        // over the bean's id.
        params["userId"] = UserInfoHelper.getUserInfo(this).data.id
        // Opened with "data" alone, the shown packet's id is sent.
        params["packetsId"] = redId ?: packInfo?.id ?: ""
        redPackVM.getRedPackInfo(params)
    }
}
