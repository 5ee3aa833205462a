package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;

/**
 * Result callback whose only body builds a string that is never used, so every result is ignored.
 */
final class VoiceRoomNewAudienceActivity$14 implements VoiceRoomManager.Callback {
    final VoiceRoomNewAudienceActivity activity;

    VoiceRoomNewAudienceActivity$14(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(int code, String msg) {
        new StringBuilder("====code===").append(code).append("==msg===").append(msg);
    }
}
