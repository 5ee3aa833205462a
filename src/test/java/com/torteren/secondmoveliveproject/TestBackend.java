package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** Starts the backend stand-in for a test, signs a user in and waits for the app's requests. */
public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the backend stand-in and points the app's base URL at it. */
    public static BackendServer start() {
        BackendServer backend = BackendServer.start();
        EasyHttp.setBaseUrl(backend.baseUrl());
        return backend;
    }

    /** Adds a user to the backend and stores it on the device as the app stores the signed-in user. */
    public static Map<String, Object> signIn(BackendServer backend, int id, String nick, int diamonds) {
        Map<String, Object> user = backend.addUser(id, nick, diamonds);
        // The pay password is set so packet creation goes through without its dialog. Tests remove
        // it to reach that dialog.
        user.put("payPassword", "123456");
        Context context = RuntimeEnvironment.getApplication();
        UserDataBean bean = new UserDataBean();
        bean.userId = id;
        bean.nick = nick;
        bean.pic = "";
        bean.sex = "1";
        bean.diamonds = String.valueOf(diamonds);
        bean.tengxuncode = id;
        // The user is stored three ways: the database row, the user info as an ok answer from the
        // backend, and logincode.
        UserDataDbManager.getInstance(context, UserDataDbManager.DB_NAME).getUserDataBeanDao().save(bean);
        UserInfoHelper.saveUserInfo(context, BackendServer.GSON.toJson(BackendServer.ok(user)));
        SharedPreferencesUtils.saveString(context, "logincode", String.valueOf(id));
        imLogin(id, nick);
        return user;
    }

    /** Signs a user in to the IM stand-in as the home screen does, with the nick as IM nickname. */
    public static void imLogin(int id, String nick) {
        V2TIMManager.getInstance().login(String.valueOf(id), "sig-" + id, NO_RESULT);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nick);
        V2TIMManager.getInstance().setSelfInfo(info, NO_RESULT);
        // Idled so the login and nickname callbacks run before returning. NO_RESULT turns a
        // failure into a test failure.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final V2TIMCallback NO_RESULT = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(code + " " + desc);
        }
    };

    /** What Glide was last asked to load into the view (ImageLoader2's URL), read from the view's request. */
    public static Object loadedUrl(ImageView view) throws ReflectiveOperationException {
        // Glide keeps the requested model in a private field named "model". This reflection breaks
        // if that field is renamed.
        Request request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** Runs the main looper until every request sent has been answered, chained ones too. */
    public static void await() {
        // Ten seconds in all before the wait gives up with an assertion.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (EasyHttp.runningRequests() == 0) {
                // An answer delivered on the looper may start another request. A second idle and
                // check make sure none was chained before returning.
                shadowOf(Looper.getMainLooper()).idle();
                if (EasyHttp.runningRequests() == 0) {
                    return;
                }
            }
            try {
                // Requests still run on other threads, so wait briefly before polling again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends without the assertion.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("requests still running: " + EasyHttp.runningRequests());
    }
}
