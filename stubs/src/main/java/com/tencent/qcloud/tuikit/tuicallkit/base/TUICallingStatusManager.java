/*
 * Stand-in for TUICallKit's call status holder (com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager).
 */
package com.tencent.qcloud.tuikit.tuicallkit.base;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public final class TUICallingStatusManager {

    private static final TUICallingStatusManager INSTANCE = new TUICallingStatusManager();
    private TUICallDefine.Status status = TUICallDefine.Status.None;

    public static TUICallingStatusManager sharedInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void updateCallStatus(TUICallDefine.Status status) {
        this.status = status;
    }

    public synchronized TUICallDefine.Status getCallStatus() {
        return status;
    }
}
