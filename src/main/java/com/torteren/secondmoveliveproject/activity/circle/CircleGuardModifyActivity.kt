/*
 * Lets the user edit a circle's guard settings: an on/off switch and monthly, yearly and permanent
 * prices. The form is prefilled from a CircleBean passed in the intent extra "data". Save writes
 * the form into that same bean and sends it through CircleManageViewModel. On a code 0 reply, the
 * edited bean is posted on EventBus as a CircleInfoChangeEvent and the screen closes. guardBean
 * and guardState are shared by the intent load, the switch and the save.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleGuardModifyBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleManageViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

import org.greenrobot.eventbus.EventBus

class CircleGuardModifyActivity : BaseActivityNew() {
    private lateinit var binding: CircleGuardModifyBinding
    private lateinit var vm: CircleManageViewModel
    private var guardBean: CircleBean? = null
    // 1 means the guard switch is on, 2 means it is off
    private var guardState = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)
        vm = CircleManageViewModel()
        vm.modifyGuardResult.observe(this) { bean: WrapperBean<*> ->
            hideLoading()
            // Only code 0 counts as success. Any other code shows bean.msg and leaves the form
            // open so it can be saved again.
            if (bean.code == 0) {
                EventBus.getDefault().post(CircleInfoChangeEvent(guardBean))
                ToastUtils.showToast("修改成功")
                finish()
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivGuard.setOnClickListener {
            // Any value other than 1 flips to 1. For example, a stored state of 0 becomes 1, and
            // the switch shows open.
            guardState = if (guardState == 1) {
                2
            } else {
                1
            }
            if (guardState == 1) {
                binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
            } else {
                binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
            }
        }
        binding.tvSave.setOnClickListener {
            val monthStr = binding.etPriceMonth.text.toString().trim()
            val yearStr = binding.etPriceYear.text.toString().trim()
            val everStr = binding.etPriceForever.text.toString().trim()
            // The bean is changed in place before the request, so the success event carries these
            // edited values. The prices are sent as trimmed text.
            guardBean?.guardState = guardState
            guardBean?.vipYear = yearStr
            guardBean?.vipMonth = monthStr
            guardBean?.vipEternity = everStr

            vm.modifyGroupGuard(
                guardBean!!.id.toString(),
                UserInfoHelper.getUserInfo(this).data.id.toString(),
                guardState, monthStr, yearStr, everStr
            )
        }

        // Runs after the listeners are set. Without the extra, guardState stays 1.
        intent.getSerializableExtra("data")?.let {
            val bean: CircleBean = it as CircleBean
            guardBean = bean
            guardState = bean.guardState
            // Only 1 shows the open switch. Every other state shows it closed.
            if (bean.guardState == 1) {
                binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
            } else {
                binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
            }
            binding.etPriceMonth.setText(bean.vipMonth)
            binding.etPriceYear.setText(bean.vipYear)
            binding.etPriceForever.setText(bean.vipEternity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
