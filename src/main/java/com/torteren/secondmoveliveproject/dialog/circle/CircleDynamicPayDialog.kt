/*
 * Builds the pay-settings dialog for a circle post, loads its initial state from the
 * CircleDynamicRequest it is given and writes the form back into that same object. Three flags
 * hold the dialog's state: the pay switch, the zero-preview option and the custom-count option.
 * Row taps, the count field's text watcher and the initial load keep the last two mutually
 * exclusive. Either button copies the form into data and, when a listener is set, passes data to
 * it and dismisses the dialog. Confirm first runs a chain of checks.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPayBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * data is edited in place: both submit paths assign its fields directly and hand the same instance
 * to onConfirm.
 */
class CircleDynamicPayDialog(private val act: Activity, private val data: CircleDynamicRequest) {


    private lateinit var binding: CircleDynamicPayBinding
    /**
     * Assigned in setUp from init, so the caller can show it right after construction.
     */
    lateinit var dialog: Dialog

    /**
     * When null, either button still writes the form into data but leaves the dialog open.
     */
    var listener: OnConfirmListener? = null

    private var moneyEnabled = false
    /**
     * freeSelected and imageNumSelected are never both true after a toggle, but both can be false,
     * for example after tapping the selected option a second time.
     */
    private var freeSelected = false
    private var imageNumSelected = false

    init {
        setUp()
    }

    private fun setUp() {
        binding = CircleDynamicPayBinding.inflate(act.layoutInflater)
        dialog = DialogHelper.createDialog(binding.root)

        // The cancel button runs submitPayInfo, so it also writes the form into data.
        binding.tvCancel.setOnClickListener { submitPayInfo() }
        binding.tvConfirm.setOnClickListener { submitPayInfoChecked() }
        binding.ivOpenPay.setOnClickListener { toggleMoneyEnabled() }
        binding.tvTextImage.setOnClickListener { toggleFreeSelected() }
        binding.llImage.setOnClickListener { toggleImageNumSelected() }
        binding.etTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any non-empty count clears the zero-preview choice and selects the custom-count
                // row. Clearing the text changes nothing.
                if (!TextUtils.isEmpty(s)) {
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    freeSelected = false
                    imageNumSelected = true
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    binding.cbImage.isChecked = imageNumSelected

                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Only the value 1 turns the switch on; any other value starts it off.
        moneyEnabled = data.isMoney == 1
        binding.ivOpenPay.setImageResource(if (moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.etPrice.setText(data.moneyNum)
        // cbImage starts checked if either the video flag or the image flag is 1; after that each
        // toggle sets it.
        if (data.isMoneyVideo == 1 || data.isMoneyimage == 1) {
            binding.cbImage.isChecked = true
        }
        if (!TextUtils.isEmpty(data.isMoneyimageNum)) {
            // "0" selects the zero-preview option. Any other non-empty value selects the custom
            // count and fills etTotal. Null or empty leaves both options off.
            if (data.isMoneyimageNum == "0") {
                freeSelected = true
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            } else {
                imageNumSelected = true
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                binding.etTotal.setText(data.isMoneyimageNum ?: "")
            }

        }
    }

    /** 切换付费开关 */
    private fun toggleMoneyEnabled() {
        // Only the flag and the icon change here; data is updated on submit.
        moneyEnabled = !moneyEnabled
        binding.ivOpenPay.setImageResource(
            if (moneyEnabled) R.drawable.mine_switch_open
            else R.drawable.mine_switch_close
        )
    }

    /** 切换预览数量为 0 */
    private fun toggleFreeSelected() {
        freeSelected = !freeSelected
        if (!freeSelected) {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            // 互斥：关闭自定义预览数量
            imageNumSelected = false
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        // cbImage follows freeSelected. Tapping the selected option again unchecks it, and confirm
        // then stops at the content check.
        binding.cbImage.isChecked = freeSelected
    }

    /** 切换自定义预览数量 */
    private fun toggleImageNumSelected() {
        imageNumSelected = !imageNumSelected
        if (!imageNumSelected) {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            // 互斥：关闭 0 预览数量
            freeSelected = false
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        // Same rule as in toggleFreeSelected: the content box follows the custom-count flag.
        binding.cbImage.isChecked = imageNumSelected
    }

    /**
     * Writes every field without validation, and takes the content flags from cbImage.isChecked.
     */
    private fun submitPayInfo() {
        data.isMoney = if (moneyEnabled) 1 else 0
        data.moneyNum = binding.etPrice.text.toString().trim()
        // 付费内容
        data.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        data.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        // Unlike the checked path, this stores the etTotal text even when the zero-preview option
        // is selected.
        data.isMoneyimageNum = binding.etTotal.text.toString().trim()

        // 没有监听时不关闭弹窗
        listener?.let {
            it.onConfirm(data)
            dialog.dismiss()
        }
    }

    private fun submitPayInfoChecked() {
        // Checks run in order: pay switch on, non-blank price, content box checked, then a
        // positive count if the custom count is selected. Each failure shows a toast and returns
        // before data is changed.
        if (!moneyEnabled) {
            ToastUtils.showToast("\u672a\u5f00\u542f\u4ed8\u8d39")
            return
        }
        val priceStr = binding.etPrice.text.toString().trim()
        if (priceStr.isBlank()) {
            ToastUtils.showToast("\u672a\u8bbe\u7f6e\u4ed8\u8d39\u91d1\u989d")
            return
        }

        val contentChecked= binding.cbImage.isChecked
        if (!contentChecked){
            ToastUtils.showToast("\u4ed8\u8d39\u5185\u5bb9\u672a\u586b\u5199\u5b8c\u6574\uff0c\u8bf7\u9009\u62e9\u4ed8\u8d39\u5185\u5bb9")
            return
        }

        // Worked case: "007" trims to "7", passes, and is stored unchanged as "007". "000" trims
        // to "" and is rejected.
        if (imageNumSelected) {
            val numStr = binding.etTotal.text.toString().trim()
            // Any run of zeros, "0" or "00", is rejected.
            if (numStr.isBlank() || numStr.trimStart('0').isEmpty()) {
                ToastUtils.showToast("\u8bf7\u8bbe\u7f6e\u5927\u4e8e0\u9884\u89c8\u6570\u91cf")
                return
            }
        }
        // When neither option is selected, the else branch still stores the etTotal text, which
        // may be empty.
        if (freeSelected) data.isMoneyimageNum = "0"
        else data.isMoneyimageNum = binding.etTotal.text.toString().trim()

        // 付费内容
        data.isMoney = if (moneyEnabled) 1 else 0
        data.moneyNum = binding.etPrice.text.toString().trim()
        data.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        data.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        // isMoneyvoice is set only here, not in submitPayInfo.
        data.isMoneyvoice = if (binding.cbImage.isChecked) 1 else 0
        listener?.let {
            it.onConfirm(data)
            dialog.dismiss()
        }
    }


    interface OnConfirmListener {
        fun onConfirm(request: CircleDynamicRequest)
    }

}
