package com.torteren.secondmoveliveproject.fragment.circle;

import static com.torteren.secondmoveliveproject.activity.circle.CircleScreensTest.layout;
import static com.torteren.secondmoveliveproject.activity.circle.CircleScreensTest.open;
import static com.torteren.secondmoveliveproject.activity.circle.CircleScreensTest.pull;
import static com.torteren.secondmoveliveproject.activity.circle.CircleScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.activity.circle.CircleScreensTest;
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.CircleEndpoints;
import com.torteren.secondmoveliveproject.bean.FindDynamicBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest;
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean;
import com.torteren.secondmoveliveproject.dialog.circle.CircleDynamicPayDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleListDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CirclePayModelDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSetMoreDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInSuccessDialog;
import com.torteren.secondmoveliveproject.event.DynamicEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CircleListsTest {

    private BackendServer backend;
    private CircleSearchActivity host;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "小明", 100);
        backend.addUser(8, "小红", 0);
        host = open(CircleSearchActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        CircleScreensTest.closeAll();
        backend.stop();
    }

    /** The circles page as the home screen hosts it, turned to one of its pages. */
    private View page(int page) {
        MsgCircleParentFragment parent = new MsgCircleParentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        layout(host);
        parent.binding.viewPager.setCurrentItem(page);
        layout(host);
        TestBackend.await();
        layout(host);
        return ((FragmentPagerAdapter) parent.binding.viewPager.getAdapter()).getItem(page).getView();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void joinedCirclesReloadOnEventsAndTheEmptyViewOpensSearch() {
        Map<String, Object> book = CircleEndpoints.addCircle(backend, 8, "读书会");
        View page = page(0);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        page.findViewById(R.id.empty_view).performClick();
        assertEquals(CircleSearchActivity.class.getName(), started().getComponent().getClassName());

        CircleEndpoints.join(book, 7);
        EventBus.getDefault().post(new CircleQuitEvent(true));
        TestBackend.await();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        EventBus.getDefault().post(new CircleRefreshListEvent());
        TestBackend.await();
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
        CircleEndpoints.join(CircleEndpoints.addCircle(backend, 8, "跑步"), 7);
        EventBus.getDefault().post(new CircleQuitEvent(false));
        TestBackend.await();
        layout(host);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("读书会", text(list, 0, 0));
        row(list, 0, 0).performClick();
        assertEquals(String.valueOf(book.get("id")), started().getStringExtra("circle_id"));
    }

    @Test
    public void createdCirclesPageWithTheCreateItemLast() {
        for (int i = 0; i < 21; i++) {
            CircleEndpoints.addCircle(backend, 7, "圈" + i);
        }
        View page = page(1);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("创建圈子", text(list, 20, 0));
        assertTrue(refresh.isEnableLoadMore());
        pull(refresh, -300);
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("圈20", text(list, 20, 0));
        assertEquals("创建圈子", text(list, 21, 0));
        assertFalse(refresh.isEnableLoadMore());

        EventBus.getDefault().post(new CircleQuitEvent(true));
        TestBackend.await();
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(refresh.isEnableLoadMore());
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void findFeedPagesLikesOpensAndFollowsPostEvents() {
        Map<String, Object> mine = CircleEndpoints.addCircle(backend, 7, "读书会");
        Map<String, Object> other = CircleEndpoints.addCircle(backend, 8, "跑步");
        for (int i = 0; i < 12; i++) {
            CircleEndpoints.addDongtai(backend, i == 0 ? mine : other, 8);
        }
        View page = page(2);
        RecyclerView posts = page.findViewById(R.id.rv_user);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        assertEquals(10, posts.getAdapter().getItemCount());
        pull(page.findViewById(R.id.rv_refresh_layout), -300);
        assertEquals(12, posts.getAdapter().getItemCount());

        row(posts, 1, R.id.tv_like).performClick();
        TestBackend.await();
        assertEquals("已赞 1", text(posts, 1, R.id.tv_like));
        row(posts, 0, 0).performClick();
        assertEquals(String.valueOf(CircleEndpoints.DONGTAI.get(0).get("id")), started().getStringExtra("dongtaiId"));
        row(posts, 0, R.id.tv_action).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("CircleDetailActivity"));
        row(posts, 1, R.id.tv_action).performClick();
        Intent join = started();
        assertTrue(join.getComponent().getClassName().endsWith("CircleJoinActivity"));
        assertEquals(String.valueOf(other.get("id")), join.getStringExtra("circle_id"));

        FindDynamicBean changed = new FindDynamicBean();
        changed.setId((Integer) CircleEndpoints.DONGTAI.get(1).get("id"));
        changed.setGivenum(5);
        EventBus.getDefault().post(new DynamicEvent(false, changed));
        layout(host);
        assertEquals("赞 5", text(posts, 1, R.id.tv_like));
        EventBus.getDefault().post(new DynamicEvent(true, changed));
        assertEquals(11, posts.getAdapter().getItemCount());

        AppBarLayout bar = host.findViewById(R.id.app_bar_layout);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        behavior.setTopAndBottomOffset(-40);
        page.findViewById(R.id.ns_view).scrollTo(0, 600);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_back_to_top).getVisibility());
        page.findViewById(R.id.tv_back_to_top).performClick();
        assertEquals(0, page.findViewById(R.id.ns_view).getScrollY());
        assertEquals(0, behavior.getTopAndBottomOffset());
    }

    @Test
    public void payDialogRestoresTheRequestChecksInOrderAndWritesBack() {
        CircleDynamicRequest request = new CircleDynamicRequest();
        request.setMoneyimageNum("3");
        CircleDynamicPayDialog dialog = new CircleDynamicPayDialog(host, request);
        CircleDynamicRequest[] confirmed = {null};
        dialog.setListener(r -> confirmed[0] = r);
        dialog.d.show();
        EditText total = dialog.d.findViewById(R.id.et_total);
        assertEquals("3", total.getText().toString());
        String[] toasts = {"\u672a\u5f00\u542f\u4ed8\u8d39", "\u672a\u8bbe\u7f6e\u4ed8\u8d39\u91d1\u989d",
                "\u4ed8\u8d39\u5185\u5bb9\u672a\u586b\u5199\u5b8c\u6574\uff0c\u8bf7\u9009\u62e9\u4ed8\u8d39\u5185\u5bb9",
                "\u8bf7\u8bbe\u7f6e\u5927\u4e8e0\u9884\u89c8\u6570\u91cf"};
        View confirm = dialog.d.findViewById(R.id.tv_confirm);
        confirm.performClick();
        assertEquals(toasts[0], ShadowToast.getTextOfLatestToast());
        dialog.d.findViewById(R.id.iv_open_pay).performClick();
        confirm.performClick();
        assertEquals(toasts[1], ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.d.findViewById(R.id.et_price)).setText("20");
        dialog.d.findViewById(R.id.ll_image).performClick();
        confirm.performClick();
        assertEquals(toasts[2], ShadowToast.getTextOfLatestToast());
        dialog.d.findViewById(R.id.ll_image).performClick();
        total.setText("0");
        confirm.performClick();
        assertEquals(toasts[3], ShadowToast.getTextOfLatestToast());
        assertEquals(0, request.isMoney());
        total.setText("2");
        dialog.d.findViewById(R.id.tv_confirm).performClick();
        assertSame(request, confirmed[0]);
        assertEquals(1, request.isMoney());
        assertEquals("20", request.getMoneyNum());
        assertEquals("2", request.isMoneyimageNum());
        assertEquals(1, request.isMoneyvoice());
        assertFalse(dialog.d.isShowing());
    }

    @Test
    public void circleDialogsReportThroughTheirApis() {
        int[] mode = {0};
        CirclePayModelDialog payModel = new CirclePayModelDialog(host);
        payModel.setListener(m -> mode[0] = m);
        payModel.d.show();
        payModel.d.findViewById(R.id.ll_year).performClick();
        assertEquals(2, mode[0]);
        assertFalse(payModel.d.isShowing());

        ArrayList<CircleBean> circles = new ArrayList<>();
        circles.add(new CircleBean());
        circles.add(new CircleBean());
        CircleBean[] picked = {null};
        CircleListDialog list = new CircleListDialog(host, circles);
        list.setCircleSelectListener(bean -> picked[0] = bean);
        list.getDialog().show();
        layout(list.getDialog().getWindow().getDecorView());
        row(list.getDialog().findViewById(R.id.rv_circle), 1, 0).performClick();
        assertSame(circles.get(1), picked[0]);

        CircleSetMoreDialog more = new CircleSetMoreDialog(host);
        more.d.show();
        more.binding.tvCancel.performClick();
        assertFalse(more.d.isShowing());

        CircleSignInDialog signIn = new CircleSignInDialog(host, new CircleSignInInfoBean());
        signIn.getDialog().show();
        signIn.getDialog().findViewById(R.id.tv_confirm).performClick();
        Intent intent = started();
        assertTrue(intent.getComponent().getClassName().endsWith("CircleSignInActivity"));
        assertTrue(intent.getSerializableExtra("signInData") instanceof CircleSignInInfoBean);
        assertFalse(signIn.getDialog().isShowing());

        assertEquals("30", new CircleSignInSuccessDialog(host, "30").getBinding().tvDiamondNumber.getText().toString());
    }
}
