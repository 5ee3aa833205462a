package com.torteren.secondmoveliveproject.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivityTest;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.RoomEndpoints;
import com.torteren.secondmoveliveproject.backend.RoomSettingEndpoints;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean.MessageDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives VideoLiveRoomMasterActivity against TestBackend: user 7 hosts room "r1", whose IM group
 * is "7", and user 8 is the audience.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveRoomMasterTest {

    private BackendServer backend;
    private RoomEndpoints.Room room;
    private VideoLiveRoomMasterActivity activity;
    /** Room messages user 8 heard. */
    private final List<MessageDataBean> heard = new ArrayList<>();

    /** Remembers an IM result code (0 success). */
    private static final class Result implements V2TIMCallback, V2TIMValueCallback {
        /**
         * Stays -1 until a callback fires, so a test can tell "no answer" from success (0) or an
         * IM error code.
         */
        int code = -1;

        public void onSuccess() {
            code = 0;
        }

        /**
         * The value is ignored; only whether the call succeeded is recorded.
         */
        public void onSuccess(Object o) {
            code = 0;
        }

        public void onError(int c, String desc) {
            code = c;
        }
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "主播", 0);
        backend.addUser(8, "观众", 0);
        // The fourth argument is the room's group id, the same "7" that audienceJoins joins and
        // messages are sent to.
        room = RoomEndpoints.addRoom("r1", 7, "直播间", "7");
        // This notice becomes the first chat entry once the host opens the room.
        room.detail.put("roomnotice", "欢迎光临");
        // Drops the shared TRTC instance so in-room and preview state from an earlier test cannot
        // make the room assertions pass.
        TRTCCloud.destroySharedInstance();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        // The "userRoomId" extra must match the id given to addRoom, or the activity loads no
        // room.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveRoomMasterActivity.class).putExtra("userRoomId", "r1");
        activity = Robolectric.buildActivity(VideoLiveRoomMasterActivity.class, intent).setup().get();
        // setup() only starts the requests; await lets the room, IM and TRTC answers arrive before
        // any assertion.
        TestBackend.await();
    }

    /** User 8 joins the room's group and listens; the host is signed in again. */
    private void audienceJoins() {
        // Joining and the listener act as whoever is signed in, so user 8 signs in first; the
        // listener is added once per call.
        TestBackend.imLogin(8, "观众");
        V2TIMManager.getInstance().joinGroup("7", "", new Result());
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                // Custom group messages are JSON; each one user 8 receives is decoded and kept in
                // order in heard.
                heard.add(new Gson().fromJson(new String(data, UTF_8), MessageDataBean.class));
            }
        });
        // Signs the host back in so later clicks in the activity act as user 7, not 8.
        TestBackend.imLogin(7, "主播");
        TestBackend.await();
    }

    private View card(String userId) {
        // The card's content is filled from the backend reply, so it is read only after await.
        activity.loadUserInfo(userId);
        TestBackend.await();
        return activity.userPopup.getContentView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Click handlers reach the backend or IM, so every click is followed by await.
        TestBackend.await();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Each call removes and returns the next started intent in order, or null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aRoomThatCannotBeLoadedSaysWhy() {
        // The handler throws; the toast must carry the exception's message.
        backend.on(BaseNetWorkAllApi.APP_getRoomDetail, request -> { throw new IllegalStateException("房间服务不可用"); });
        open();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("房间服务不可用"));
    }

    @Test
    public void hostOpensTheRoomAndGoesLive() {
        open();
        TRTCCloud trtc = TRTCCloud.sharedInstance(activity);
        // roomReady true with joining false means the whole join finished, not just started.
        assertTrue(activity.roomReady && !activity.joining && trtc.isInRoom() && trtc.isPreviewing());
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, trtc.getRole());
        assertEquals("直播间", text(activity.rl_root, R.id.tv_room_Name));
        assertEquals("ID：r1", text(activity.rl_root, R.id.tv_RoomID));
        // "1" is the host alone in the room.
        assertEquals("1", text(activity.rl_root, R.id.tv_RoomPeopleNum));
        // Entry 0 is the room notice from setUp, stored with message type 5.
        assertEquals(5, activity.messageList.get(0).getMessageType());
        assertEquals("欢迎光临", activity.messageList.get(0).getMessage());
        assertFalse(activity.isLoading());
    }

    @Test
    public void settingsChangesReachTheOpenRoom() throws Exception {
        open();
        // The returned map's "url" is the image the room background must end up loading.
        Map<String, Object> background = RoomSettingEndpoints.addBackground(backend, 7, 2);
        RoomSettingActivityTest.renameAndPickBackground("VideoMaster", "新直播间", 2);
        assertEquals("新直播间", text(activity.rl_root, R.id.tv_room_Name));
        assertEquals(background.get("url"), TestBackend.loadedUrl(activity.iv_roonBeijing));
    }

    @Test
    public void aGroupThatCannotBeCreatedExitsTheRoom() {
        // Creating group "7" here makes the activity's own group creation fail, so it must finish
        // without entering the TRTC room.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, "7", "x", new Result());
        open();
        assertTrue(activity.isFinishing());
        assertFalse(activity.roomReady || activity.joining || TRTCCloud.sharedInstance(activity).isInRoom());
    }

    @Test
    public void thePreviousRoomsGroupIsLeft() {
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, "55", "x", new Result());
        // Group 55 exists and is named as the previous room's group; after opening, quitting it
        // again fails, so the activity already left it.
        room.detail.put("lastroomtxcode", 55);
        open();
        Result quit = new Result();
        V2TIMManager.getInstance().quitGroup("55", quit);
        TestBackend.await();
        assertNotEquals(0, quit.code);
    }

    @Test
    public void theOnlineCountFollowsWhoEnters() {
        open();
        // The server's online list must contain 8 before the join, so the refreshed count reads
        // "2".
        room.online.add(8);
        audienceJoins();
        assertEquals("2", text(activity.rl_root, R.id.tv_RoomPeopleNum));
    }

    @Test
    public void theMenuReportsTheRoomOpensSettingsGoesHomeAndExits() {
        open();
        click(activity.rl_root, R.id.tv_more);
        // The open menu dims the window to 0.5, and closing it brings the window back to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        click(activity.menuDialog.getContentView(), R.id.tv_reportRoom);
        Intent report = started();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The three extras are joined with "/" so one comparison checks all of them.
        assertEquals("VideoMaster/room/r1", report.getStringExtra("identity") + "/" + report.getStringExtra("leixing") + "/" + report.getStringExtra("JubaoID"));
        assertFalse(activity.menuDialog.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);

        click(activity.rl_root, R.id.tv_more);
        click(activity.menuDialog.getContentView(), R.id.tv_roomSetting);
        Intent settings = started();
        assertEquals("VideoMaster/r1", settings.getStringExtra("identity") + "/" + settings.getStringExtra("userRoomId"));

        click(activity.rl_root, R.id.tv_more);
        click(activity.menuDialog.getContentView(), R.id.tv_goHome);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(TRTCCloud.sharedInstance(activity).isInRoom());
        // A later join of group "7" fails, so going home also leaves the group, not only the TRTC
        // room.
        Result join = new Result();
        V2TIMManager.getInstance().joinGroup("7", "", join);
        TestBackend.await();
        assertNotEquals(0, join.code);

        click(activity.rl_root, R.id.tv_more);
        click(activity.menuDialog.getContentView(), R.id.tv_exitRoom);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCloseDialogCancelsOrExits() {
        open();
        click(activity.rl_root, R.id.tv_close);
        activity.cancelDialog.findViewById(R.id.tv_cancelClose).performClick();
        assertFalse(activity.cancelDialog.isShowing() || activity.isFinishing());
        // Back opens the same close dialog again, so its confirm button can be clicked without a
        // second tv_close click.
        activity.onBackPressed();
        activity.cancelDialog.findViewById(R.id.tv_confirmClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChatMessageOpensTheUserCardAndItsActions() {
        open();
        audienceJoins();
        // The message is sent while signed in as 8, so its sender is the audience member.
        TestBackend.imLogin(8, "观众");
        V2TIMManager.getInstance().sendGroupCustomMessage("{\"userid\":\"8\",\"name\":\"观众\",\"message\":\"你好\",\"messageType\":1}".getBytes(UTF_8), "7", 2, null);
        TestBackend.imLogin(7, "主播");
        BaseViewHolder row = activity.messageAdapter.createViewHolder(activity.recy_message, 0);
        // Position 1 is the message just sent; position 0 holds the room notice.
        activity.messageAdapter.bindViewHolder(row, 1);
        assertEquals("观众：你好", text(row.itemView, R.id.tv_message));
        row.itemView.performClick();
        TestBackend.await();
        assertTrue(activity.userPopup.isShowing());
        assertEquals("观众", text(activity.userPopup.getContentView(), R.id.tv_popNick));

        click(activity.userPopup.getContentView(), R.id.tv_popChat);
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("8 观众", chat.getStringExtra("chatId") + " " + chat.getStringExtra("chatName"));
        assertFalse(activity.userPopup.isShowing());

        click(card("8"), R.id.tv_popGift);
        // The gift target is user 8 with IM code 8, sent under the identity "master".
        assertEquals("8 8 master", activity.giftFragment.getUserId() + " " + activity.giftFragment.getImCode() + " " + activity.giftFragment.getIdentity());
        assertTrue(activity.giftFragment.isAdded());
        click(card("8"), R.id.tv_popProfile);
        assertEquals("other 8", started().getStringExtra("isSelfOrOther") + " 8");
        // The host's own id opens its profile as "self".
        click(card("7"), R.id.tv_popProfile);
        assertEquals("self", started().getStringExtra("isSelfOrOther"));
        click(card("8"), R.id.tv_popReport);
        Intent report = started();
        assertEquals("user 8", report.getStringExtra("leixing") + " " + report.getStringExtra("JubaoID"));
    }

    @Test
    public void followFlipsBetweenTheTwoStates() {
        open();
        click(card("8"), R.id.tv_popFollow);
        // FOLLOWS is keyed "follower:followed"; 2 after following and 1 after unfollowing.
        assertEquals(2, (int) RoomEndpoints.FOLLOWS.get("7:8"));
        assertEquals("已关注", text(activity.userPopup.getContentView(), R.id.tv_popFollow));
        click(activity.userPopup.getContentView(), R.id.tv_popFollow);
        assertEquals(1, (int) RoomEndpoints.FOLLOWS.get("7:8"));
        assertEquals("关注", text(activity.userPopup.getContentView(), R.id.tv_popFollow));
    }

    @Test
    public void muteTellsTheRoomThenFlips() {
        open();
        audienceJoins();
        click(card("8"), R.id.tv_popMute);
        MessageDataBean sent = heard.get(heard.size() - 1);
        // The broadcast carries type 15, message "8" (the muted user) and maiId "2".
        assertEquals("15 8 2", sent.getMessageType() + " " + sent.getMessage() + " " + sent.getMaiId());
        assertTrue(room.muted.contains(8));
        assertFalse(activity.userPopup.isShowing() || activity.isLoading());
        View card = card("8");
        // A freshly opened card shows the muted state that the server now holds.
        assertEquals("解除禁言", text(card, R.id.tv_popMute));
        click(card, R.id.tv_popMute);
        assertFalse(room.muted.contains(8));
    }

    @Test
    public void kickIsRefusedForKickOutZeroAndElseTellsTheRoom() {
        open();
        audienceJoins();
        click(card("7"), R.id.tv_popKick);
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        // A refused kick broadcasts nothing and leaves the card open.
        assertTrue(heard.isEmpty() && activity.userPopup.isShowing());
        click(card("8"), R.id.tv_popKick);
        assertEquals("7 8", heard.get(0).getMessageType() + " " + heard.get(0).getMessage());
        assertEquals("观众已踢出房间！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.userPopup.isShowing());
    }

    @Test
    public void removeKicksOnTheServerThenTellsTheRoom() {
        open();
        room.online.add(8);
        audienceJoins();
        click(card("8"), R.id.tv_popRemove);
        // Remove changes the server's online list first; the broadcast and the count of "1" follow
        // from it.
        assertFalse(room.online.contains(8));
        assertEquals(7, heard.get(0).getMessageType());
        assertEquals("1", text(activity.rl_root, R.id.tv_RoomPeopleNum));
    }

    @Test
    public void anEmojiGoesToTheRoomAndTheChatList() {
        open();
        audienceJoins();
        click(activity.rl_root, R.id.tv_emoji);
        // The emoji is appended locally and sent to the group; each side is checked on its own.
        MessageDataBean last = activity.messageList.get(activity.messageList.size() - 1);
        assertEquals("😀", last.getMessage());
        assertEquals("😀", heard.get(0).getMessage());
    }
}
