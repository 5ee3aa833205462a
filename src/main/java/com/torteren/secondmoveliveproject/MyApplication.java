package com.torteren.secondmoveliveproject;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qcloudnew.tim.uikit.TUIKit;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.torteren.secondmoveliveproject.base.ActivityStackManager;

/** One-time set-up: the image pipeline, the HTTP layer and the activity stack. */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for anything the following inits call.
        instance = this;
        Fresco.initialize(this);
        Utils.init(this);
        TUIKit.init(this);
        V2TIMManager.getInstance().initSDK(this, 0, new V2TIMSDKConfig());
        // Must run before any request. Before it, requests get no base URL and no token.
        EasyHttp.init(this, getString(R.string.api_base_url));
        // Only activities created after this call are tracked.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
