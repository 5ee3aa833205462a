/*
 * Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloud), which no registry serves: a plain
 * stand-in for the audio and video device and the stream push. It keeps the state that the app
 * sets (room entered, role, local audio and its quality, mute, camera preview) and answers room
 * entry and snapshots through the listener on the main thread; no media is captured or sent.
 */
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;
    private int role = TRTCCloudDef.TRTCRoleAudience;
    private boolean localAudio;
    private boolean localAudioMuted;
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;
    private TXCloudVideoView preview;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Room entry never fails here and always reports 0, whatever the params and scene. The SDK
     * reports a positive elapsed time in ms on success, or a negative error code.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        room = params;
        role = params.role;
        main.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(0);
            }
        });
    }

    public void exitRoom() {
        room = null;
        localAudio = false;
        preview = null;
        main.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
        audioQuality = quality;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        preview = view;
    }

    public void stopLocalPreview() {
        preview = null;
    }

    /** Takes a snapshot of a user's video: a frame of the preview's size, in one colour. */
    public void snapshotVideo(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener snapshotListener) {
        int width = preview != null && preview.getWidth() > 0 ? preview.getWidth() : 360;
        int height = preview != null && preview.getHeight() > 0 ? preview.getHeight() : 640;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        main.post(() -> snapshotListener.onSnapshotComplete(frame));
    }

    public boolean isInRoom() {
        return room != null;
    }

    public int getRole() {
        return role;
    }

    public boolean isLocalAudioStarted() {
        return localAudio;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public boolean isPreviewing() {
        return preview != null;
    }
}
