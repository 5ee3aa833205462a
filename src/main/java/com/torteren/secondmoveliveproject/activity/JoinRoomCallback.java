package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;

/**
 * Result of entering the room. On success the audio quality is applied; on failure the screen
 * closes.
 */
final class JoinRoomCallback implements VoiceRoomManager.Callback {
    final VoiceRoomNewAudienceActivity activity;

    JoinRoomCallback(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(int code, String msg) {
        if (code == 0) {
            // The audio quality is set only after a successful result.
            this.activity.voiceRoomManager.setAudioQuality(this.activity.audioQuality);
            return;
        }
        // Any nonzero code is reported as the host being offline and ends the activity.
        ToastUtils.showShort("主播未上线");
        new StringBuilder().append(this.activity.tengxunCode).append("====").append(code).append("]:").append(msg);
        this.activity.finish();
    }
}
