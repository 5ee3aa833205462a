package com.by.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.RedPackEndpoints;
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RedPackTest {

    private BackendServer backend;
    private Map<String, Object> me;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // User 7 is the signed-in sender with 100 diamonds. User 8 is the receiver and holds none.
        me = TestBackend.signIn(backend, 7, "小明", 100);
        backend.addUser(8, "小红", 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RedPackActivity open(Intent intent) {
        return Robolectric.buildActivity(RedPackActivity.class, intent).setup().get();
    }

    private static void fill(Activity activity, String diamonds, String count, String content) {
        ((EditText) activity.findViewById(R.id.et_rp_diamond)).setText(diamonds);
        ((EditText) activity.findViewById(R.id.et_rp_count)).setText(count);
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        // Awaited after the click so the create request, and any it chains, is answered before the
        // caller asserts.
        activity.findViewById(R.id.tv_release).performClick();
        TestBackend.await();
    }

    @Test
    public void onePacketForOneReceiverIsCreatedAndReturned() {
        // red_type 2 with a receiver makes a one-to-one packet. The receiver row shows and the
        // count row hides.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackActivity.class)
                .putExtra("red_type", 2).putExtra("receiver_id", "8").putExtra("receiver_chat_id", "c8")
                .putExtra("receiver_nickname", "小红").putExtra("group_id", "g1");
        RedPackActivity activity = open(intent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_rp_receiver).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_rp_count).getVisibility());
        assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_rp_receiver)).getText().toString());

        // Count is left empty because its row is hidden. The packet is still created with num 1.
        fill(activity, "30", "", "给你");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Map<String, Object> packet = RedPackEndpoints.PACKETS.get(result.getStringExtra("redId"));
        assertEquals("8", packet.get("otherId"));
        assertEquals(1, packet.get("num"));
        assertEquals(2, result.getIntExtra("selectType", 0));
        assertEquals("给你", result.getStringExtra("content"));
        // 100 held minus the 30 sent leaves 70.
        assertEquals(70, me.get("diamonds"));
    }

    @Test
    public void groupPacketSendsCountAndDefaultGreeting() {
        RedPackActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RedPackActivity.class)
                .putExtra("group_id", "g1"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_rp_receiver).getVisibility());

        // Empty content is replaced by the default greeting. With only a group id the packet goes
        // to the group as selectType 3.
        fill(activity, "50", "5", "");

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(3, result.getIntExtra("selectType", 0));
        assertEquals("恭喜发财", result.getStringExtra("content"));
        Map<String, Object> packet = RedPackEndpoints.PACKETS.get(result.getStringExtra("redId"));
        assertEquals(5, packet.get("num"));
        assertEquals("g1", packet.get("groupId"));
        assertNull(packet.get("otherId"));
    }

    @Test
    public void emptyOrZeroValuesAreRefusedBeforeAnyRequest() {
        RedPackActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RedPackActivity.class));
        // Zero diamonds, then zero count, are each refused with a toast. Neither reaches the
        // backend, and the screen stays open.
        fill(activity, "0", "3", "");
        assertEquals("请设置钻石数", ShadowToast.getTextOfLatestToast());
        fill(activity, "10", "0", "");
        assertEquals("请设置红包数", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest(BaseNetWorkAllApi.GROUP_CREATE_RED_PACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverRefusalShowsItsMessageOrThePayPasswordDialog() {
        RedPackActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RedPackActivity.class));
        // 500 is more than the 100 held. The server's refusal is shown as is, and the balance
        // stays 100.
        fill(activity, "500", "2", "");
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(100, me.get("diamonds"));

        // Without a pay password on the backend the next create opens a dialog instead of
        // finishing.
        me.remove("payPassword");
        fill(activity, "10", "2", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void detailOpenedByIdShowsThePacketAndItsReceivers() {
        RedPackActivity create = open(new Intent(RuntimeEnvironment.getApplication(), RedPackActivity.class));
        fill(create, "30", "3", "大吉");
        String redId = shadowOf(create).getResultIntent().getStringExtra("redId");
        // User 8 takes 12 of the 30 diamonds, so the detail reads 1 of 3 taken, 12 of 30 diamonds.
        RedPackEndpoints.receive(RedPackEndpoints.PACKETS.get(redId), backend.user(8), 12);

        RedPackDetailActivity detail = Robolectric.buildActivity(RedPackDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPackDetailActivity.class).putExtra("redId", redId))
                .setup().get();
        TestBackend.await();

        assertEquals("小明发出的红包", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("大吉", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("已领取1/3,共12/30钻", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.rv_user);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void detailOpenedWithItsPacketRefreshesByTheShownId() {
        RedPackActivity create = open(new Intent(RuntimeEnvironment.getApplication(), RedPackActivity.class));
        fill(create, "30", "3", "大吉");
        String redId = shadowOf(create).getResultIntent().getStringExtra("redId");
        backend.addUser(9, "小刚", 0);
        RedPackEndpoints.receive(RedPackEndpoints.PACKETS.get(redId), backend.user(8), 12);
        RedPackEndpoints.receive(RedPackEndpoints.PACKETS.get(redId), backend.user(9), 5);
        // The passed packet shows one placeholder row. The view must refresh by its id to show
        // both receivers: 12 + 5 = 17 diamonds, 2 rows.
        RedPackInfoBean shown = new RedPackInfoBean();
        shown.setId(redId);
        shown.setNum(3);
        shown.setPrice(30);
        shown.getRedPacketsDetails().add(new RedPackInfoBean.RedPacketsDetail());

        RedPackDetailActivity detail = Robolectric.buildActivity(RedPackDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPackDetailActivity.class).putExtra("data", shown))
                .setup().get();
        TestBackend.await();

        assertEquals("已领取2/3,共17/30钻", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.rv_user);
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
