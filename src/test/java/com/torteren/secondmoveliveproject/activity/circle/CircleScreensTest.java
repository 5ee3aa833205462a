package com.torteren.secondmoveliveproject.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.CircleEndpoints;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent;
import com.torteren.secondmoveliveproject.fragment.circle.SignInFragment;
import com.torteren.secondmoveliveproject.fragment.circle.SignInRankFragment;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private BackendServer backend;
    private CircleInfoChangeEvent changed;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "小明", 100);
        backend.addUser(8, "小红", 0);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        closeAll();
        backend.stop();
    }

    /** Destroys the activities the test opened, so that none stays subscribed to events. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    @Subscribe
    public void onChange(CircleInfoChangeEvent event) {
        changed = event;
    }

    /** Starts an activity with its extras as its callers do and lays it out. */
    public static <T extends Activity> T open(Class<T> type, Intent extras) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup();
        OPEN.add(controller);
        TestBackend.await();
        layout(controller.get());
        return controller.get();
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A finger pulling the view down (dy > 0, refresh) or up (load more), then the answers. */
    public static void pull(View view, int dy) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
        TestBackend.await();
        layout((Activity) view.getContext());
    }

    public static View row(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static Intent data(Map<String, Object> circle, int role) {
        Map<String, Object> bean = new HashMap<>(circle);
        bean.put("role", role);
        return new Intent().putExtra("data", BackendServer.GSON.fromJson(BackendServer.GSON.toJson(bean), CircleBean.class));
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerFlipsASwitchAndSeesTheOwnerRows() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 7, "读书会");
        CircleManageActivity activity = open(CircleManageActivity.class, data(circle, 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_online).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share_dynamic).getVisibility());
        assertEquals("免费加入", text(activity, R.id.tv_join_model));

        activity.findViewById(R.id.iv_share_dynamic).performClick();
        TestBackend.await();

        assertEquals(2, circle.get("isShare"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.mine_switch_close, image(activity, R.id.iv_share_dynamic));
        assertEquals(circle.get("id"), changed.getBean().getId());
    }

    @Test
    public void memberIsRefusedAndTheSwitchRollsBack() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 8, "读书会");
        CircleManageActivity activity = open(CircleManageActivity.class, data(circle, 3));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_share_dynamic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_online).getVisibility());

        activity.findViewById(R.id.iv_sign_in).performClick();
        TestBackend.await();

        assertEquals("只有圈主可以修改", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.mine_switch_close, image(activity, R.id.iv_sign_in));
        activity.findViewById(R.id.iv_sign_in).performClick();
        TestBackend.await();
        assertEquals("1", backend.lastRequest("app/circle/updateCircle").get("isSignLook"));
    }

    @Test
    public void rowsOpenTheirScreensWithTheCircleAndAChangeRedrawsTheJoinMode() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 7, "读书会");
        CircleManageActivity activity = open(CircleManageActivity.class, data(circle, 2));
        int[] rows = {R.id.ll_notice, R.id.ll_join_model, R.id.ll_permission, R.id.ll_guard};
        Class<?>[] screens = {CircleNoticeActivity.class, CircleJoinModelActivity.class,
                CircleReleasePermissionsActivity.class, CircleGuardModifyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("读书会", ((CircleBean) started.getSerializableExtra("data")).getName());
        }
        CircleBean paid = new CircleBean();
        paid.setMoney(2);
        EventBus.getDefault().post(new CircleInfoChangeEvent(paid));
        assertEquals("付费加入", text(activity, R.id.tv_join_model));
    }

    @Test
    public void guardPricesAreSavedAndTheScreenCloses() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 7, "读书会");
        CircleGuardModifyActivity activity = open(CircleGuardModifyActivity.class, data(circle, 2));
        assertEquals(R.drawable.mine_switch_close, image(activity, R.id.iv_guard));
        activity.findViewById(R.id.iv_guard).performClick();
        assertEquals(R.drawable.mine_switch_open, image(activity, R.id.iv_guard));
        ((EditText) activity.findViewById(R.id.et_price_month)).setText(" 10 ");
        ((EditText) activity.findViewById(R.id.et_price_year)).setText("100");
        ((EditText) activity.findViewById(R.id.et_price_forever)).setText("1000");
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await();

        assertEquals(1, circle.get("guardState"));
        assertEquals("10", circle.get("vipMonth"));
        assertEquals("1000", changed.getBean().getVipEternity());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedGuardPricesShowTheMessageAndStay() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 7, "读书会");
        CircleGuardModifyActivity activity = open(CircleGuardModifyActivity.class, data(circle, 2));
        activity.findViewById(R.id.iv_guard).performClick();
        activity.findViewById(R.id.tv_save).performClick();
        TestBackend.await();

        assertEquals("请填写守护价格", ShadowToast.getTextOfLatestToast());
        assertEquals(2, circle.get("guardState"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signInPostsPageLikeAndDelete() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 7, "读书会");
        for (int i = 0; i < 11; i++) {
            CircleEndpoints.addTrend(backend, circle, 8, "签到");
        }
        CircleEndpoints.addTrend(backend, circle, 8, "动态");
        CircleSignInListActivity activity = open(CircleSignInListActivity.class, data(circle, 2));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(refresh.isEnableLoadMore());
        pull(refresh, -300);
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(refresh.isEnableLoadMore());
        pull(refresh, 300);
        assertEquals(10, list.getAdapter().getItemCount());

        row(list, 0, R.id.tv_like).performClick();
        TestBackend.await();
        assertEquals("已赞 1", ((TextView) row(list, 0, R.id.tv_like)).getText().toString());
        row(list, 0, R.id.tv_like).performClick();
        TestBackend.await();
        assertEquals("赞 0", ((TextView) row(list, 0, R.id.tv_like)).getText().toString());

        row(list, 0, R.id.tv_action).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu)).getChildAt(0).performClick();
        TestBackend.await();
        assertEquals(11, CircleEndpoints.TRENDS.size());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void signInInfoBuildsThePagerByRoleAndErrorsEndPaging() {
        Map<String, Object> circle = CircleEndpoints.addCircle(backend, 8, "读书会");
        CircleEndpoints.join(circle, 7);
        CircleEndpoints.addTrend(backend, circle, 8, "签到");
        CircleSignInListActivity member = open(CircleSignInListActivity.class, data(circle, 3));
        ViewPager pager = member.findViewById(R.id.view_pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SignInFragment);
        assertEquals("今日未签到，已有1人签到", ((TextView) pager.getChildAt(0)).getText().toString());
        new CircleSignInListActivity.IndicatorPageListener(member).onPageSelected(1);
        assertEquals(R.drawable.circle_shape_indicator_select, image(member, R.id.pointer_right));
        assertEquals(R.drawable.circle_shape_indicator, image(member, R.id.pointer_left));

        CircleSignInListActivity owner = open(CircleSignInListActivity.class, data(circle, 2));
        pager = owner.findViewById(R.id.view_pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SignInRankFragment);

        SmartRefreshLayout refresh = member.findViewById(R.id.refresh_layout);
        refresh.setEnableLoadMore(true);
        EasyHttp.setBaseUrl("http://127.0.0.1:1/");
        pull(refresh, 300);
        assertFalse(refresh.isEnableLoadMore());
        assertEquals(1, ((RecyclerView) member.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
