package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.ProfileEndpoints;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each test signs in user 7 and opens EditDataActivity after the profile load has been answered.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {

    private BackendServer backend;
    private Map<String, Object> me;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = TestBackend.start();
        me = TestBackend.signIn(backend, 7, "小明", 100);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private EditDataActivity open() {
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class,
                new Intent(context, EditDataActivity.class)).setup().get();
        TestBackend.await();
        return activity;
    }

    private static String text(EditDataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupWindow openPicker(EditDataActivity activity, int id) {
        activity.findViewById(id).performClick();
        // The picker is a popup, so it is taken from the application's latest popup window, not
        // the activity's views.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void clickRow(PopupWindow popup, int listId, int row) {
        RecyclerView list = popup.getContentView().findViewById(listId);
        // Idling lets the popup's list bind its rows; findViewHolderForAdapterPosition returns
        // null for rows not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_sf_or_City).performClick();
    }

    private static void confirm(PopupWindow popup) {
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        TestBackend.await();
    }

    /**
     * Arguments alternate key and value; keys must be Strings, and an odd count throws on the
     * missing last value.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @Test
    public void openingLoadsCachesAndShowsTheProfile() {
        me.putAll(map("pic", "http://img/7.png", "address", "杭州西湖区", "zhiyename", "教师", "status", 1,
                "sex", 2, "issendimg", 1, "minimgmoney", "5", "vipMap", map("isVip", "3"),
                "userAuthDtoList", Collections.singletonList(map("authNameEn", "VOICE", "status", 2)),
                "signatureDto", map("voiceUrl", "http://v/7.mp3", "seconds", 12)));
        // One load has to fan out to the stored user info, the local database, preferences and the
        // IM profile.
        EditDataActivity activity = open();

        assertFalse(activity.isLoading());
        assertEquals("杭州西湖区", text(activity, R.id.tv_address));
        assertEquals("教师", text(activity, R.id.tv_work));
        assertEquals("杭州西湖区", UserInfoHelper.getUserInfo(context).getData().getAddress());
        UserDataBean stored = UserDataDbManager.getInstance(context, "USER_DATA_BEAN").getUserDataBeanDao().loadCurrent();
        assertEquals("教师", stored.zhiyename);
        // isVip "3" from vipMap is stored as a string and becomes IM level 3.
        assertEquals("3", stored.isVip);
        // issendimg 1 and minimgmoney "5" go to isSendFile and isSendFileExplain, status 1 to
        // Shimingrenzheng and sex 2 to UserSex.
        assertEquals(1, SharedPreferencesUtils.getInt(context, "isSendFile", 0));
        assertEquals("5", SharedPreferencesUtils.getString(context, "isSendFileExplain", ""));
        assertEquals(1, SharedPreferencesUtils.getInt(context, "Shimingrenzheng", 0));
        assertEquals(2, SharedPreferencesUtils.getInt(context, "UserSex", 0));
        List<V2TIMUserFullInfo> im = new ArrayList<>();
        // The IM profile is read back through the IM SDK; its callback runs only after the await.
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("7"), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                im.addAll(infos);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        TestBackend.await();
        assertEquals("http://img/7.png", im.get(0).getFaceUrl());
        assertEquals("小明", im.get(0).getNickName());
        assertEquals(3, im.get(0).getLevel());
        // VOICE status 2 with a signature recorded: rerecord text, tip hidden, row shown with 12
        // seconds.
        assertEquals("重新录制", text(activity, R.id.tv_record_voice));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_tip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_voice_sign).getVisibility());
        assertEquals("12s", text(activity, R.id.tv_time_length));
    }

    @Test
    public void voiceRowFollowsTheVoiceAuthStatus() {
        me.put("userAuthDtoList", Collections.singletonList(map("authNameEn", "VOICE", "status", 1)));
        EditDataActivity activity = open();
        // Status 1 is pending: the row cannot be clicked and the tip is shown.
        assertEquals("审核中", text(activity, R.id.tv_record_voice));
        assertFalse(activity.findViewById(R.id.tv_record_voice).isClickable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sign_tip).getVisibility());

        me.put("userAuthDtoList", Collections.singletonList(map("authNameEn", "VOICE", "status", 0)));
        activity = open();
        assertEquals("去录制", text(activity, R.id.tv_record_voice));
        assertTrue(activity.findViewById(R.id.tv_record_voice).isClickable());

        // passed, but no signature recorded: the row stays hidden
        me.put("userAuthDtoList", Collections.singletonList(map("authNameEn", "VOICE", "status", 2)));
        activity = open();
        assertEquals("重新录制", text(activity, R.id.tv_record_voice));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_voice_sign).getVisibility());
    }

    @Test
    public void anEndedSessionSignsOutAndOpensQuickLogin() {
        // The backend no longer knows user 7, so the profile load ends the session.
        backend.users.remove(7);
        EditDataActivity activity = open();
        // Signing out leaves a stored user with id 0 and an empty login code.
        assertEquals(0, UserDataDbManager.getInstance(context, "USER_DATA_BEAN").getUserDataBeanDao().loadCurrent().userId);
        assertEquals("", SharedPreferencesUtils.getString(context, "logincode", ""));
        assertTrue(activity.isFinishing());
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingAnAddressSavesCityAndArea() {
        EditDataActivity activity = open();
        PopupWindow popup = openPicker(activity, R.id.tv_address);
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel only closes the popup; no edit request is sent.
        assertNull(backend.lastRequest(BaseNetWorkAllApi.APP_editUserInfo));

        popup = openPicker(activity, R.id.tv_address);
        // City at index 1 and its area at index 1 give "宁波鄞州区", saved to the backend's copy of the
        // user.
        clickRow(popup, R.id.rv_left, 1);
        clickRow(popup, R.id.rv_right, 1);
        confirm(popup);
        assertEquals("宁波鄞州区", text(activity, R.id.tv_address));
        assertEquals("宁波鄞州区", me.get("address"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherCityResetsTheAreaToItsFirst() {
        EditDataActivity activity = open();
        PopupWindow popup = openPicker(activity, R.id.tv_address);
        clickRow(popup, R.id.rv_left, 0);
        clickRow(popup, R.id.rv_right, 2);
        // Choosing another city moves the area back to index 0; city 2 has only 2 areas, so index
        // 2 would not exist.
        clickRow(popup, R.id.rv_left, 2);
        assertEquals(0, activity.getSelectedAreaIndex());
        assertEquals(2, ((RecyclerView) popup.getContentView().findViewById(R.id.rv_right)).getAdapter().getItemCount());
        confirm(popup);
        assertEquals("南京玄武区", me.get("address"));
    }

    @Test
    public void pickingAJobSavesIt() {
        EditDataActivity activity = open();
        PopupWindow popup = openPicker(activity, R.id.tv_work);
        clickRow(popup, R.id.rv_left, 0);
        // Choosing the second category loads its jobs into the right-hand list.
        clickRow(popup, R.id.rv_left, 1);
        RecyclerView jobs = popup.getContentView().findViewById(R.id.rv_right);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("培训师", ((TextView) jobs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sf_or_City)).getText().toString());
        clickRow(popup, R.id.rv_right, 1);
        confirm(popup);
        assertEquals("培训师", text(activity, R.id.tv_work));
        assertEquals("培训师", me.get("zhiyename"));
        // Job edits are sent with type "8".
        assertEquals("8", backend.lastRequest(BaseNetWorkAllApi.APP_editUserInfo).get("type"));
    }

    @Test
    public void emptyListsAreRefused() {
        // The job list is emptied before opening, because the screen loads it at start; the city
        // list can be emptied after.
        ProfileEndpoints.WORKS.clear();
        EditDataActivity activity = open();
        activity.getCityList().clear();
        confirm(openPicker(activity, R.id.tv_address));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        confirm(openPicker(activity, R.id.tv_work));
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(BaseNetWorkAllApi.APP_editUserInfo));
    }
}
