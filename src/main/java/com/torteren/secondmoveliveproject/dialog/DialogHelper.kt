package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager

/** Builds the app's dialogs. */
object DialogHelper {

    /** Told when a dialog is closed without its action. */
    interface OnCancelListener {
        fun onCancel()
    }

    /** A dialog showing view. */
    fun createDialog(view: View): Dialog = Dialog(view.context).apply { setContentView(view) }

    /** A dialog showing view, margin dp from the screen's sides; cancelable by back and outside taps. */
    fun createAlertDialog(context: Context, view: View, margin: Int, cancelable: Boolean): AlertDialog {
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create()
        dialog.setOnShowListener {
            val metrics = context.resources.displayMetrics
            // Width is the screen width minus margin dp on each side. For example, margin 20 at
            // density 3 on a 1080 px screen gives 1080 - 120 = 960 px. Height wraps the content.
            dialog.window?.setLayout(metrics.widthPixels - (2 * margin * metrics.density).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
