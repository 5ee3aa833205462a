/*
 * Shows a sign-in success notice with the diamond count the caller passes in. All setup happens in
 * init, and the dialog has no buttons wired here.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.CircleSignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class CircleSignInSuccessDialog(private val context: AppCompatActivity, private val diamond: String) {


    val binding: CircleSignInSuccessBinding
    val dialog: AlertDialog

    init {
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in_success, null, false)
        //绑定控件
        binding = CircleSignInSuccessBinding.bind(view)
        //创建dialog
        dialog = DialogHelper.createAlertDialog(context, binding.rootView, 20, false)
        //显示钻石数量
        binding.tvDiamondNumber.text = diamond
    }

}
