/*
 * Stand-in for the TRTC SDK's listener (com.tencent.trtc.TRTCCloudListener), which no registry serves.
 */
package com.tencent.trtc;

import android.graphics.Bitmap;

public abstract class TRTCCloudListener {

    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
    }

    /** Receives a snapshot of a video stream. */
    public interface TRTCSnapshotListener {
        void onSnapshotComplete(Bitmap bmp);
    }
}
