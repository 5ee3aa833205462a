/*
 * Stand-in for TUICallKit's common definitions (com.tencent.qcloud.tuikit.TUICommonDefine).
 */
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {

    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }
}
