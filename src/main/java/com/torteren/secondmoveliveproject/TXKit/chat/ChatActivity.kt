package com.torteren.secondmoveliveproject.TXKit.chat

import android.content.Context
import android.content.Intent
import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** The private chat with one user (extras chatId, chatName; identity when opened from a room). */
class ChatActivity : BaseActivityNew() {
    companion object {
        @JvmStatic
        fun start(context: Context, chatId: String, chatName: String) {
            // From a context that is not an Activity, the platform requires
            // FLAG_ACTIVITY_NEW_TASK; no flags are added here.
            context.startActivity(intent(context, chatId, chatName))
        }

        /** Opens the chat from a room; identity names the room side that opened it. */
        @JvmStatic
        fun startChat(context: Context, chatId: String, chatName: String, identity: String) {
            context.startActivity(intent(context, chatId, chatName).putExtra("identity", identity))
        }

        /**
         * The receiving screen reads these extras by the keys "chatId" and "chatName".
         */
        private fun intent(context: Context, chatId: String, chatName: String) =
            Intent(context, ChatActivity::class.java).putExtra("chatId", chatId).putExtra("chatName", chatName)
    }
}
