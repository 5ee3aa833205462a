/*
 * Stand-in for TUICallKit's user model (com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel).
 */
package com.tencent.qcloud.tuikit.tuicallkit.base;

public class CallingUserModel {
    public String userId;
    public boolean isVideoAvailable;
    public boolean isAudioAvailable;
}
