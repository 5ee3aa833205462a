package com.torteren.secondmoveliveproject.activity.group;

import static com.torteren.secondmoveliveproject.backend.GroupEndpoints.APPLIES;
import static com.torteren.secondmoveliveproject.backend.GroupEndpoints.addGroup;
import static com.torteren.secondmoveliveproject.backend.GroupEndpoints.apply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.by.im.event.QuitGroupEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.qcloud.tuicore.TUICore;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.GroupEndpoints.Group;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Each test signs in user 7, adds users 8 to 19 as applicants, and closes every screen it opened
 * in tearDown.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    private BackendServer backend;
    private Map<String, Object> me;
    private int refreshes;
    private int quits;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestBackend.start();
        me = TestBackend.signIn(backend, 7, "小明", 0);
        // Twelve extra users, so the load-more test can have more applicants than one page of 10
        // holds.
        for (int id = 8; id < 20; id++) {
            backend.addUser(id, "u" + id, 0);
        }
        // Started screens pile up in a static list; clearing it lets aMemberIsTakenToTheGroupChat
        // read its own start at index 0.
        TUICore.STARTED.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Screens are destroyed here rather than in each test, so a failing assertion still closes
        // them.
        opened.forEach(controller -> controller.pause().stop().destroy());
        // The paid flag is static and aPaidAnswerReloadsTheGroupAndRefreshesTheCircles sets it; it
        // is reset so later tests see unpaid orders.
        PayTask.setPaid(false);
        backend.stop();
    }

    @Subscribe
    public void onRefresh(CircleRefreshListEvent event) {
        refreshes++;
    }

    @Subscribe
    public void onQuit(QuitGroupEvent event) {
        quits++;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's component is set here, so callers only pass extras.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        opened.add(controller.setup());
        // Waits until the backend has answered the requests the screen made while starting.
        TestBackend.await();
        return controller.get();
    }

    private GroupJoinActivity join(String shortId) {
        return open(GroupJoinActivity.class, new Intent().putExtra("circle_id", shortId));
    }

    private static GroupInfoBean bean(String id) {
        GroupInfoBean bean = new GroupInfoBean();
        bean.setId(id);
        return bean;
    }

    /**
     * Group g2 is owned by user 8, so user 7 is a visitor; isMoney 2 with prices per sex.
     */
    private static Group paid(String nan, String nv) {
        Group group = addGroup("g2", "s2", 8, "付费群");
        group.info.putAll(Map.of("isMoney", 2, "nanMoney", nan, "nvMoney", nv));
        return group;
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_user)).getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickRow(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_user);
        // The list has no child views until it is measured and laid out, so getChildAt(0) would be
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(id).performClick();
        TestBackend.await();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.await();
    }

    private int requests(String path) {
        return (int) backend.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * Polls up to 500 times at 10 ms (about 5 s), idling the main looper so results posted from
     * other threads run; the final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void applicantsAreAgreedOrRefusedAndTheListReloads() {
        Group group = addGroup("g1", "s1", 7, "茶馆");
        apply(backend, "g1", 8);
        apply(backend, "g1", 9);
        // The apply id is kept so this applicant can be marked handled on the server behind the
        // screen's back.
        String third = apply(backend, "g1", 10);
        GroupCheckJoinActivity activity = open(GroupCheckJoinActivity.class, new Intent().putExtra("data", bean("g1")));
        assertEquals(3, rows(activity));

        clickRow(activity, R.id.tv_agree);
        assertTrue(group.members.contains(8));
        assertEquals(2, rows(activity));
        clickRow(activity, R.id.tv_refuse);
        assertEquals(1, rows(activity));

        // The third applicant is now handled, so refusing it must show the server's "already
        // handled" toast.
        APPLIES.get(third).put("state", 1);
        clickRow(activity, R.id.tv_refuse);
        assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReplacesThePageAndLoadMoreAppends() {
        addGroup("g1", "s1", 7, "茶馆");
        for (int id = 8; id < 20; id++) {
            apply(backend, "g1", id);
        }
        GroupCheckJoinActivity activity = open(GroupCheckJoinActivity.class, new Intent().putExtra("data", bean("g1")));
        // The first page holds 10 of the 12 applicants.
        assertEquals(10, rows(activity));
        SmartRefreshLayout refresh = activity.findViewById(R.id.sr_view);
        // An upward drag from y 500 to y 100 loads more; the two remaining rows are appended,
        // giving 12.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
        TestBackend.await();
        assertEquals(12, rows(activity));
        clickRow(activity, R.id.tv_agree);
        // Agreeing reloads from page one: 11 applicants remain, so one page shows 10.
        assertEquals(10, rows(activity));
        refresh.autoRefresh();
        TestBackend.await();
        // A refresh replaces the list rather than appending to it, so the count stays 10.
        assertEquals(10, rows(activity));
    }

    @Test
    public void aMemberIsTakenToTheGroupChat() {
        addGroup("g1", "s1", 7, "茶馆");
        GroupJoinActivity activity = join("s1");
        // User 7 owns g1, so the join screen goes straight to the chat and closes.
        assertTrue(activity.isFinishing());
        assertEquals("s1", UserInfoHelper.getUserInfo(activity).getData().getSocietyShortId());
        assertEquals("GroupChatActivity", TUICore.STARTED.get(0).getKey());
        Bundle chat = TUICore.STARTED.get(0).getValue();
        assertEquals(2, chat.getInt("chatType"));
        assertEquals("g1", chat.getString("chatId"));
    }

    @Test
    public void aVisitorSeesThePreviewAndAppliesToAFreeGroup() {
        Group group = addGroup("g1", "s1", 8, "茶馆");
        group.members.add(9);
        // Only user 8 is online; rv_user is expected to show that one row.
        group.online.add(8);
        group.signIns.add(8);
        group.signIns.add(9);
        group.jackpot = Map.of("taskType", 3, "manDia", 10, "surplusDia", 30, "receiveDia", 70);
        GroupJoinActivity activity = join("s1");
        assertEquals(1, rows(activity));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_sign)).getAdapter().getItemCount());
        assertEquals("发布语音帖子", text(activity, R.id.tv_model));
        // tv_prize_pool shows manDia.
        assertEquals("10", text(activity, R.id.tv_prize_pool));
        // The max of 100 equals surplusDia plus receiveDia here (30 + 70).
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.pb_diamond)).getMax());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_price).getVisibility());

        click(activity, R.id.tv_save);
        assertEquals("已申请加入店铺", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The apply sent on save is recorded for the signed-in user 7.
        assertEquals(7, APPLIES.values().iterator().next().get("userId"));
    }

    @Test
    public void freeMeansIsMoneyOneOrNoPriceForTheUsersSex() {
        // The expectations pin that "0.0" counts as no price and hides it, while "0.00" is shown
        // as text.
        Group group = paid("0.0", "5");
        assertEquals(View.GONE, join("s2").findViewById(R.id.tv_price).getVisibility());
        group.info.put("nanMoney", "0.00");
        assertEquals("0.00", text(join("s2"), R.id.tv_price));
        me.put("sex", 2);
        // The sex change is saved where the screen reads it, so the next join shows nvMoney.
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), BackendServer.GSON.toJson(BackendServer.ok(me)));
        assertEquals("5", text(join("s2"), R.id.tv_price));
        // isMoney 1 hides the price whatever the per-sex amounts are.
        group.info.put("isMoney", 1);
        assertEquals(View.GONE, join("s2").findViewById(R.id.tv_price).getVisibility());
    }

    @Test
    public void theChosenChannelGetsItsOrderAndAnUnpaidOrderChangesNothing() {
        paid("10", "10");
        GroupJoinActivity activity = join("s2");
        click(activity, R.id.tv_save);
        // The default channel is "1".
        assertEquals("1", backend.lastRequest(BaseNetWorkAllApi.GROUP_PAY_JOIN).get("payChannel"));
        // This answers the first order as unpaid.
        EventBus.getDefault().post(new WxPayEvent(false));
        click(activity, R.id.ll_zfb);
        click(activity, R.id.tv_save);
        assertEquals("2", backend.lastRequest(BaseNetWorkAllApi.GROUP_PAY_JOIN).get("payChannel"));
        // PayTask was left unpaid, so channel 2 ends in a failure toast that is posted later.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the load at opening asked for group info; a failed payment reloads nothing.
        assertEquals(1, requests(BaseNetWorkAllApi.GROUP_INFO));
        assertEquals(0, refreshes);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidAnswerReloadsTheGroupAndRefreshesTheCircles() {
        paid("10", "10");
        PayTask.setPaid(true);
        GroupJoinActivity activity = join("s2");
        click(activity, R.id.ll_zfb);
        click(activity, R.id.tv_save);
        // The circle refresh can arrive before the group reload has been answered, so the backend
        // is awaited after it.
        waitFor(() -> refreshes == 1);
        TestBackend.await();
        assertEquals(2, requests(BaseNetWorkAllApi.GROUP_INFO));
        // A paid answer on the other channel reloads and refreshes once more: 3 info requests and
        // 2 refreshes.
        EventBus.getDefault().post(new WxPayEvent(true));
        TestBackend.await();
        assertEquals(3, requests(BaseNetWorkAllApi.GROUP_INFO));
        assertEquals(2, refreshes);
    }

    @Test
    public void quittingFromACircleFinishesAndTellsTheChats() {
        Group group = addGroup("g1", "s1", 8, "茶馆");
        group.members.add(7);
        GroupJoinActivity activity = open(GroupJoinActivity.class,
                new Intent().putExtra("circle_id", "s1").putExtra("circle_from", true).putExtra("circle_role", 1));
        click(activity, R.id.ll_quit);
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(1, quits);
        assertFalse(group.members.contains(7));
    }

    @Test
    public void theNoticeRowOpensTheGroupNotice() {
        // No group g1 exists on the backend; the notice row still passes on the bean it was given.
        GroupManageActivity activity = open(GroupManageActivity.class, new Intent().putExtra("data", bean("g1")));
        activity.findViewById(R.id.ll_notice).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", ((GroupInfoBean) next.getSerializableExtra("data")).getId());
    }
}
