/*
 * Stand-in for the app's TUICallKit (com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl): a plain
 * one-to-one call service. An incoming call rings the app's handler with the caller and an action to
 * accept it; an accepted call ticks the call timer once a second until it is hung up.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

public final class TUICallKitImpl {

    public interface OnTimeListener {
        void timeChange(int time, CallingUserModel model);
    }

    public interface OnCallReceivedListener {
        void onCallReceived(CallingUserModel model, TUICallingAction action);
    }

    private static TUICallKitImpl instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnTimeListener timeListener;
    private OnCallReceivedListener callListener;
    private Runnable tick;

    private TUICallKitImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUICallKitImpl createInstance(Context context) {
        if (instance == null) {
            instance = new TUICallKitImpl(context);
        }
        return instance;
    }

    public void setOnTimeListener(OnTimeListener listener) {
        timeListener = listener;
    }

    public void setOnCallReceivedListener(OnCallReceivedListener listener) {
        callListener = listener;
    }

    /** A call from another user reaches this device. */
    public void receiveCall(String callerId, boolean video) {
        CallingUserModel model = new CallingUserModel();
        model.userId = callerId;
        model.isVideoAvailable = video;
        model.isAudioAvailable = !video;
        TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Waiting);
        main.post(() -> {
            if (callListener != null) {
                callListener.onCallReceived(model, new TUICallingAction(this, model));
            }
        });
    }

    public void startCall(CallingUserModel model) {
        TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Accept);
        endCall();
        int[] seconds = {0};
        tick = new Runnable() {
            @Override
            public void run() {
                seconds[0]++;
                if (timeListener != null) {
                    timeListener.timeChange(seconds[0], model);
                }
                main.postDelayed(this, 1000);
            }
        };
        main.postDelayed(tick, 1000);
    }

    /** Ends the current call; false when there is none. */
    public boolean endCall() {
        if (tick == null) {
            return false;
        }
        main.removeCallbacks(tick);
        tick = null;
        return true;
    }
}
