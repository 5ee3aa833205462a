/*
 * Shows the management settings of the circle passed in the "data" extra, with four on/off
 * switches and links to sub-screens. Tapping a switch first flips that field on the shared
 * circleBean and records which one in pendingSwitch. It then shows loading and asks the view model
 * to save the whole bean. The view model's updateResult drives onModifyResult, which broadcasts a
 * CircleInfoChangeEvent on success, flips the field back on failure, and then redraws all four
 * switches from the bean.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleManageBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleManageActivity : BaseActivityNew() {
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Held by reference and changed in place by the toggles; every sub-screen is started with this
     * same bean in its "data" extra.
     */
    private var circleBean: CircleBean? = null

    private lateinit var viewModel: CircleManageViewModel
    private lateinit var binding: CircleManageBinding
    /** 最近一次切换的开关类型，修改失败时据此回滚本地模型 */
    private var pendingSwitch = -1   // 1=isShare,2=isExplicit,3=isOnlineLook,4=isSignLook

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleManageBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setupRootLayout(binding.llRoot)
        EventBus.getDefault().register(this)

        viewModel = CircleManageViewModel()
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is at least started.
        viewModel.updateResult.observe(this) { wrapper -> onModifyResult(wrapper) }

        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.llNotice.setOnClickListener(this::onNoticeClick)
        binding.ivShareDynamic.setOnClickListener(this::onShareToggle)
        binding.ivShow.setOnClickListener(this::onExplicitToggle)
        binding.ivOnline.setOnClickListener(this::onOnlineLookToggle)
        binding.ivSignIn.setOnClickListener(this::onSignLookToggle)
        binding.llJoinModel.setOnClickListener(this::onJoinModelClick)
        binding.llPermission.setOnClickListener(this::onPermissionClick)
        binding.llGuard.setOnClickListener(this::onGuardClick)

        // Without the extra, onCreate stops here: the listeners are already set, but no switch
        // images or role-based rows are applied.
        val bean = (intent.getSerializableExtra("data") ?: return) as CircleBean
        circleBean = bean

        // An isMoney of 2 shows paid joining; any other value, including 0, shows free joining.
        binding.tvJoinModel.setText(if (bean.isMoney == 2) "付费加入" else "免费加入")
        // Each switch shows open only when its field is exactly 1; values such as 0 or 2 show
        // closed.
        binding.ivShareDynamic.setImageResource(if (bean.isShare == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.ivShow.setImageResource(if (bean.isExplicit == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.ivOnline.setImageResource(if (bean.isOnlineLook == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.ivSignIn.setImageResource(if (bean.isSignLook == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)

        // Rows keep their layout visibility unless changed here. Role 2 makes the join-mode,
        // explicit, online and sign-in rows visible, and role 1 shows only the join-mode and
        // explicit rows. Role 3 hides the notice and share rows instead.
        if (bean.role != 3) {
            binding.llJoinModel.setVisibility(View.VISIBLE)
            binding.vJoinModel.setVisibility(View.VISIBLE)
            binding.llShow.setVisibility(View.VISIBLE)
            binding.vShow.setVisibility(View.VISIBLE)
        }
        if (bean.role == 2) {
            binding.vOnline.setVisibility(View.VISIBLE)
            binding.llOnline.setVisibility(View.VISIBLE)
            binding.vSignIn.setVisibility(View.VISIBLE)
            binding.llSignIn.setVisibility(View.VISIBLE)
        }
        if (circleBean!!.role == 3) {
            binding.llNotice.setVisibility(View.GONE)
            binding.vNotice.setVisibility(View.GONE)
            binding.llShareDynamic.setVisibility(View.GONE)
            binding.vShare.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onModifyResult(bean: WrapperBean<*>) {
        hideLoading()
        // A code of 0 counts as success. The bean already holds the new value, so it is broadcast
        // as is, and this registered activity also receives the post in messageEvent.
        if (bean.code == 0) {
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            ToastUtils.showToast("修改成功")
        } else {
            // Reverses only the switch named by pendingSwitch, using the same flip as its toggle.
            // For example, isShare toggled from 1 to 2 returns to 1, and isOnlineLook toggled from
            // 0 to 1 returns to 0.
            when (pendingSwitch) {
                1 -> circleBean!!.isShare   = if (circleBean!!.isShare != 1) 1 else 2
                2 -> circleBean!!.isExplicit = if (circleBean!!.isExplicit != 1) 1 else 2
                3 -> circleBean!!.isOnlineLook = if (circleBean!!.isOnlineLook == 1) 0 else 1
                4 -> circleBean!!.isSignLook = if (circleBean!!.isSignLook == 1) 0 else 1
            }
            ToastUtils.showToast(bean.msg)
        }
        // Redrawn after either outcome so the images match the bean, whether it kept or reverted
        // the change.
        binding.ivShareDynamic.setImageResource(if (circleBean!!.isShare == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.ivShow.setImageResource(if (circleBean!!.isExplicit == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.ivOnline.setImageResource(if (circleBean!!.isOnlineLook == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.ivSignIn.setImageResource(if (circleBean!!.isSignLook == 1) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
    }

    private fun onBackClick(view: View) = finish()
    private fun onNoticeClick(view: View) {
        startActivity(Intent(this, CircleNoticeActivity::class.java).putExtra("data", circleBean))
    }
    private fun onShareToggle(view: View) {
        // pendingSwitch tells onModifyResult which field to undo if the save fails. The bean is
        // flipped before the request so the saved bean carries the new value.
        pendingSwitch = 1
        // Share flips between 1 and 2.
        circleBean!!.isShare = if (circleBean!!.isShare == 1) 2 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }
    private fun onExplicitToggle(view: View) {
        pendingSwitch = 2
        circleBean!!.isExplicit = if (circleBean!!.isExplicit != 1) 1 else 2
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }
    private fun onOnlineLookToggle(view: View) {
        pendingSwitch = 3
        // Online and sign-in visibility flip between 1 and 0, unlike the share and explicit
        // switches, which use 1 and 2.
        circleBean!!.isOnlineLook = if (circleBean!!.isOnlineLook == 1) 0 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }
    private fun onSignLookToggle(view: View) {
        pendingSwitch = 4
        circleBean!!.isSignLook = if (circleBean!!.isSignLook == 1) 0 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }
    private fun onJoinModelClick(view: View) {
        // If a sub-screen posts a CircleInfoChangeEvent, messageEvent picks up the bean it
        // carries.
        startActivity(Intent(this, CircleJoinModelActivity::class.java).putExtra("data", circleBean))
    }
    private fun onPermissionClick(view: View) {
        startActivity(Intent(this, CircleReleasePermissionsActivity::class.java).putExtra("data", circleBean))
    }
    private fun onGuardClick(view: View) {
        startActivity(Intent(this, CircleGuardModifyActivity::class.java).putExtra("data", circleBean))
    }

    /**
     * Runs on the main thread, so it can touch views directly. Only the join-mode label is
     * refreshed here, not the switch images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        val bean = event.bean
        circleBean = bean
        if (bean == null) return
        binding.tvJoinModel.setText(if (bean.isMoney == 2) "付费加入" else "免费加入")
    }

    companion object
}
