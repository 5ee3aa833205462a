/*
 * Takes a TRTC video snapshot, saves it as snapshotVideo.png through ImageUtils, and queues an
 * upload task on TaskRunner with the activity's uploader and MainActivity.txCode.
 */
package com.torteren.secondmoveliveproject.activity

import android.graphics.Bitmap

import com.helper.task.core.runner.TaskRunner
import com.torteren.secondmoveliveproject.helper.SnapshotUploader
import com.torteren.secondmoveliveproject.utils.ImageUtils
import com.tencent.trtc.TRTCCloudListener

internal class SnapshotListener(private val activity: MainActivity) : TRTCCloudListener.TRTCSnapshotListener {
    override fun onSnapshotComplete(bitmap: Bitmap) {
        val uploader = activity.snapshotUploader
        // Read when the snapshot completes, so the upload carries whichever code is current when
        // the frame arrives.
        val txCode = MainActivity.txCode
        val path: String = ImageUtils.saveBitmap(activity, "snapshotVideo.png", bitmap)
        TaskRunner.getInstance()
        TaskRunner.execute(SnapshotUploader.UploadTask(uploader, path, txCode))
    }
}
