package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

/**
 * Opens a private chat with the popup's user, addressed by their Tengxun code.
 */
final class ChatClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ChatClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.userPopup.dismiss();
        // The chat is keyed by getTengxuncode rather than the app user id.
        ChatActivity.start(this.activity, "" + this.activity.userInfo.getData().getTengxuncode(), this.activity.userInfo.getData().getNick());
    }
}
