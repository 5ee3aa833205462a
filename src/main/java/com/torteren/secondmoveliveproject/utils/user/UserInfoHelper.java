package com.torteren.secondmoveliveproject.utils.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

/** The signed-in user's profile, kept as the backend's JSON. */
public final class UserInfoHelper {

    private static final String KEY = "userInfo";

    private UserInfoHelper() {
    }

    /** The stored profile, or an empty one when none is stored. */
    public static MinePersonalBean getUserInfo(Context context) {
        String json = SharedPreferencesUtils.getString(context, KEY, "");
        MinePersonalBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, MinePersonalBean.class);
        return bean == null ? new MinePersonalBean() : bean;
    }

    public static void saveUserInfo(Context context, String json) {
        SharedPreferencesUtils.saveString(context, KEY, json);
    }

    public static void saveUserInfo(Context context, MinePersonalBean bean) {
        saveUserInfo(context, new Gson().toJson(bean));
    }
}
