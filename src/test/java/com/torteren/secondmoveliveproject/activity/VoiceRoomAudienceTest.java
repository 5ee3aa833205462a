package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.trtc.TRTCCloud;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.RoomEndpoints;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs VoiceRoomNewAudienceActivity as user 8 beside a live VoiceRoomMasterActivity host (user 7)
 * in room "r1", group "g1"; user 9 acts through a bare VoiceRoomManager.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomAudienceTest {

    private BackendServer backend;
    private VoiceRoomMasterActivity host;
    private VoiceRoomManager member;
    /**
     * Discards result codes; each effect is checked through the activities' seat and message state
     * instead.
     */
    private final VoiceRoomManager.Callback ignore = (code, msg) -> { };

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "主播", 100);
        backend.addUser(9, "小绿", 0);
        RoomEndpoints.addRoom("r1", 7, "夜话", "g1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The host opens r1; then user 8 (an administrator when admin) enters it as audience. */
    private VoiceRoomNewAudienceActivity enter(boolean withHost, boolean admin) {
        if (withHost) {
            // The host opens first because an audience that enters without its host closes the
            // room.
            host = Robolectric.buildActivity(VoiceRoomMasterActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VoiceRoomMasterActivity.class).putExtra("userRoomId", "r1")).setup().get();
            TestBackend.await();
            // Resets the shared quality to 0, so the 20 read later can only have been set by the
            // audience activity.
            TRTCCloud.sharedInstance(host).setAudioQuality(0);
        }
        if (admin) {
            // Added before user 8 enters, so the room the audience loads already lists 8 as an
            // administrator.
            RoomEndpoints.ROOMS.get("r1").admins.add(8);
        }
        // Clears the stored user rows left by signing in 7 before user 8 is signed in.
        UserDataDbManager.getInstance(RuntimeEnvironment.getApplication(), UserDataDbManager.DB_NAME).getUserDataBeanDao().deleteAll();
        TestBackend.signIn(backend, 8, "小红", 0);
        VoiceRoomNewAudienceActivity activity = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceRoomNewAudienceActivity.class).putExtra("userRoomId", "r1")).setup().get();
        TestBackend.await();
        return activity;
    }

    /** User 9 enters g1 and takes a seat, or sends requests for seats; then user 8 is back. */
    private void memberActs(int seat, String... requests) {
        TestBackend.imLogin(9, "小绿");
        member = new VoiceRoomManager(RuntimeEnvironment.getApplication());
        // The idle after entering lets the enter finish before a seat is taken or requests are
        // sent.
        member.enterRoom("g1", false, ignore);
        idle();
        // A negative seat means user 9 only sends requests.
        if (seat >= 0) {
            member.enterSeat(seat, ignore);
        }
        // Duplicates are sent as given: "4", "4", "5" makes three separate requests.
        for (String maiId : requests) {
            RoomMessageDataBean.MessageDataBean apply = new RoomMessageDataBean.MessageDataBean();
            apply.setMessageType(VoiceRoomMasterActivity.MSG_APPLY_SEAT);
            apply.setMaiId(maiId);
            apply.setTXuserId("9");
            apply.setName("小绿");
            member.sendRoomCustomMsg(new Gson().toJson(apply), ignore);
        }
        idle();
        // User 8 is signed in again so later clicks act for the audience member.
        TestBackend.imLogin(8, "小红");
    }

    private static void idle() {
        // Runs the main-looper callbacks that IM and seat events post; TestBackend.await covers
        // the backend side.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseViewHolder row(RecyclerView list, int position) {
        BaseViewHolder holder = (BaseViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static void tapSeat(VoiceRoomNewAudienceActivity activity, int position) {
        row(activity.findViewById(R.id.rv_seat), position).getView(R.id.rl_seatItem).performClick();
        TestBackend.await();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        TestBackend.await();
    }

    @Test
    public void enteringShowsTheRoomAndItsSeatedHost() {
        VoiceRoomNewAudienceActivity activity = enter(true, false);
        assertEquals("夜话", ((TextView) activity.findViewById(R.id.tv_room_Name)).getText().toString());
        // Nine seats; seat 0 holds the host.
        assertEquals(9, activity.seatItems.size());
        assertEquals("主播", row(activity.findViewById(R.id.rv_seat), 0).getTextView(R.id.tv_seatName).getText().toString());
        assertEquals(20, TRTCCloud.sharedInstance(activity).getAudioQuality());
        assertFalse(activity.isAnchor);
        tapSeat(activity, 0);
        // For a non-administrator, the host's seat card hides the kick action.
        assertEquals(View.GONE, activity.popupWindow.getContentView().findViewById(R.id.tv_kick).getVisibility());
    }

    @Test
    public void enteringARoomWithoutItsHostCloses() {
        VoiceRoomNewAudienceActivity activity = enter(false, false);
        assertEquals("主播未上线", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnchorTakesAndLeavesASeatTheHostSees() {
        VoiceRoomNewAudienceActivity activity = enter(true, true);
        // An administrator takes a free seat directly, and tapping the same seat again leaves it.
        tapSeat(activity, 3);
        assertEquals("8", activity.seatItems.get(3).userId);
        assertEquals("8", host.seatItems.get(3).userId);
        tapSeat(activity, 3);
        assertFalse(host.seatItems.get(3).isUsed);
    }

    @Test
    public void aFailedSeatIsWrittenBackFree() {
        VoiceRoomNewAudienceActivity activity = enter(true, true);
        // After this callback runs, seat 0 must read free in both activities.
        activity.voiceRoomManager.enterSeat(0, new TakeFreeSeatCallback(activity, 0));
        idle();
        assertFalse(activity.seatItems.get(0).isUsed);
        assertFalse(host.seatItems.get(0).isUsed);
    }

    @Test
    public void aRequestForAFreeSeatIsAcceptedByTheHost() {
        VoiceRoomNewAudienceActivity activity = enter(true, false);
        // A non-administrator tapping a free seat sends a request instead of sitting down.
        tapSeat(activity, 2);
        assertEquals("已申请上麦", ShadowToast.getTextOfLatestToast());
        // The host's accept must act as user 7.
        TestBackend.imLogin(7, "主播");
        assertEquals("2", host.applyList.get(0).getMaiId());
        host.findViewById(R.id.tv_applyList).performClick();
        row(host.applyListPopup.getContentView().findViewById(R.id.rv_apply), 0).getView(R.id.tv_consent).performClick();
        idle();
        assertEquals("8", activity.seatItems.get(2).userId);
        assertEquals("小红", row(activity.findViewById(R.id.rv_seat), 2).getTextView(R.id.tv_seatName).getText().toString());
    }

    @Test
    public void anAnchorAcceptsAndRejectsRequests() {
        VoiceRoomNewAudienceActivity activity = enter(true, true);
        memberActs(-1, "4", "4", "5");
        TextView badge = activity.findViewById(R.id.tv_textPMNum);
        // One badge count per request, duplicates included.
        assertEquals("3", badge.getText().toString());
        activity.findViewById(R.id.tv_applyList).performClick();
        RecyclerView rows = activity.applyListPopup.getContentView().findViewById(R.id.rv_apply);
        assertEquals(View.VISIBLE, row(rows, 0).getView(R.id.ll_isAnchorBt).getVisibility());
        row(rows, 0).getView(R.id.tv_consent).performClick();
        idle();
        assertEquals("9", host.seatItems.get(4).userId);
        assertEquals("2", badge.getText().toString());
        // Row 0 is now the duplicate request for seat 4, which is taken.
        row(rows, 0).getView(R.id.tv_consent).performClick();
        assertEquals("麦位已经有人了", ShadowToast.getTextOfLatestToast());
        // Rejecting leaves only the request for seat "5".
        row(rows, 0).getView(R.id.tv_jujueShang).performClick();
        assertEquals("5", activity.applyList.get(0).getMaiId());
        assertEquals("1", badge.getText().toString());
        activity.applyListPopup.dismiss();
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void aGrantAnsweredAfterAnEarlierRowWasRejectedRemovesTheGrantedRequest() {
        VoiceRoomNewAudienceActivity activity = enter(true, true);
        memberActs(-1, "4", "5", "6");
        activity.findViewById(R.id.tv_applyList).performClick();
        RecyclerView rows = activity.applyListPopup.getContentView().findViewById(R.id.rv_apply);
        // Accepts seat 6 (row 2), then rejects row 0 before the grant answer arrives. The list is
        // then ["5", "6"], so the answer must remove the granted request itself, not whatever is
        // at index 2.
        row(rows, 2).getView(R.id.tv_consent).performClick();
        row(rows, 0).getView(R.id.tv_jujueShang).performClick();
        idle();
        assertEquals(1, activity.applyList.size());
        assertEquals("5", activity.applyList.get(0).getMaiId());
    }

    @Test
    public void theUserCardFollowsChatsAndOpensScreens() {
        VoiceRoomNewAudienceActivity activity = enter(true, false);
        memberActs(1);
        tapSeat(activity, 1);
        PopupWindow card = activity.popupWindow;
        assertEquals("ID:9", ((TextView) card.getContentView().findViewById(R.id.tv_cardId)).getText().toString());
        click(card, R.id.tv_follow);
        // Key "8:9": user 8 follows user 9; 2 means followed.
        assertEquals(Integer.valueOf(2), RoomEndpoints.FOLLOWS.get("8:9"));
        assertEquals("已关注", ((TextView) card.getContentView().findViewById(R.id.tv_follow)).getText().toString());
        click(card, R.id.tv_gift);
        assertEquals("9", activity.giftFragment.getUserId());
        click(card, R.id.tv_chat);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("audience", chat.getStringExtra("identity"));
        // Opening chat closes the card and brings the window alpha back to 1.
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
        tapSeat(activity, 1);
        click(activity.popupWindow, R.id.tv_profile);
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getStringExtra("userid"));
        tapSeat(activity, 1);
        click(activity.popupWindow, R.id.tv_report);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("9", report.getStringExtra("JubaoID"));
    }

    @Test
    public void anAnchorMutesSeatsTakesDownAndKicks() {
        VoiceRoomNewAudienceActivity activity = enter(true, true);
        memberActs(1);
        tapSeat(activity, 1);
        // Mute writes the server list, broadcasts type 15 with maiId "2", and sets the room
        // detail's isjinyan to 2.
        click(activity.popupWindow, R.id.tv_jinyan);
        idle();
        assertTrue(RoomEndpoints.ROOMS.get("r1").muted.contains(9));
        RoomMessageDataBean.MessageDataBean mute = host.messageList.get(host.messageList.size() - 1);
        assertEquals(15, mute.getMessageType());
        assertEquals("2", mute.getMaiId());
        assertEquals(2, activity.roomDetail.getData().getIsjinyan());

        tapSeat(activity, 1);
        // Seat mute keeps user 9 on seat 1.
        click(activity.popupWindow, R.id.tv_seatMute);
        idle();
        assertTrue(host.seatItems.get(1).isMute);
        assertEquals("9", host.seatItems.get(1).userId);
        tapSeat(activity, 1);
        click(activity.popupWindow, R.id.tv_freeSeat);
        idle();
        assertFalse(host.seatItems.get(1).isUsed);

        // A new manager for user 9 enters again and takes seat 5.
        memberActs(5);
        tapSeat(activity, 5);
        click(activity.popupWindow, R.id.tv_kick);
        idle();
        assertFalse(host.seatItems.get(5).isUsed);
        assertEquals(7, host.messageList.get(host.messageList.size() - 1).getMessageType());
        assertEquals("小绿已踢出房间！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKickedMemberLeavesTheRoomAndTheOthersStay() {
        VoiceRoomNewAudienceActivity stays = enter(true, false);
        // A second audience activity as user 9 runs in the same process, so the kick can be seen
        // to reach one member only.
        UserDataDbManager.getInstance(RuntimeEnvironment.getApplication(), UserDataDbManager.DB_NAME).getUserDataBeanDao().deleteAll();
        TestBackend.signIn(backend, 9, "小绿", 0);
        VoiceRoomNewAudienceActivity kicked = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceRoomNewAudienceActivity.class).putExtra("userRoomId", "r1")).setup().get();
        TestBackend.await();
        kicked.voiceRoomManager.enterSeat(3, ignore);
        idle();
        // The host's kick must act as user 7.
        TestBackend.imLogin(7, "主播");
        BaseViewHolder seat = host.seatAdapter.createViewHolder(host.findViewById(R.id.rv_seat), 0);
        host.seatAdapter.bindViewHolder(seat, 3);
        seat.getView(R.id.rl_seatItem).performClick();
        TestBackend.await();
        click(host.seatMenuPopup, R.id.tv_userCard);
        click(host.userCardPopup, R.id.tv_kick);
        idle();
        assertTrue(kicked.isFinishing());
        assertTrue(ShadowToast.showedToast("你已被踢出房间"));
        assertFalse(stays.isFinishing());
    }

    @Test
    public void theOwnerAndAdministratorsAreProtected() {
        VoiceRoomNewAudienceActivity activity = enter(true, true);
        // Seat 0 holds the owner, so kicking is refused with a toast.
        tapSeat(activity, 0);
        click(activity.popupWindow, R.id.tv_kick);
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        // User 9 is made an administrator before taking seat 2, so every card action on it is
        // refused.
        RoomEndpoints.ROOMS.get("r1").admins.add(9);
        memberActs(2);
        tapSeat(activity, 2);
        for (int id : new int[]{R.id.tv_kick, R.id.tv_freeSeat, R.id.tv_jinyan, R.id.tv_seatMute}) {
            // Each click's toast is read fresh, so a toast left from an earlier click cannot pass
            // the check.
            ShadowToast.reset();
            click(activity.popupWindow, id);
            assertEquals("暂无权限!", ShadowToast.getTextOfLatestToast());
        }
        // The host's message list still has one entry, so none of the refused actions broadcast
        // anything.
        assertEquals(1, host.messageList.size());
        assertEquals("9", host.seatItems.get(2).userId);
    }
}
