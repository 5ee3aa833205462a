/*
 * Dialog cancel listener whose onCancel does nothing, so cancelling changes no state.
 */
package com.torteren.secondmoveliveproject.activity

import com.torteren.secondmoveliveproject.dialog.DialogHelper

/** 取消监听器 */
internal class CancelListener(private val activity: MainActivity) : DialogHelper.OnCancelListener {
    override fun onCancel() {}
}
