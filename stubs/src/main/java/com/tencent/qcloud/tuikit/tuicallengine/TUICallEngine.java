/*
 * Stand-in for TUICallEngine (com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine): hanging up
 * ends the call that TUICallKitImpl holds and stops its timer.
 */
package com.tencent.qcloud.tuikit.tuicallengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;

public final class TUICallEngine {

    private static TUICallEngine instance;
    private final Context context;

    private TUICallEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUICallEngine createInstance(Context context) {
        if (instance == null) {
            instance = new TUICallEngine(context);
        }
        return instance;
    }

    public void hangup(TUICommonDefine.Callback callback) {
        boolean inCall = TUICallKitImpl.createInstance(context).endCall();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inCall) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "no call");
            }
        });
    }
}
