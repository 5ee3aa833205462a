/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which no registry serves: a sent message.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final String sender;
    private final String groupID;

    V2TIMMessage(String msgID, String sender, String groupID) {
        this.msgID = msgID;
        this.sender = sender;
        this.groupID = groupID;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getGroupID() {
        return groupID;
    }
}
