/*
 * Stand-in for TUICallKit's call action (com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction):
 * accepting the ringing call starts it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.base;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;

public class TUICallingAction {

    private final TUICallKitImpl kit;
    private final CallingUserModel model;

    public TUICallingAction(TUICallKitImpl kit, CallingUserModel model) {
        this.kit = kit;
        this.model = model;
    }

    public void accept(TUICommonDefine.Callback callback) {
        kit.startCall(model);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
