package com.torteren.secondmoveliveproject.fragment.homeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.ProfileFeedEndpoints;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs the profile page and the nearby feed against a TestBackend that is started fresh for each
 * test and stopped after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedTest {

    private BackendServer backend;
    private Map<String, Object> me;
    private Map<String, Object> other;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        me = TestBackend.signIn(backend, 7, "小明", 100);
        other = backend.addUser(8, "小红", 0);
        // Sex 2 is what the assertions below read as female (女, girl_icon); the signed-in user is
        // expected to read as male (男).
        other.put("sex", 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact size of 480 by 9000 pixels keeps every row of these short lists on screen, so
        // all rows are bound and counted as children.
        root.measure(480 | View.MeasureSpec.EXACTLY, 9000 | View.MeasureSpec.EXACTLY);
        root.layout(0, 0, 480, 9000);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads only attached children, so it sees just the rows that the last layout put on screen.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i).findViewById(id)));
        }
        return texts;
    }

    private PersonalDetailsActivity profile(String source, String userid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class)
                .putExtra("isSelfOrOther", source).putExtra("userid", userid);
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
        // Backend answers land before the layout, so the lists are measured with their rows in
        // place.
        TestBackend.await();
        layout(activity);
        return activity;
    }

    @Test
    public void otherUsersProfileShowsTheirPage() {
        other.putAll(Map.of("usercode", "80008", "xingxiang", "阳光,幽默", "minGroupId", "55", "minGroupName", "读书会",
                "trendsNum", 3, "isJoin", 1, "onlinestatus", 1, "address", "杭州", "age", 22, "xueli", "本科"));
        // Map.of takes at most ten pairs, so the eleventh is put on its own.
        other.put("loginname", "13800000000");
        other.put("gifts", List.of(Map.of("picture", "g.png", "giftnum", 2)));
        other.put("auths", List.of("实名认证"));
        PersonalDetailsActivity activity = profile("other", "8");

        assertEquals("在线", text(activity.findViewById(R.id.tv_ziliaoTwo)));
        assertEquals("杭州", text(activity.findViewById(R.id.tv_ziliaothree)));
        // The comma-separated xingxiang becomes one tag per part.
        assertEquals(List.of("阳光", "幽默"), rows(activity.findViewById(R.id.rv_photo), R.id.tv_tag));
        assertEquals("3条帖子", text(activity.findViewById(R.id.tv_circle_dynamic)));
        assertEquals(List.of("ID:80008", "女·22岁", "学历  本科", "现居  杭州"), rows(activity.findViewById(R.id.recy_info), R.id.tv_info));
        assertEquals(List.of("实名认证", "真人认证"), rows(activity.findViewById(R.id.recyclerviewAuth), R.id.tvAuthName));
        assertEquals(List.of("x2"), rows(activity.findViewById(R.id.recyc_liwu_view), R.id.tv_giftNum));
        assertEquals(View.GONE, activity.findViewById(R.id.state_layout).getVisibility());

        activity.findViewById(R.id.tvCopyAccount).performClick();
        // Concatenation turns the clipboard's CharSequence into a String, and a null into "null".
        assertEquals("13800000000", "" + ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.cl_circle).performClick();
        // With isJoin 1 the circle opens the join page for a result; the failure test's isJoin 2
        // opens the circle page instead.
        ShadowActivity.IntentForResult join = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, join.requestCode);
        assertEquals(CircleJoinActivity.class.getName(), join.intent.getComponent().getClassName());
        assertEquals("55", join.intent.getStringExtra("circle_id"));
    }

    @Test
    public void aProfileClosedBeforeItsGiftsAnswerIsLeftAlone() {
        // The gifts answer is held for three seconds, so the page can be destroyed while that
        // answer is still pending.
        backend.delay(BaseNetWorkAllApi.APP_getTgiftQiang, 3000);
        ActivityController<PersonalDetailsActivity> profile = Robolectric.buildActivity(PersonalDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class)
                        .putExtra("isSelfOrOther", "other").putExtra("userid", "8")).setup();
        // The page asks for the gifts once the user is loaded; it is closed while that answer is held.
        long deadline = System.currentTimeMillis() + 10_000;
        // Idling the main looper lets the user answer be handled, and that sends the gifts
        // request; the deadline ends the wait after ten seconds.
        while (backend.lastRequest(BaseNetWorkAllApi.APP_getTgiftQiang) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        profile.pause().stop().destroy();
        // Lets the held gifts answer arrive after the page is gone.
        TestBackend.await();
        assertEquals("8", backend.lastRequest(BaseNetWorkAllApi.APP_getTgiftQiang).get("userid"));
    }

    @Test
    public void ownProfileGetsOnlyThePresentInfoLinesAndTheVipLook() {
        // The empty xingzuo and the absent xueli give no line, which leaves four info lines.
        me.putAll(Map.of("usercode", "70007", "xingxiang", "运动", "age", 30, "xingzuo", "", "shengao", "170",
                "definition", "玩搭子", "vipMap", Map.of("isVip", "1")));
        // Stores me as the signed-in user, so the self page, opened without a userid, asks for
        // user 7.
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), BackendServer.GSON.toJson(BackendServer.ok(me)));
        PersonalDetailsActivity activity = profile("self", null);

        assertEquals("7", backend.lastRequest(BaseNetWorkAllApi.APP_getOtherUserData).get("userid"));
        assertEquals("7", backend.lastRequest(BaseNetWorkAllApi.APP_getTgiftQiang).get("userid"));
        assertEquals(List.of("ID:70007", "男·30岁", "身高  170", "属性：玩搭子"),
                rows(activity.findViewById(R.id.recy_info), R.id.tv_info));
        // vipMap with isVip "1" gives the first tag the tag_vip colour.
        assertEquals(activity.getResources().getColor(R.color.tag_vip), ((TextView) ((RecyclerView) activity.findViewById(R.id.rv_photo)).getChildAt(0)).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_circle).getVisibility());
        assertEquals("暂无数据", text(((StateLayout) activity.findViewById(R.id.state_layout)).getChildAt(0)));
    }

    @Test
    public void profileFailuresShowErrorStatesAndAJoinedCircleOpensItsPage() {
        other.putAll(Map.of("minGroupId", "56", "isJoin", 2));
        // An endpoint that throws makes the backend fail that request.
        BackendServer.Endpoint broken = request -> {
            throw new IllegalStateException("down");
        };
        backend.on(BaseNetWorkAllApi.APP_getTgiftQiang, broken);
        backend.on(BaseNetWorkAllApi.getUserOnLine, broken);
        PersonalDetailsActivity activity = profile("other", "8");

        PersonalDataFragment fragment = (PersonalDataFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A failed online check leaves the page offline with an empty address.
        assertFalse(fragment.isOnline);
        assertEquals("", fragment.address);
        StateLayout state = activity.findViewById(R.id.state_layout);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("加载失败", text(state.getChildAt(0)));
        activity.findViewById(R.id.tvCopyAccount).performClick();
        assertNotEquals("账号已复制", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.cl_circle).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("56", detail.getStringExtra("circle_id"));

        // User 99 was never added, so the page toasts that the user does not exist.
        profile("other", "99");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    private Map<String, Object> post(int userId, String message, String... images) {
        return ProfileFeedEndpoints.addPost(backend, userId, message, images);
    }

    /**
     * Set by nearby(); the feed helpers below all read it.
     */
    private NearbyFragment feed;

    private Activity nearby() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        feed = new NearbyFragment();
        // commitNow creates the fragment's view before the backend is awaited.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        TestBackend.await();
        layout(host);
        return host;
    }

    private View row(int position, int id) {
        // Gives null for a row that is not laid out, so callers lay out again after anything that
        // rebinds rows.
        return feed.recy_fujinView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(int position, int id) {
        row(position, id).performClick();
        TestBackend.await();
        layout(feed.requireActivity());
    }

    private void refresh() {
        // Calls the refresh listener at once; the await then lets its request finish.
        feed.smartrefreshlayout_nearby.autoRefresh();
        TestBackend.await();
    }

    private static int span(View list) {
        return ((GridLayoutManager) ((RecyclerView) list).getLayoutManager()).getSpanCount();
    }

    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Touches go straight to onTouchEvent and skip the intercept step. Down at y 800 and up at
        // y 100 give dy -700, well past the 60dp pull-up threshold, so more posts load.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 800, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        TestBackend.await();
    }

    @Test
    public void nearbyFeedListsPostsAndLoadsMore() {
        // Twelve posts: the first page shows ten, and page 2 brings the other two.
        for (int i = 0; i < 12; i++) {
            post(8, "帖子" + i);
        }
        nearby();
        assertEquals(10, feed.adapter.getItemCount());
        assertEquals("帖子0", text(row(0, R.id.message_item)));
        assertEquals(View.GONE, feed.stateLayout.getVisibility());

        pullUp(feed.smartrefreshlayout_nearby);
        assertEquals("2", backend.lastRequest(BaseNetWorkAllApi.APP_getNearbyDongtai).get("page"));
        assertEquals(12, feed.adapter.getItemCount());
    }

    @Test
    public void refreshReplacesTheListAndShowsTheEmptyOrErrorState() {
        post(8, "a");
        post(8, "b");
        nearby();
        // POSTS is the endpoint's store; removing the first post, a, makes the refreshed list
        // start at b.
        ProfileFeedEndpoints.POSTS.remove(0);
        refresh();
        assertEquals("b", feed.adapter.dataList.get(0).getMessage());
        assertEquals(1, feed.adapter.getItemCount());

        ProfileFeedEndpoints.POSTS.clear();
        refresh();
        assertEquals(View.VISIBLE, feed.stateLayout.getVisibility());
        assertEquals("暂无数据", text(feed.stateLayout.getChildAt(0)));
        // With the backend stopped, the refresh request fails and the error state replaces the
        // empty one.
        backend.stop();
        refresh();
        assertEquals("加载失败", text(feed.stateLayout.getChildAt(0)));
    }

    @Test
    public void aRowRefreshedToAPostWithAFrameAndMedalShowsThem() {
        Map<String, Object> post = post(8, "a");
        nearby();
        assertEquals(View.GONE, row(0, R.id.iv_headFram).getVisibility());
        // The stored post map is edited in place, so the next refresh returns it with a frame and
        // a medal.
        post.put("toushi", "frame.png");
        post.put("medal", "medal.png");
        refresh();
        // Lays out again so row 0 is rebound from the refreshed data.
        layout(feed.requireActivity());
        assertEquals(View.VISIBLE, row(0, R.id.iv_headFram).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.iv_GuiZU_image).getVisibility());
    }

    @Test
    public void postRowsShowThePostAndOwnPostsTheMoreButton() {
        // Three images give a 3-span grid; the single image of user 7's post gives a 2-span grid.
        Map<String, Object> post = post(8, "你好", "1.png", "2.png", "3.png");
        post.put("definition", "饭搭子");
        post(7, "我的", "4.png");
        Activity host = nearby();

        assertEquals("小红", text(row(0, R.id.nickname)));
        assertEquals(R.drawable.girl_icon, shadowOf(((ImageView) row(0, R.id.sex_image)).getDrawable()).getCreatedFromResId());
        assertEquals("饭搭子", text(row(0, R.id.tv_recommend)));
        // Row 0 is another user's post, so it has no more button; row 1 is the signed-in user's
        // post, so it has no chat.
        assertEquals(View.GONE, row(0, R.id.rl_moreOnclick).getVisibility());
        assertEquals(View.GONE, row(1, R.id.rl_chatLL).getVisibility());
        assertEquals(3, span(row(0, R.id.recyc_image_view)));
        assertEquals(2, span(row(1, R.id.recyc_image_view)));

        ((RecyclerView) row(0, R.id.recyc_image_view)).getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("" + post.get("id"), detail.getStringExtra("dongtaiId"));
        click(0, R.id.image_heard);
        assertEquals("8", shadowOf(host).getNextStartedActivity().getStringExtra("userid"));
        click(1, R.id.image_heard);
        assertEquals("self", shadowOf(host).getNextStartedActivity().getStringExtra("isSelfOrOther"));
        click(1, R.id.rl_moreOnclick);
        assertEquals(DynamicDetailsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Liking row 0 raises its count to 1 and sets dzstate on the stored post.
        click(0, R.id.ll_dianZan);
        assertEquals("1", text(row(0, R.id.tv_dianZan)));
        assertEquals(1, post.get("dzstate"));
    }

    @Test
    public void beckoningSwitchesEveryPostOfThatUserToChat() {
        // User 9 exists, but user 10 is never added, so beckoning row 3 fails.
        backend.addUser(9, "小刚", 0);
        post(8, "a");
        post(9, "b");
        post(8, "c");
        post(10, "d");
        Activity host = nearby();

        click(0, R.id.rlHeart);
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());
        // Beckoning user 8 from row 0 turns row 2, also a post by user 8, to chat; row 1, by user
        // 9, keeps its heart.
        assertEquals(View.VISIBLE, row(2, R.id.tvChat).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.rlHeart).getVisibility());
        click(2, R.id.tvChat);
        assertEquals("8", shadowOf(host).getNextStartedActivity().getStringExtra("chatId"));

        click(3, R.id.rlHeart);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(3, R.id.rlHeart).getVisibility());
    }
}
