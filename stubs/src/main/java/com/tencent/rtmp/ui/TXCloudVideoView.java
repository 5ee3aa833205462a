/*
 * Stand-in for the TRTC SDK's video view (com.tencent.rtmp.ui.TXCloudVideoView), which no registry
 * serves: a plain view where the camera preview would show.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
