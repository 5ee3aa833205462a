/*
 * Shows the circle "more" settings sheet. This class wires only tvCancel, which dismisses the
 * dialog. Other view handling is left to the caller through the public binding.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.databinding.CircleSetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class CircleSetMoreDialog(private val context: AppCompatActivity) {

    /**
     * Public so the caller can reach the other views; setUp in init assigns it before any use.
     */
    lateinit var binding: CircleSetMoreBinding
    lateinit var dialog: Dialog

    init {
        setUp()
    }

    private fun setUp() {
        binding = CircleSetMoreBinding.inflate(context.layoutInflater)
        dialog = DialogHelper.createDialog(binding.root)

        binding.tvCancel.setOnClickListener { onCancelClicked() }
    }

    private fun onCancelClicked() {
        dialog.dismiss()
    }
}
