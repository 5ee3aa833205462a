package com.torteren.secondmoveliveproject.dialog

/** Builds the app's dialogs; declared here, the circles issue adds the builders. */
object DialogHelper {

    /** Told when a dialog is closed without its action. */
    interface OnCancelListener {
        fun onCancel()
    }
}
