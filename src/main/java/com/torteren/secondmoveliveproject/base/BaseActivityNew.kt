package com.torteren.secondmoveliveproject.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: the immersive status bar and the loading indicator.
 */
open class BaseActivityNew : AppCompatActivity() {

    /**
     * Whether the screen draws under a transparent status bar. (Not named isImmersive: that getter
     * would clash with Activity.isImmersive().)
     */
    open val isImmersiveMode: Boolean = true

    private var loadingDialog: Dialog? = null

    /** Sets the screen's root layout up: under an immersive status bar it is padded below the bar. */
    fun setupRootLayout(view: View) {
        // Window.statusBarColor exists only from Lollipop on, so older devices keep the plain
        // layout.
        if (!isImmersiveMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        window.statusBarColor = Color.TRANSPARENT
        // Content now lays out under the status bar. The padding below keeps the root's content
        // clear of it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // 0 when the platform has no such dimension, and the padding then stays as it was.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (id > 0) resources.getDimensionPixelSize(id) else 0
        // Adds to the existing top padding, e.g. 16 px plus a 72 px bar gives 88 px. A second call
        // on the same view pads again.
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** Shows content in a popup at the bottom of the screen, over the dimmed screen. */
    fun showBottomPopup(content: View): PopupWindow {
        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Dims the screen to half opacity. This method sets no dismiss listener to undo it.
        window.attributes = window.attributes.apply { alpha = 0.5f }
        popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        return popup
    }

    fun showLoading() {
        // One dialog per activity, made on first use and reused.
        if (loadingDialog == null) {
            loadingDialog = Dialog(this).apply {
                setContentView(ProgressBar(this@BaseActivityNew))
                // Back does not close it; only hideLoading or onDestroy does.
                setCancelable(false)
            }
        }
        // Showing a dialog on a finishing activity can throw a window token error.
        if (!isFinishing) {
            loadingDialog?.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** Whether the loading indicator shows. */
    fun isLoading(): Boolean = loadingDialog?.isShowing == true

    override fun onDestroy() {
        // Dismissed before the activity goes, so its window does not leak.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
