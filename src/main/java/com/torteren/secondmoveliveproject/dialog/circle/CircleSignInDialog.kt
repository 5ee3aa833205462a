/*
 * Shows a sign-in prompt built in init. Its confirm button opens CircleSignInActivity with the
 * given CircleSignInInfoBean and then dismisses the prompt. The caller shows dialog.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class CircleSignInDialog(private val context: AppCompatActivity, private val bean: CircleSignInInfoBean) {


    private val binding: CircleSignInBinding
    val dialog: AlertDialog

    init {
        val view = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in, null, false)
        //绑定控件
        binding = CircleSignInBinding.bind(view)
        //创建dialog
        dialog = DialogHelper.createAlertDialog(context, binding.rootView, 20, true)
        binding.tvConfirm.setOnClickListener { openSignInDetail() }
    }

    /**
     * 跳转到签到详情
     */
    private fun openSignInDetail() {
        // The bean goes into the Intent under the key "signInData", so CircleSignInActivity must
        // read that same key. This putExtra overload needs a Parcelable or Serializable value.
        context.startActivity(
            Intent(context, CircleSignInActivity::class.java)
                .putExtra("signInData", bean)
        )
        // The dialog is dismissed only after startActivity has been called.
        dialog.dismiss()
    }

}
