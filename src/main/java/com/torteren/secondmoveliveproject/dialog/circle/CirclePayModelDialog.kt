/*
 * Offers three pay modes and reports the chosen one as an integer through OnPayModeSelectListener.
 * Each option row reports its code and then dismisses the dialog. Cancel dismisses it without a
 * callback.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import com.torteren.secondmoveliveproject.databinding.CirclePayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class CirclePayModelDialog(private val act: Activity) {

    private lateinit var binding: CirclePayModelBinding
    lateinit var dialog: Dialog

    /**
     * If this is null, tapping an option still dismisses the dialog but reports nothing.
     */
    var listener: OnPayModeSelectListener? = null

    init {
        setUp()
    }

    private fun setUp() {
        binding = CirclePayModelBinding.inflate(act.layoutInflater)
        dialog = DialogHelper.createDialog(binding.root)

        binding.tvCancel.setOnClickListener { onCancelClicked() }
        binding.llMonth.setOnClickListener { onMonthClicked() }
        binding.llYear.setOnClickListener { onYearClicked() }
        binding.llForever.setOnClickListener { onForeverClicked() }

    }

    private fun onCancelClicked() {
        dialog.dismiss()
    }

    /**
     * llForever sends 3, llMonth sends 1 and llYear sends 2. The number is the only value passed,
     * so renumbering changes what every listener receives.
     */
    private fun onForeverClicked() {
        listener?.onPayModeSelected(3)
        dialog.dismiss()
    }

    private fun onMonthClicked() {
        listener?.onPayModeSelected(1)
        dialog.dismiss()
    }

    private fun onYearClicked() {
        listener?.onPayModeSelected(2)
        dialog.dismiss()
    }

    companion object

    /**
     * 付费模式选择回调接口
     */
    interface OnPayModeSelectListener {
        // mode：1 按月，2 按年，3 永久
        fun onPayModeSelected(mode: Int)
    }
}
