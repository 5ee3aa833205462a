/*
 * Closes the user card popup. It then opens ChatActivity through startChat, passing the room
 * detail's tengxuncode and nick and the tag "audience".
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class CardChatClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    CardChatClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.popupWindow.dismiss();
        ChatActivity.startChat(activity, "" + activity.roomDetail.getData().getTengxuncode(), activity.roomDetail.getData().getNick(), "audience");
    }
}
