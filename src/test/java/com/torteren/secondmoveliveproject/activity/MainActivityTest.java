package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.HomeEndpoints;
import com.torteren.secondmoveliveproject.fragment.circle.MsgCircleParentFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.NearbyFragment;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        me = TestBackend.signIn(backend, 7, "小明", 100);
        backend.addUser(8, "小红", 0);
        // the static double-click guard starts clear
        java.lang.reflect.Field last = MainActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -10 000 ms lies well before any click time the test makes, so the first click is never
        // taken as a repeat.
        last.setLong(null, -10_000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        TestBackend.await();
    }

    private static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            // One second at a time, with an await each step, so a per-minute charge is answered
            // before the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestBackend.await();
        }
    }

    private void call(boolean video) {
        // User 8 calls the signed-in user. A voice call when false, a video call when true.
        TUICallKitImpl.createInstance(app).receiveCall("8", video);
        TestBackend.await();
    }

    private static TUICallDefine.Status status() {
        return TUICallingStatusManager.sharedInstance(null).getCallStatus();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startLogsInShowsTheUserAndHidesTheInfoPanel() {
        MainActivity activity = open();
        assertEquals("7", SharedPreferencesUtils.getString(app, "logincode", ""));
        assertEquals(7, activity.userDataBean.tengxuncode);
        assertEquals("7", V2TIMManager.getInstance().getLoginUser());
        assertEquals("7", MainActivity.Companion.getTxCode());
        assertEquals("1", me.get("onlinestatus"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof NearbyFragment);
        activity.findViewById(R.id.tv_tab_circle).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MsgCircleParentFragment);
        assertEquals("小明  钻石 100", ((TextView) activity.findViewById(R.id.tv_info)).getText().toString());
        assertTrue(activity.getInfoShowing());

        // The info panel hides itself after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.getInfoShowing());
        assertEquals(View.GONE, activity.getLlInfo().getVisibility());
    }

    @Test
    public void refusedLoginShowsTheMessage() {
        backend.users.remove(7);
        open();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutAddressPicksACity() {
        MainActivity activity = open();
        AlertDialog picker = activity.getAddressPicker();
        assertTrue(picker.isShowing());
        // Item 1 is picked. It is saved both on the backend and in the stored user info.
        picker.getListView().performItemClick(null, 1, 1);
        TestBackend.await();
        assertEquals("上海", me.get("address"));
        assertEquals("上海", UserInfoHelper.getUserInfo(app).getData().getAddress());
    }

    @Test
    public void userWithAnAddressIsNotAsked() {
        me.put("address", "北京");
        UserInfoHelper.saveUserInfo(app, BackendServer.GSON.toJson(BackendServer.ok(me)));
        assertFalse(open().getAddressPicker().isShowing());
    }

    private void release(boolean force, String url, String urlNew) {
        HomeEndpoints.RELEASE.putAll(Map.of("verint", 100, "vername", "2.0", "content", "修复问题",
                "url", url, "urlnew", urlNew, "force", force));
    }

    @Test
    public void forcedUpdateDownloadsThenInstalls() throws Exception {
        // url is empty and urlnew is set, so the download must use urlnew.
        release(true, "", backend.baseUrl() + HomeEndpoints.PACKAGE_PATH);
        MainActivity activity = open();
        Dialog dialog = activity.getUpdateDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_close).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView download = dialog.findViewById(R.id.tv_download);
        download.performClick();
        // The download runs off the main thread. Poll up to 200 × 10 ms = 2 s for its finished
        // label.
        for (int i = 0; i < 200 && !download.getText().toString().equals("下载完成"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("下载完成", download.getText().toString());

        download.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void downloadAsksToAllowInstallsThenForStorage() {
        release(false, "", backend.baseUrl() + HomeEndpoints.PACKAGE_PATH);
        MainActivity activity = open();
        assertEquals(View.VISIBLE, activity.getUpdateDialog().findViewById(R.id.tv_close).getVisibility());
        TextView download = activity.getUpdateDialog().findViewById(R.id.tv_download);
        download.performClick();
        // Without install permission the first click asks first, and its positive button opens the
        // unknown-sources settings.
        AlertDialog prompt = (AlertDialog) latest();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Installs are now allowed but storage was never granted, so the download is refused with
        // a toast.
        download.performClick();
        assertEquals("没有存储权限，无法下载更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateWithoutUrlOnlyCloses() {
        // the new url is picked: empty
        release(false, backend.baseUrl() + HomeEndpoints.PACKAGE_PATH, "");
        MainActivity activity = open();
        click(activity.getUpdateDialog().findViewById(R.id.tv_download));
        assertFalse(activity.getUpdateDialog().isShowing());
    }

    @Test
    public void signInMarksTheButtonAndShowsTheResultOnce() {
        MainActivity activity = open();
        activity.findViewById(R.id.tv_sign).performClick();
        click(latest().findViewById(R.id.tv_sign_confirm));
        assertEquals("已签到", activity.getTvSign().getText().toString());
        // First day's sign-in adds 10: 100 + 10 = 110. A second sign-in is refused and the balance
        // stays 110.
        assertEquals(110, me.get("diamonds"));
        Dialog result = latest();
        assertEquals("第1天签到，获得10钻石", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        result.findViewById(R.id.tv_ok).performClick();
        assertFalse(result.isShowing());

        activity.findViewById(R.id.tv_sign).performClick();
        click(latest().findViewById(R.id.tv_sign_confirm));
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(110, me.get("diamonds"));
    }

    @Test
    public void taskDialogShowsTheSignWeekAndOpensTheTaskCenter() {
        // Two days signed already. The grid holds 7 days, and the last cell spans 2 columns.
        me.put("signDays", 2);
        MainActivity activity = open();
        click(activity.findViewById(R.id.tv_task));
        RecyclerView grid = activity.getTaskDialog().findViewById(R.id.rv_task);
        assertEquals(7, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(6));

        activity.getTaskDialog().findViewById(R.id.tv_task_center).performClick();
        assertEquals(TaskCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.getTaskDialog().isShowing());

        click(activity.findViewById(R.id.tv_task));
        activity.getTaskDialog().findViewById(R.id.tv_close).performClick();
        assertFalse(activity.getTaskDialog().isShowing());
    }

    @Test
    public void switchFlipsOnlyWhenTheServerAccepts() {
        MainActivity activity = open();
        click(activity.getIvSwitch());
        assertEquals("1", activity.getSwitchState());
        assertEquals(R.drawable.switch_on, shadowOf(activity.getIvSwitch().getDrawable()).getCreatedFromResId());
        assertEquals("已开启", ShadowToast.getTextOfLatestToast());
        click(activity.getIvSwitch());
        assertEquals("0", activity.getSwitchState());

        // With the user gone the server refuses, and the switch keeps its last state "0".
        backend.users.remove(7);
        click(activity.getIvSwitch());
        assertEquals("0", activity.getSwitchState());
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceCallIsAcceptedAndChargedEachMinuteUntilTheDiamondsRunOut() {
        // 10 diamonds at 5 per minute, charged at each full minute: 10 until 59 s, 5 at 60 s, 0 at
        // 120 s, call ended at 180 s.
        me.put("diamonds", 10);
        open();
        call(false);
        assertEquals(TUICallDefine.Status.Accept, status());
        seconds(59);
        assertEquals(10, me.get("diamonds"));
        seconds(1);
        assertEquals(5, me.get("diamonds"));
        seconds(60);
        assertEquals(0, me.get("diamonds"));
        seconds(60);
        assertEquals(TUICallDefine.Status.None, status());
        assertEquals("钻石不足，通话已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWhosePriceCannotBeReadSaysWhy() {
        // The price request fails. The call stays waiting, and the toast carries the error.
        backend.on(BaseNetWorkAllApi.APP_getCallPrice, request -> { throw new IllegalStateException("价格服务不可用"); });
        open();
        call(false);
        assertEquals(TUICallDefine.Status.Waiting, status());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("价格服务不可用"));
    }

    @Test
    public void callCostingMoreThanHeldAsksToRecharge() {
        // 4 diamonds is less than one minute's price of 5, so the call is not accepted and
        // recharge is offered. Cancelling leaves it waiting.
        me.put("diamonds", 4);
        open();
        call(false);
        assertEquals(TUICallDefine.Status.Waiting, status());
        Dialog recharge = latest();
        assertEquals("钻石不足，请先充值", ((TextView) recharge.findViewById(R.id.tv_content)).getText().toString());
        recharge.findViewById(R.id.tv_cancel).performClick();
        assertFalse(recharge.isShowing());
        assertEquals(TUICallDefine.Status.Waiting, status());
    }

    @Test
    public void videoCallOnFreeTimeSpendsItBeforeTheDiamonds() {
        // 60 s of free time is spent first: after 60 s it is 0 and the 4 diamonds are untouched.
        // At 120 s they don't cover the next minute, so the call ends.
        me.put("diamonds", 4);
        me.put("freetime", 60);
        open();
        call(true);
        assertEquals(TUICallDefine.Status.Accept, status());
        seconds(60);
        assertEquals(0, me.get("freetime"));
        assertEquals(4, me.get("diamonds"));
        assertEquals(TUICallDefine.Status.Accept, status());
        seconds(60);
        assertEquals(TUICallDefine.Status.None, status());
    }

    @Test
    public void videoBalanceCheckEndsTheCallWhenTheDiamondsAreGone() {
        me.put("diamonds", 10);
        open();
        call(true);
        assertEquals(TUICallDefine.Status.Accept, status());
        // The balance drops to 5 during the call. The check at the 10th second sees it and ends
        // the call, 9 seconds in is still accepted.
        me.put("diamonds", 5);
        seconds(9);
        assertEquals(TUICallDefine.Status.Accept, status());
        seconds(1);
        assertEquals(TUICallDefine.Status.None, status());
        assertEquals("钻石不足，通话即将结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoCallSnapshotIsUploaded() throws Exception {
        open();
        call(true);
        // The snapshot is uploaded off the looper. Poll up to 200 × 10 ms for it.
        for (int i = 0; i < 200 && HomeEndpoints.SNAPSHOTS.get("7") == null; i++) {
            Thread.sleep(10);
            TestBackend.await();
        }
        assertNotNull(HomeEndpoints.SNAPSHOTS.get("7"));
        assertEquals("7", backend.lastRequest(BaseNetWorkAllApi.APP_uploadSnapshot).get("userid"));
    }
}
