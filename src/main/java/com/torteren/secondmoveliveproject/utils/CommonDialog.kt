package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import com.torteren.secondmoveliveproject.R

/** Asks the user to set a pay password first; closing it reports to [listener]. */
class CommonDialog(activity: Activity) {

    var listener: OnCancelListener? = null
    val dialog: Dialog = Dialog(activity)

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null)
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dialog.dismiss()
            listener?.onCancel()
        }
        dialog.setContentView(view)
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
