package com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;

/**
 * The video room's IM group: the host creates it, sends the room's JSON messages to it and
 * dismisses it when the room closes.
 */
public class RoomMessageSender {

    /** The result of an action: code 0 is success. */
    public interface SendCallback {
        void onResult(int code, String msg);
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    /** Creates the room's group with the given id. */
    public void createRoom(String groupId, String roomName, SendCallback callback) {
        // AVChatRoom is the IM group type used for live rooms. groupId is stored only when
        // creation succeeds.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, groupId, roomName, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                // Keeps the id the IM server returns.
                RoomMessageSender.this.groupId = id;
                callback.onResult(0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }

    /** Sends a room message (JSON) to the group as a custom message. */
    public void sendMessage(String json, SendCallback callback) {
        // Sent to whatever groupId holds at call time.
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, V2TIMManager.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                callback.onResult(0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }

    /** Dismisses the room's group. */
    public void destroyRoom() {
        // Nothing is dismissed before a group was created or after it was destroyed.
        if (groupId == null) {
            return;
        }
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Cleared without waiting for the result, so a repeated call does nothing.
        groupId = null;
    }
}
