/*
 * Handles the update dialog's main button. With an empty URL it just closes the dialog. Once the
 * label reads 下载完成 it installs the downloaded APK. Otherwise it starts a download: it marks the
 * DownloadManager singleton as downloading, sets an idle progress listener, and then passes two
 * gates in order. The first is the install-unknown-apps permission on Android 8.0 and later, and
 * the second is storage write permission through AndPermission, whose granted handler receives the
 * URL.
 */
package com.torteren.secondmoveliveproject.activity

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.torteren.secondmoveliveproject.utils.download.DownloadManager
import com.torteren.secondmoveliveproject.utils.download.DownloadPermissionDenied
import com.torteren.secondmoveliveproject.utils.download.DownloadPermissionGranted
import com.torteren.secondmoveliveproject.utils.download.InstallSettingsAction
import com.torteren.secondmoveliveproject.utils.download.ProgressListener
import com.yanzhenjie.permission.AndPermission

/** 下载点击监听器 */
internal class DownloadClickListener(
    private val activity: MainActivity,
    private val url: String,
    private val textView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (url == "") {
            activity.updateDialog.dismiss()
            return
        }
        // The button text also serves as state. DownloadProgressListener sets it to this value on
        // completion, so a later tap installs instead of downloading again.
        if (TextUtils.equals(textView.text.toString(), "下载完成")) {
            DownloadManager.getInstance().installApk(activity)
            return
        }

        // Set before the permission checks, so the flag is already true even if a permission is
        // then refused.
        DownloadManager.getInstance().isDownloading = true
        // Replaces the shared manager's progress listener with one that ignores every event.
        DownloadManager.getInstance().progressListener = object : ProgressListener {
            override fun onStart() {}

            override fun progress(progress: Int) { //下载进度回调
            }
        }
        val manager = DownloadManager.getInstance()
        val context: Activity = activity
        val downloadUrl = url
        // Android 8.0 起需要允许安装未知来源应用
        if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls()) {
            AlertDialog.Builder(context).setTitle("安装权限")
                .setMessage("需要打开允许来自此来源，请去设置中开启此权限")
                .setNegativeButton("取消", null).setPositiveButton("确定", InstallSettingsAction(manager, context)).show()
            return
        }
        AndPermission.with(context).permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted(DownloadPermissionGranted(manager, context, downloadUrl)).onDenied(DownloadPermissionDenied(manager, context)).start()
    }
}
