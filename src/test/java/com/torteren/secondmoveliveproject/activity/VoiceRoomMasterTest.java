package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomData;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivityTest;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.RoomEndpoints;
import com.torteren.secondmoveliveproject.backend.RoomSettingEndpoints;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.drawable.HaloDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric tests of the host's voice room screen against the in-process test backend. User 7
 * hosts; room r1 belongs to user 7 and uses IM group g1.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMasterTest {

    /**
     * Started fresh for every test and stopped in tearDown, so rooms, users and follows do not
     * carry over between tests.
     */
    private BackendServer backend;
    /**
     * A second room manager acting as user 8. It is null until memberEnters runs.
     */
    private VoiceRoomManager member;
    /**
     * Custom group messages that reach user 8, in arrival order. Tests index this list, so 0 is
     * the first message the member got and 1 the second.
     */
    private final List<RoomMessageDataBean.MessageDataBean> memberGot = new ArrayList<>();
    /**
     * For calls whose result code a test does not check.
     */
    private final VoiceRoomManager.Callback ignore = (code, msg) -> { };

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // User 7 is signed in on the device, so the screen opens as this user.
        TestBackend.signIn(backend, 7, "主播", 100);
        backend.addUser(8, "小红", 0);
        // The notice set here is what the screen lists as the first chat message on opening.
        RoomEndpoints.addRoom("r1", 7, "夜话", "g1").detail.put("roomnotice", "欢迎");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the host screen for roomId. setup() runs create, start and resume; the wait lets the
     * room detail answers arrive before anything is asserted.
     */
    private VoiceRoomMasterActivity open(String roomId) {
        VoiceRoomMasterActivity activity = Robolectric.buildActivity(VoiceRoomMasterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceRoomMasterActivity.class).putExtra("userRoomId", roomId)).setup().get();
        TestBackend.await();
        return activity;
    }

    /** User 8 enters the room as audience (profile JSON in the signature), takes a seat when seat >= 0. */
    private void memberEnters(String group, String signature, int seat) {
        // Switching the IM login to user 8 makes the calls below act as the member, not the host.
        TestBackend.imLogin(8, "小红");
        // Records what the member receives, so tests can check messages the host sends to the
        // room.
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                memberGot.add(new Gson().fromJson(new String(data), RoomMessageDataBean.MessageDataBean.class));
            }
        });
        member = new VoiceRoomManager(RuntimeEnvironment.getApplication());
        // The name and signature given here are what the host's seat grid shows for this member.
        member.sendRoomInfo("小红", "", signature);
        member.enterRoom(group, false, ignore);
        // Lets the room entry finish before a seat is taken.
        idle();
        // A negative seat leaves the member in the audience.
        if (seat >= 0) {
            member.enterSeat(seat, ignore);
        }
        // Every caller expects to act as the host again once this returns.
        host();
    }

    /**
     * Drains the queued work first, so it is delivered while the member is still logged in, and
     * only then logs the host back in.
     */
    private static void host() {
        idle();
        TestBackend.imLogin(7, "主播");
    }

    /**
     * Runs every task queued on the main looper, including IM and seat callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Binds a fresh holder for one position instead of reading the RecyclerView's children, so any
     * seat can be checked without a layout pass.
     */
    private static BaseViewHolder seat(VoiceRoomMasterActivity activity, int position) {
        BaseViewHolder holder = activity.seatAdapter.createViewHolder(activity.findViewById(R.id.rv_seat), 0);
        activity.seatAdapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Clicks the seat's root item view, then waits for the backend calls the tap makes.
     */
    private static void tapSeat(VoiceRoomMasterActivity activity, int position) {
        seat(activity, position).getView(R.id.rl_seatItem).performClick();
        TestBackend.await();
    }

    /**
     * Clicks a view inside the popup, then waits for the backend calls the click makes.
     */
    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        TestBackend.await();
    }

    /**
     * Count "1" is the host alone. The host sits on seat 0 of the 9 seats with the mic on, and
     * TRTC runs as anchor.
     */
    @Test
    public void openingLoadsTheRoomAndSeatsTheHost() {
        VoiceRoomMasterActivity activity = open("r1");
        assertEquals("夜话", ((TextView) activity.findViewById(R.id.tv_room_Name)).getText().toString());
        assertEquals("ID：r1", ((TextView) activity.findViewById(R.id.tv_RoomID)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_RoomPeopleNum)).getText().toString());
        assertEquals("欢迎", activity.messageList.get(0).getMessage());
        assertEquals(9, activity.seatItems.size());
        assertEquals("7", activity.seatItems.get(0).userId);
        assertTrue(activity.btn_mic.isSelected());
        TRTCCloud trtc = TRTCCloud.sharedInstance(activity);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, trtc.getRole());
        assertEquals(20, trtc.getAudioQuality());
        assertEquals("主播", ((TextView) seat(activity, 0).getView(R.id.tv_seatName)).getText().toString());
    }

    /**
     * The message of the exception thrown by the backend handler has to reach the user in a toast.
     */
    @Test
    public void aRoomThatCannotBeLoadedSaysWhy() {
        backend.on(BaseNetWorkAllApi.APP_getRoomDetail, request -> { throw new IllegalStateException("房间服务不可用"); });
        open("r1");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("房间服务不可用"));
    }

    /**
     * Seat 1 is empty and shows its number, seat 3 is locked by the host, and seat 2 carries the
     * member's profile. The charm text comes from charmNum in the signature.
     */
    @Test
    public void seatGridShowsNumberedLockedAndTakenSeats() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "{\"charmNum\":66,\"headHalo\":\"0\",\"nobleid\":5,\"headWear\":\"\"}", 2);
        // Called straight on the manager; idle delivers the seat change to the grid.
        activity.voiceRoomManager.closeSeat(3, ignore);
        idle();
        assertEquals("1号麦", ((TextView) seat(activity, 1).getView(R.id.tv_seatName)).getText().toString());
        assertEquals("座位已锁定", ((TextView) seat(activity, 3).getView(R.id.tv_seatName)).getText().toString());
        BaseViewHolder taken = seat(activity, 2);
        TextView name = (TextView) taken.getView(R.id.tv_seatName);
        assertEquals("小红", name.getText().toString());
        // Name colour as ARGB, shown for this profile.
        assertEquals(0xffffde00, name.getCurrentTextColor());
        assertEquals("66", ((TextView) taken.getView(R.id.tv_meilizhi)).getText().toString());
        assertTrue(((HaloDrawable) ((ImageView) taken.getView(R.id.iv_HeadHalo)).getDrawable()).isRunning());
    }

    /**
     * A signature that starts like JSON but fails to parse must not stop the seat from binding.
     */
    @Test
    public void aSignatureThatIsNotJsonStillShowsTheSeat() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "{我的签名", 2);
        assertEquals("小红", ((TextView) seat(activity, 2).getView(R.id.tv_seatName)).getText().toString());
    }

    @Test
    public void tapsLeaveTheOwnSeatAndTakeAnEmptyOne() {
        VoiceRoomMasterActivity activity = open("r1");
        tapSeat(activity, 0);
        // Clicks the first button inside the ConfirmDialog's content. The lookup depends on the
        // dialog's view nesting. The asserts below show that this button leaves the seat.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog) {
                ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
            }
        }
        idle();
        assertFalse(activity.seatItems.get(0).isUsed);
        assertFalse(activity.btn_mic.isSelected());
        // An empty seat opens the seat menu; tv_hostSeat moves the host there and turns the mic
        // back on.
        tapSeat(activity, 4);
        click(activity.seatMenuPopup, R.id.tv_hostSeat);
        assertEquals("7", activity.seatItems.get(4).userId);
        assertTrue(activity.btn_mic.isSelected());
    }

    /**
     * With no user on the seat there is no user card to show, so that entry is hidden.
     */
    @Test
    public void anEmptySeatTappedByTheHostCanBeClosed() {
        VoiceRoomMasterActivity activity = open("r1");
        tapSeat(activity, 6);
        assertEquals(View.GONE, activity.seatMenuPopup.getContentView().findViewById(R.id.tv_userCard).getVisibility());
        click(activity.seatMenuPopup, R.id.tv_closeSeat);
        idle();
        assertEquals("座位已锁定", ((TextView) seat(activity, 6).getView(R.id.tv_seatName)).getText().toString());
    }

    /**
     * The mic button toggles local audio mute; its selected state means the mic is open.
     */
    @Test
    public void theMicButtonMutesAndUnmutesTheHost() {
        VoiceRoomMasterActivity activity = open("r1");
        TRTCCloud trtc = TRTCCloud.sharedInstance(activity);
        activity.btn_mic.performClick();
        assertTrue(trtc.isLocalAudioMuted());
        assertFalse(activity.btn_mic.isSelected());
        activity.btn_mic.performClick();
        assertFalse(trtc.isLocalAudioMuted());
        assertTrue(activity.btn_mic.isSelected());
    }

    /**
     * Muting closes the popup. Seating the host on a taken seat moves the host there and frees
     * seat 0.
     */
    @Test
    public void seatMenuMutesFreesAndSeatsTheHost() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "", 2);
        tapSeat(activity, 2);
        assertTrue(activity.seatMenuPopup.isShowing());
        click(activity.seatMenuPopup, R.id.tv_muteSeat);
        assertTrue(activity.seatItems.get(2).isMute);
        assertFalse(activity.seatMenuPopup.isShowing());
        tapSeat(activity, 2);
        click(activity.seatMenuPopup, R.id.tv_hostSeat);
        assertEquals("7", activity.seatItems.get(2).userId);
        assertFalse(activity.seatItems.get(0).isUsed);

        // The member lost seat 2 to the host, so it enters again and takes seat 5.
        memberEnters("g1", "", 5);
        tapSeat(activity, 5);
        click(activity.seatMenuPopup, R.id.tv_freeSeat);
        assertFalse(activity.seatItems.get(5).isUsed);

        // tv_freeSeat left seat 5 empty, so the member is seated again for the admin entry.
        memberEnters("g1", "", 5);
        tapSeat(activity, 5);
        click(activity.seatMenuPopup, R.id.tv_seatAdmin);
        Intent admins = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomAdminAllListActivity.class.getName(), admins.getComponent().getClassName());
        // The seat index travels as a String, and the seat list holds all 9 seats.
        assertEquals("5", admins.getStringExtra("positionWheat"));
        assertEquals(9, ((List<?>) admins.getSerializableExtra("SeatEntityList")).size());
    }

    /**
     * Follow sends the member no group message, so the mute message is memberGot entry 0 and the
     * kick message entry 1.
     */
    @Test
    public void userCardFollowsMutesChatsAndKicks() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "", 2);
        tapSeat(activity, 2);
        click(activity.seatMenuPopup, R.id.tv_userCard);
        PopupWindow card = activity.userCardPopup;
        click(card, R.id.tv_follow);
        // Follows are keyed "follower:followee", here user 7 following user 8.
        assertEquals(Integer.valueOf(2), RoomEndpoints.FOLLOWS.get("7:8"));
        assertEquals("已关注", ((TextView) card.getContentView().findViewById(R.id.tv_follow)).getText().toString());
        click(card, R.id.tv_jinyan);
        assertTrue(RoomEndpoints.ROOMS.get("r1").muted.contains(8));
        assertEquals(15, memberGot.get(0).getMessageType());
        assertEquals("2", memberGot.get(0).getMaiId());
        assertEquals(2, activity.userInfoBean.getData().getIsjinyan());

        click(card, R.id.tv_chat);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("master", chat.getStringExtra("identity"));
        click(card, R.id.tv_profile);
        assertEquals("8", shadowOf(activity).getNextStartedActivity().getStringExtra("userid"));
        click(card, R.id.tv_report);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("user", report.getStringExtra("leixing"));
        click(card, R.id.tv_gift);
        assertEquals("8", activity.giftFragment.getUserId());

        // idle lets the seat release arrive before the seat is checked.
        click(card, R.id.tv_kick);
        idle();
        assertEquals(7, memberGot.get(1).getMessageType());
        assertEquals("8", memberGot.get(1).getMessage());
        assertFalse(activity.seatItems.get(2).isUsed);
        assertEquals("小红已踢出房间！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Room r2 belongs to user 8, so the member on seat 1 is the owner. The kick is refused with a
     * toast and the seat stays taken.
     */
    @Test
    public void theOwnerCannotBeKicked() {
        RoomEndpoints.addRoom("r2", 8, "别人的房间", "g2");
        VoiceRoomMasterActivity activity = open("r2");
        memberEnters("g2", "", 1);
        tapSeat(activity, 1);
        click(activity.seatMenuPopup, R.id.tv_userCard);
        click(activity.userCardPopup, R.id.tv_kick);
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.seatItems.get(1).isUsed);
    }

    /**
     * Two requests for the same seat, 3. After the first is accepted, the second must be refused,
     * because that seat is now taken.
     */
    @Test
    public void micRequestsAreListedInvitedAndRejected() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "", -1);
        // memberEnters ends logged in as the host, so the requests have to be sent as user 8
        // again.
        TestBackend.imLogin(8, "小红");
        for (String seat : new String[]{"3", "3"}) {
            RoomMessageDataBean.MessageDataBean apply = new RoomMessageDataBean.MessageDataBean();
            apply.setMessageType(VoiceRoomMasterActivity.MSG_APPLY_SEAT);
            apply.setMaiId(seat);
            apply.setTXuserId("8");
            apply.setName("小红");
            apply.setSex("2");
            member.sendRoomCustomMsg(new Gson().toJson(apply), ignore);
        }
        // The badge counts pending requests: 2 before accepting, 1 after, hidden at 0.
        host();
        TextView badge = activity.findViewById(R.id.tv_textPMNum);
        assertEquals("2", badge.getText().toString());
        activity.findViewById(R.id.tv_applyList).performClick();
        RecyclerView rows = activity.applyListPopup.getContentView().findViewById(R.id.rv_apply);
        // Binds the first request row directly rather than laying out the popup.
        BaseViewHolder row = (BaseViewHolder) rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("小红", row.getTextView(R.id.tv_NamePM).getText().toString());
        row.getView(R.id.tv_consent).performClick();
        idle();
        assertEquals("8", activity.seatItems.get(3).userId);
        assertFalse(activity.applyListPopup.isShowing());
        assertEquals(1, activity.applyList.size());
        assertEquals("1", badge.getText().toString());

        activity.findViewById(R.id.tv_applyList).performClick();
        rows = activity.applyListPopup.getContentView().findViewById(R.id.rv_apply);
        row = (BaseViewHolder) rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        row.getView(R.id.tv_consent).performClick();
        assertEquals("这个麦位已经有人了", ShadowToast.getTextOfLatestToast());
        row.getView(R.id.tv_jujueShang).performClick();
        assertEquals(0, activity.applyList.size());
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Each entry of the room menu is reached by opening the menu again, because choosing an entry
     * closes it.
     */
    @Test
    public void roomMenuShowsTheNoticeReportsOpensSettingsAndExits() {
        VoiceRoomMasterActivity activity = open("r1");
        activity.findViewById(R.id.iv_roomMenu).performClick();
        activity.roomMenuDialog.findViewById(R.id.tv_roomInfo).performClick();
        assertEquals("欢迎", ((TextView) activity.tipDialog.findViewById(R.id.tv_tipNotice)).getText().toString());
        activity.tipDialog.findViewById(R.id.tv_tipOk).performClick();
        assertFalse(activity.tipDialog.isShowing());

        activity.findViewById(R.id.iv_roomMenu).performClick();
        activity.roomMenuDialog.findViewById(R.id.tv_reportRoom).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("room", report.getStringExtra("leixing"));
        assertEquals("r1", report.getStringExtra("JubaoID"));

        activity.findViewById(R.id.iv_roomMenu).performClick();
        activity.roomMenuDialog.findViewById(R.id.tv_roomSetting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("master/r1", settings.getStringExtra("identity") + "/" + settings.getStringExtra("userRoomId"));
        assertFalse(activity.roomMenuDialog.isShowing());

        memberEnters("g1", "", -1);
        activity.findViewById(R.id.iv_roomMenu).performClick();
        activity.roomMenuDialog.findViewById(R.id.tv_exitRoom).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(activity.seatItems.get(0).isUsed);
        // A one-slot array lets the lambda store the code it gets.
        int[] code = new int[1];
        activity.voiceRoomManager.sendRoomCustomMsg("{}", (c, msg) -> code[0] = c);
        idle();
        // After exit the manager has left the room, so sending fails with a non-zero code.
        assertTrue(code[0] != 0);
    }

    /**
     * The settings screen is driven as master while this room screen stays open. The new name and
     * background must show here without reopening the room.
     */
    @Test
    public void settingsChangesReachTheOpenRoom() throws Exception {
        VoiceRoomMasterActivity activity = open("r1");
        Map<String, Object> background = RoomSettingEndpoints.addBackground(backend, 7, 2);
        RoomSettingActivityTest.renameAndPickBackground("master", "新夜话", 2);
        assertEquals("新夜话", ((TextView) activity.findViewById(R.id.tv_room_Name)).getText().toString());
        assertEquals(background.get("url"), TestBackend.loadedUrl(activity.findViewById(R.id.iv_roonBeijing)));
    }

    /**
     * The sent text ends the host's list and is also the first custom message the member gets.
     */
    @Test
    public void chatTextIsSentAndListed() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "", -1);
        ((EditText) activity.findViewById(R.id.et_message)).setText("大家好");
        activity.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("大家好", activity.messageList.get(activity.messageList.size() - 1).getMessage());
        assertEquals("大家好", memberGot.get(0).getMessage());
    }

    /**
     * Seat 1 is written next to the room data. Decoding 3 seats gives seat 2 defaults (status 0).
     * A map holding only a seat entry decodes to no room data (null).
     */
    @Test
    public void codecRoundTripsRoomDataAndSeats() {
        RoomData data = new RoomData();
        data.seatSize = 3;
        SeatAttributes seat = new SeatAttributes();
        seat.status = 1;
        seat.mute = true;
        seat.user = "8";
        Map<String, String> map = RoomAttrCodec.encodeRoomData(data);
        map.putAll(RoomAttrCodec.encode(1, seat));
        assertEquals(3, RoomAttrCodec.decodeRoomData(map).seatSize);
        List<SeatAttributes> seats = RoomAttrCodec.decodeSeats(map, 3);
        assertEquals("8", seats.get(1).user);
        assertTrue(seats.get(1).mute);
        assertEquals(0, seats.get(2).status);
        assertNull(RoomAttrCodec.decodeRoomData(RoomAttrCodec.encode(0, seat)));
    }

    /**
     * enterSeat on a taken seat fails with ERR_SEAT before any idle. Closing a taken seat is
     * refused and leaves the menu open.
     */
    @Test
    public void takenAndLockedSeatsAreRefusedAndAFreedSeatCanBeClosed() {
        VoiceRoomMasterActivity activity = open("r1");
        memberEnters("g1", "", 2);
        int[] code = new int[1];
        activity.voiceRoomManager.enterSeat(2, (c, msg) -> code[0] = c);
        assertEquals(VoiceRoomManager.ERR_SEAT, code[0]);
        tapSeat(activity, 2);
        click(activity.seatMenuPopup, R.id.tv_closeSeat);
        assertEquals("该麦位已被占用！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.seatMenuPopup.isShowing());

        TestBackend.imLogin(8, "小红");
        member.leaveSeat(ignore);
        host();
        // The refused close left the menu open on seat 2, so it is clicked again without another
        // tap.
        click(activity.seatMenuPopup, R.id.tv_closeSeat);
        idle();
        assertTrue(activity.seatItems.get(2).isClose);
        assertFalse(activity.seatItems.get(0).isUsed);
        // Adding 100 tells this result apart from the earlier one stored in the same slot: a
        // locked seat also refuses with ERR_SEAT.
        activity.voiceRoomManager.pickSeat(2, "8", (c, msg) -> code[0] = c + 100);
        assertEquals(VoiceRoomManager.ERR_SEAT + 100, code[0]);
        tapSeat(activity, 2);
        // Tapping a locked seat shows a toast instead of the menu.
        assertEquals("座位已锁定", ShadowToast.getTextOfLatestToast());
    }
}
