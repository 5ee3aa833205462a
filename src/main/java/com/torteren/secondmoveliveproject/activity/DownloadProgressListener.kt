/*
 * Copies DownloadManager events onto the update dialog's button and progress bar. Each callback
 * posts its view change through runOnUiThread, so views are only touched on the main thread, and
 * the companion helpers hold the actual updates. Start disables the button and shows the bar.
 * Pause enables it again. Progress writes the percentage to both bar and label. Completion enables
 * the button with the 下载完成 label that DownloadClickListener checks to switch to install.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.torteren.secondmoveliveproject.utils.download.DownloadManager

/** 下载进度监听器 */
internal class DownloadProgressListener(
    private val activity: MainActivity,
    private val textView: TextView,
    private val progressBar: ProgressBar
) : DownloadManager.DownloadListener {

    companion object {
        private fun showDownloading(textView: TextView, progressBar: ProgressBar) {
            textView.isEnabled = false
            progressBar.visibility = View.VISIBLE
        }

        private fun enableButton(textView: TextView) {
            textView.isEnabled = true
        }

        private fun showDownloadComplete(textView: TextView) {
            textView.isEnabled = true
            textView.text = "下载完成"
        }

        /**
         * For example, 42 sets the bar to 42 and the label to 下载42%.
         */
        private fun showProgressText(progressBar: ProgressBar, progressText: Int, textView: TextView) {
            progressBar.progress = progressText
            textView.text = "下载${progressText}%"
        }
    }

    override fun onDownloadStart() {
        activity.runOnUiThread { showDownloading(textView, progressBar) }
    }

    override fun onDownloadPause() {
        activity.runOnUiThread { enableButton(textView) }
    }

    override fun onDownloadComplete() {
        activity.runOnUiThread { showDownloadComplete(textView) }
    }

    override fun updateProgress(i: Int) {
        activity.runOnUiThread { showProgressText(progressBar, i, textView) }
    }
}
