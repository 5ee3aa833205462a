package com.torteren.secondmoveliveproject.activity.circle;

import static com.torteren.secondmoveliveproject.backend.CircleEndpoints.addCircle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.CircleEndpoints;
import com.torteren.secondmoveliveproject.bean.FindDynamicBean;
import com.torteren.secondmoveliveproject.bean.circle.*;
import com.torteren.secondmoveliveproject.dialog.circle.*;
import com.torteren.secondmoveliveproject.event.DynamicEvent;
import com.torteren.secondmoveliveproject.fragment.circle.MsgCircleParentFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric tests of the circle screens and dialogs against the in-process test backend. User 7
 * is signed in; user 8 is another user.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Every screen opened in a test, so tearDown can destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer backend;
    /**
     * The last CircleInfoChangeEvent seen; onChange sets it.
     */
    private CircleInfoChangeEvent changed;
    /**
     * The screen opened last. click, started and page act on it.
     */
    private Activity host;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "小明", 100);
        backend.addUser(8, "小红", 0);
        // Lets onChange receive circle change events; tearDown unregisters.
        EventBus.getDefault().register(this);
    }

    /** Destroys the opened screens, so that none stays subscribed to events. */
    @After
    public void tearDown() {
        // Unregisters this test first, then takes each screen down in lifecycle order: pause,
        // stop, destroy.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    @Subscribe
    public void onChange(CircleInfoChangeEvent event) {
        changed = event;
    }

    /** Opens a screen with its extras as its callers do, answered and laid out; returns its views. */
    private View open(Class<? extends Activity> type, Intent extras) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras)).setup();
        opened.add(controller);
        host = controller.get();
        // Waits for the answers, then lays out, so RecyclerView rows exist for row() to find.
        TestBackend.await();
        return layout(host.getWindow().getDecorView());
    }

    /**
     * An exact 1080x1920 pass. Without a layout pass, findViewHolderForAdapterPosition finds no
     * holder and row() fails.
     */
    private static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static Intent data(Map<String, Object> circle, int role) {
        // Works on a copy, so the role is not written into the circle the backend keeps. Role 2 is
        // used for owner tests, 3 for member tests.
        Map<String, Object> bean = new HashMap<>(circle);
        bean.put("role", role);
        // The JSON round trip turns the map into the CircleBean the screens read from the "data"
        // extra.
        return new Intent().putExtra("data", BackendServer.GSON.fromJson(BackendServer.GSON.toJson(bean), CircleBean.class));
    }

    /** The circles page as the home screen hosts it, turned to one of its pages. */
    private View page(int page) {
        // The search screen only hosts the circles fragment here.
        open(CircleSearchActivity.class, new Intent());
        MsgCircleParentFragment parent = new MsgCircleParentFragment();
        ((CircleSearchActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        parent.binding.viewPager.setCurrentItem(page);
        layout(host.getWindow().getDecorView());
        // A null view only waits for the answers and lays out again.
        click(null);
        return ((FragmentPagerAdapter) parent.binding.viewPager.getAdapter()).getItem(page).getView();
    }

    /** A tap, then the answers, laid out. */
    private void click(View view) {
        if (view != null) {
            view.performClick();
        }
        TestBackend.await();
        layout(host.getWindow().getDecorView());
    }

    /** A finger pulling the view down (dy > 0, refresh) or up (load more). */
    private void pull(View view, int dy) {
        // The finger goes down at y = 1000 and up at 1000 + dy, with no move events in between.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
        click(null);
    }

    private static View row(View list, int position, int id) {
        // Id 0 returns the whole row view.
        View row = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int image(View view) {
        // The resource the drawable was made from, so a switch's state can be compared by drawable
        // id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The screen started last and its extra named key. */
    private String started(String key) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The short class name is relative to the package and begins with ".". A null key leaves
        // only the trailing space.
        return intent.getComponent().getShortClassName() + " " + (key == null ? "" : intent.getExtras().get(key));
    }

    /**
     * Turning the share switch writes isShare 2, flips the icon to closed and posts a change event
     * for this circle.
     */
    @Test
    public void ownerFlipsASwitchAndOpensTheRows() {
        Map<String, Object> circle = addCircle(backend, 7, "读书会");
        View w = open(CircleManageActivity.class, data(circle, 2));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_online).getVisibility());
        assertEquals("免费加入", text(w.findViewById(R.id.tv_join_model)));
        click(w.findViewById(R.id.iv_share_dynamic));
        assertEquals(2, circle.get("isShare"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.mine_switch_close, image(w.findViewById(R.id.iv_share_dynamic)));
        assertEquals(circle.get("id"), changed.getBean().getId());

        int[] rows = {R.id.ll_notice, R.id.ll_join_model, R.id.ll_permission, R.id.ll_guard};
        String[] screens = {"CircleNoticeActivity", "CircleJoinModelActivity", "CircleReleasePermissionsActivity", "CircleGuardModifyActivity"};
        for (int i = 0; i < rows.length; i++) {
            w.findViewById(rows[i]).performClick();
            // The short class name, then the "data" extra, which is the CircleBean.
            assertTrue(started("data").matches(".*" + screens[i] + " .*CircleBean.*"));
        }
        CircleBean paid = new CircleBean();
        paid.setMoney(2);
        // A change event with a money value turns the join text to paid, without reopening the
        // screen.
        EventBus.getDefault().post(new CircleInfoChangeEvent(paid));
        assertEquals("付费加入", text(w.findViewById(R.id.tv_join_model)));
    }

    /**
     * The circle belongs to user 8 and is opened with role 3, so owner rows are hidden.
     */
    @Test
    public void memberSeesFewerRowsAndARefusedSwitchRollsBack() {
        View w = open(CircleManageActivity.class, data(addCircle(backend, 8, "读书会"), 3));
        assertEquals(View.GONE, w.findViewById(R.id.ll_notice).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_share_dynamic).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_online).getVisibility());
        click(w.findViewById(R.id.iv_sign_in));
        assertEquals("只有圈主可以修改", ShadowToast.getTextOfLatestToast());
        // Refused, the switch rolls back to closed. The next tap therefore asks again for
        // isSignLook "1".
        assertEquals(R.drawable.mine_switch_close, image(w.findViewById(R.id.iv_sign_in)));
        click(w.findViewById(R.id.iv_sign_in));
        assertEquals("1", backend.lastRequest("app/circle/updateCircle").get("isSignLook"));
    }

    /**
     * Saving with the guard on and no prices is refused and the screen stays open.
     */
    @Test
    public void guardPricesAreSavedOrRefused() {
        Map<String, Object> circle = addCircle(backend, 7, "读书会");
        View w = open(CircleGuardModifyActivity.class, data(circle, 2));
        click(w.findViewById(R.id.iv_guard));
        assertEquals(R.drawable.mine_switch_open, image(w.findViewById(R.id.iv_guard)));
        click(w.findViewById(R.id.tv_save));
        assertEquals("请填写守护价格", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());

        ((EditText) w.findViewById(R.id.et_price_month)).setText(" 10 ");
        ((EditText) w.findViewById(R.id.et_price_year)).setText("100");
        ((EditText) w.findViewById(R.id.et_price_forever)).setText("1000");
        click(w.findViewById(R.id.tv_save));
        // Prices are trimmed, so " 10 " is saved as "10"; on success the screen finishes.
        assertEquals(1, circle.get("guardState"));
        assertEquals("10", circle.get("vipMonth"));
        assertEquals("1000", changed.getBean().getVipEternity());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }

    /**
     * 11 sign-in posts and 1 other post. The list shows only sign-ins, 10 per page. Loading more
     * gives 11 and ends paging; refreshing goes back to 10.
     */
    @Test
    public void signInPostsPageLikeAndDelete() {
        Map<String, Object> circle = addCircle(backend, 7, "读书会");
        for (int i = 0; i < 11; i++) {
            CircleEndpoints.addTrend(backend, circle, 8, "签到");
        }
        CircleEndpoints.addTrend(backend, circle, 8, "动态");
        View w = open(CircleSignInListActivity.class, data(circle, 2));
        View list = w.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = w.findViewById(R.id.refresh_layout);
        assertEquals(10, count(list));
        // dy < 0 loads more; dy > 0 refreshes.
        pull(refresh, -300);
        assertEquals(11, count(list));
        assertFalse(refresh.isEnableLoadMore());
        pull(refresh, 300);
        assertEquals(10, count(list));

        click(row(list, 0, R.id.tv_like));
        assertEquals("已赞 1", text(row(list, 0, R.id.tv_like)));
        click(row(list, 0, R.id.tv_like));
        assertEquals("赞 0", text(row(list, 0, R.id.tv_like)));
        row(list, 0, R.id.tv_action).performClick();
        // The first entry of the action menu deletes the post.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu)).getChildAt(0));
        // 12 posts were made, so 11 remain after the delete.
        assertEquals(11, CircleEndpoints.TRENDS.size());
        assertEquals(10, count(list));
    }

    /**
     * Opened with role 2 the pager starts with the rank page; with role 3 it starts with the
     * sign-in page.
     */
    @Test
    public void signInInfoBuildsThePagerByRoleAndAnErrorEndsPaging() {
        Map<String, Object> circle = addCircle(backend, 8, "读书会");
        CircleEndpoints.addTrend(backend, circle, 8, "签到");
        ViewPager pager = open(CircleSignInListActivity.class, data(circle, 2)).findViewById(R.id.view_pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SignInRankFragment);

        View w = open(CircleSignInListActivity.class, data(circle, 3));
        pager = w.findViewById(R.id.view_pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof SignInFragment);
        assertEquals("今日未签到，已有1人签到", text(pager.getChildAt(0)));
        new CircleSignInListActivity.IndicatorPageListener((CircleSignInListActivity) host).onPageSelected(1);
        assertEquals(R.drawable.circle_shape_indicator_select, image(w.findViewById(R.id.pointer_right)));
        assertEquals(R.drawable.circle_shape_indicator, image(w.findViewById(R.id.pointer_left)));

        SmartRefreshLayout refresh = w.findViewById(R.id.refresh_layout);
        refresh.setEnableLoadMore(true);
        // Later requests go to an address the test backend does not serve, so the refresh fails.
        // The failure must end paging and keep the row already listed.
        EasyHttp.setBaseUrl("http://127.0.0.1:1/");
        pull(refresh, 300);
        assertFalse(refresh.isEnableLoadMore());
        assertEquals(1, count(w.findViewById(R.id.recycler_view)));
    }

    /**
     * The empty view opens search with no extra. A quit event with true leaves the joined list as
     * it was; a refresh event, or a quit event with false, reloads it.
     */
    @Test
    public void joinedCirclesReloadOnEventsAndTheEmptyViewOpensSearch() {
        Map<String, Object> book = addCircle(backend, 8, "读书会");
        View page = page(0);
        View list = page.findViewById(R.id.recycler_view);
        page.findViewById(R.id.empty_view).performClick();
        assertEquals(".activity.circle.CircleSearchActivity ", started(null));

        CircleEndpoints.join(book, 7);
        EventBus.getDefault().post(new CircleQuitEvent(true));
        click(null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        EventBus.getDefault().post(new CircleRefreshListEvent("1"));
        click(null);
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
        CircleEndpoints.join(addCircle(backend, 8, "跑步"), 7);
        EventBus.getDefault().post(new CircleQuitEvent(false));
        click(null);
        assertEquals(2, count(list));
        assertEquals("读书会", text(row(list, 0, 0)));
        row(list, 0, 0).performClick();
        assertEquals(".activity.circle.CircleDetailActivity " + book.get("id"), started("circle_id"));
    }

    /**
     * 21 created circles: the first page shows 20 with the create item at position 20. Loading
     * more puts the 21st before it and ends paging.
     */
    @Test
    public void createdCirclesPageWithTheCreateItemLast() {
        for (int i = 0; i < 21; i++) {
            addCircle(backend, 7, "圈" + i);
        }
        View page = page(1);
        View list = page.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        assertEquals("创建圈子", text(row(list, 20, 0)));
        assertTrue(refresh.isEnableLoadMore());
        pull(refresh, -300);
        assertEquals("圈20", text(row(list, 20, 0)));
        assertEquals("创建圈子", text(row(list, 21, 0)));
        assertFalse(refresh.isEnableLoadMore());

        EventBus.getDefault().post(new CircleQuitEvent(true));
        click(null);
        // The event reloads the first page: 20 circles plus the create item.
        assertEquals(21, count(list));
    }

    /**
     * Turning the pager away and back without animation gives the find page a new view, and it
     * loads its posts again.
     */
    @Test
    public void circlePagesLetGoByThePagerShowAgainWhenTurnedBackTo() {
        CircleEndpoints.addDongtai(backend, addCircle(backend, 8, "跑步"), 8);
        View first = page(2);
        ViewPager pager = host.findViewById(R.id.view_pager);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        click(null);
        View find = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertNotSame(first, find);
        assertEquals(1, count(find.findViewById(R.id.rv_user)));
    }

    /**
     * With the circle removed, loading more fails. The loading state must end, and a later pull
     * after the circle is restored gets all 12 posts.
     */
    @Test
    public void aFailedLoadMoreOfTheFindFeedEndsAndIsAskedAgain() {
        Map<String, Object> other = addCircle(backend, 8, "跑步");
        for (int i = 0; i < 12; i++) {
            CircleEndpoints.addDongtai(backend, other, 8);
        }
        View page = page(2);
        SmartRefreshLayout refresh = page.findViewById(R.id.rv_refresh_layout);
        CircleEndpoints.CIRCLES.remove(other.get("id"));
        pull(refresh, -300);
        assertFalse(refresh.isLoading());
        CircleEndpoints.CIRCLES.put((Integer) other.get("id"), other);
        pull(refresh, -300);
        assertEquals(12, count(page.findViewById(R.id.rv_user)));
    }

    /**
     * One post in the user's own circle (post 0) and 11 in user 8's circle. 10 are listed, then 12
     * after loading more.
     */
    @Test
    @Config(qualifiers = "xxxhdpi")
    public void findFeedPagesLikesOpensAndFollowsPostEvents() {
        Map<String, Object> mine = addCircle(backend, 7, "读书会");
        Map<String, Object> other = addCircle(backend, 8, "跑步");
        for (int i = 0; i < 12; i++) {
            CircleEndpoints.addDongtai(backend, i == 0 ? mine : other, 8);
        }
        View page = page(2);
        View posts = page.findViewById(R.id.rv_user);
        assertEquals(1, count(page.findViewById(R.id.rv_recommend)));
        assertEquals(10, count(posts));
        pull(page.findViewById(R.id.rv_refresh_layout), -300);
        assertEquals(12, count(posts));

        click(row(posts, 1, R.id.tv_like));
        assertEquals("已赞 1", text(row(posts, 1, R.id.tv_like)));
        row(posts, 0, 0).performClick();
        assertEquals(".activity.DynamicDetailsActivity " + CircleEndpoints.DONGTAI.get(0).get("id"), started("dongtaiId"));
        // Post 0's circle belongs to user 7, so its action opens the circle. Post 1's circle
        // belongs to user 8, so its action opens the join screen.
        row(posts, 0, R.id.tv_action).performClick();
        assertEquals(".activity.circle.CircleDetailActivity " + mine.get("id"), started("circle_id"));
        row(posts, 1, R.id.tv_action).performClick();
        assertEquals(".activity.circle.CircleJoinActivity " + other.get("id"), started("circle_id"));

        FindDynamicBean post = new FindDynamicBean();
        post.setId((Integer) CircleEndpoints.DONGTAI.get(1).get("id"));
        post.setGivenum(5);
        // false updates the post with a matching id (like count 5); true removes it, leaving 11.
        EventBus.getDefault().post(new DynamicEvent(false, post));
        click(null);
        assertEquals("赞 5", text(row(posts, 1, R.id.tv_like)));
        EventBus.getDefault().post(new DynamicEvent(true, post));
        assertEquals(11, count(posts));

        AppBarLayout bar = host.findViewById(R.id.app_bar_layout);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // Collapses the app bar by 40 and scrolls 600, which shows the back-to-top button; tapping
        // it scrolls to 0 and expands the bar.
        behavior.setTopAndBottomOffset(-40);
        page.findViewById(R.id.ns_view).scrollTo(0, 600);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_back_to_top).getVisibility());
        page.findViewById(R.id.tv_back_to_top).performClick();
        assertEquals(0, page.findViewById(R.id.ns_view).getScrollY());
        assertEquals(0, behavior.getTopAndBottomOffset());
    }

    /**
     * The image count of "3" is restored into the total field. Confirm checks its rules in a fixed
     * order and shows the message for the first one broken.
     */
    @Test
    public void payDialogRestoresTheRequestChecksInOrderAndWritesBack() {
        open(CircleSearchActivity.class, new Intent());
        CircleDynamicRequest request = new CircleDynamicRequest();
        request.setMoneyimageNum("3");
        CircleDynamicPayDialog pay = new CircleDynamicPayDialog(host, request);
        CircleDynamicRequest[] confirmed = {null};
        pay.setListener(r -> confirmed[0] = r);
        Dialog d = pay.dialog;
        d.show();
        EditText total = d.findViewById(R.id.et_total);
        assertEquals("3", total.getText().toString());
        String[] toasts = {"\u672a\u5f00\u542f\u4ed8\u8d39", "\u672a\u8bbe\u7f6e\u4ed8\u8d39\u91d1\u989d",
                "\u4ed8\u8d39\u5185\u5bb9\u672a\u586b\u5199\u5b8c\u6574\uff0c\u8bf7\u9009\u62e9\u4ed8\u8d39\u5185\u5bb9",
                "\u8bf7\u8bbe\u7f6e\u5927\u4e8e0\u9884\u89c8\u6570\u91cf"};
        View confirm = d.findViewById(R.id.tv_confirm);
        confirm.performClick();
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.iv_open_pay).performClick();
        confirm.performClick();
        assertEquals(toasts[1], ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_price)).setText("20");
        // A first tap on ll_image gives the third message; a second tap, with the total set to 0,
        // gives the fourth.
        d.findViewById(R.id.ll_image).performClick();
        confirm.performClick();
        assertEquals(toasts[2], ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.ll_image).performClick();
        total.setText("0");
        confirm.performClick();
        assertEquals(toasts[3], ShadowToast.getTextOfLatestToast());
        // Refused confirms leave the request untouched.
        assertEquals(0, request.isMoney());
        total.setText("2");
        confirm.performClick();
        // On success the dialog writes into the same request object and closes. Voice comes back
        // as 1 although the test never set it.
        assertSame(request, confirmed[0]);
        assertEquals(1, request.isMoney());
        assertEquals("20", request.getMoneyNum());
        assertEquals("2", request.isMoneyimageNum());
        assertEquals(1, request.isMoneyvoice());
        assertFalse(d.isShowing());
    }

    /**
     * A paid request restored with image count "0" confirms as it is. Video and voice come back as
     * 1.
     */
    @Test
    public void payDialogConfirmsARestoredPaidRequestUnchanged() {
        open(CircleSearchActivity.class, new Intent());
        CircleDynamicRequest request = new CircleDynamicRequest();
        request.setMoney(1);
        request.setMoneyNum("30");
        request.setMoneyimage(1);
        request.setMoneyimageNum("0");
        CircleDynamicPayDialog pay = new CircleDynamicPayDialog(host, request);
        CircleDynamicRequest[] confirmed = {null};
        pay.setListener(r -> confirmed[0] = r);
        pay.dialog.show();
        pay.dialog.findViewById(R.id.tv_confirm).performClick();
        assertSame(request, confirmed[0]);
        assertEquals("0", request.isMoneyimageNum());
        assertEquals(1, request.isMoneyVideo());
        assertEquals(1, request.isMoneyvoice());
    }

    /**
     * Each dialog hands its choice to its listener and closes. The yearly entry reports 2, and the
     * list reports the bean of the tapped row.
     */
    @Test
    public void circleDialogsReportThroughTheirApis() {
        open(CircleSearchActivity.class, new Intent());
        CircleSearchActivity activity = (CircleSearchActivity) host;
        int[] mode = {0};
        CirclePayModelDialog payModel = new CirclePayModelDialog(activity);
        payModel.setListener(m -> mode[0] = m);
        payModel.dialog.show();
        payModel.dialog.findViewById(R.id.ll_year).performClick();
        assertEquals(2, mode[0]);
        assertFalse(payModel.dialog.isShowing());

        ArrayList<CircleBean> circles = new ArrayList<>(List.of(new CircleBean(), new CircleBean()));
        CircleBean[] picked = {null};
        CircleListDialog list = new CircleListDialog(activity, circles);
        list.setCircleSelectListener(bean -> picked[0] = bean);
        list.getDialog().show();
        row(layout(list.getDialog().getWindow().getDecorView()).findViewById(R.id.rv_circle), 1, 0).performClick();
        assertSame(circles.get(1), picked[0]);

        CircleSetMoreDialog more = new CircleSetMoreDialog(activity);
        more.dialog.show();
        more.binding.tvCancel.performClick();
        assertFalse(more.dialog.isShowing());

        CircleSignInDialog signIn = new CircleSignInDialog(activity, new CircleSignInInfoBean());
        signIn.getDialog().show();
        signIn.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(started("signInData").matches(".*CircleSignInActivity .*CircleSignInInfoBean.*"));
        assertFalse(signIn.getDialog().isShowing());
        assertEquals("30", text(new CircleSignInSuccessDialog(activity, "30").getBinding().tvDiamondNumber));
    }
}
