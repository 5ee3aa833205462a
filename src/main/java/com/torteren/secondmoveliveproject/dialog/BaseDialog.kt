package com.torteren.secondmoveliveproject.dialog

import android.app.Dialog
import android.content.Context

/** A dialog showing one layout. */
open class BaseDialog(context: Context, layoutId: Int) : Dialog(context) {
    init {
        // Set in init, so the layout is inflated as the dialog is constructed, before any show.
        setContentView(layoutId)
    }
}
