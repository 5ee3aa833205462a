package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;

/**
 * Result callback whose only body builds a string that is never used, so every result is ignored.
 */
final class LeaveSeatCallback implements VoiceRoomManager.Callback {
    final VoiceRoomNewAudienceActivity activity;

    LeaveSeatCallback(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(int code, String msg) {
        new StringBuilder("====code===").append(code).append("==msg===").append(msg);
    }
}
