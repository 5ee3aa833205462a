package com.torteren.secondmoveliveproject.activity.videolive;

import static com.torteren.secondmoveliveproject.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestBackend;
import com.torteren.secondmoveliveproject.backend.BackendServer;
import com.torteren.secondmoveliveproject.backend.RoomEndpoints;
import com.torteren.secondmoveliveproject.backend.RoomSettingEndpoints;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean.MessageDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Room r1 belongs to the signed-in user 7; room messages posted on the EventBus are collected in
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingActivityTest {

    private BackendServer backend;
    private RoomEndpoints.Room room;
    private final List<MessageDataBean> sent = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageDataBean message) {
        // Every message is kept, and assertSent checks only the newest.
        sent.add(message);
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "小明", 0);
        room = RoomEndpoints.addRoom("r1", 7, "老房间", "g1");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /**
     * identity sets what the screen allows and which room screen the back button opens.
     */
    private static RoomSettingActivity open(String identity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomSettingActivity.class)
                .putExtra("identity", identity).putExtra("userRoomId", "r1");
        RoomSettingActivity activity = Robolectric.buildActivity(RoomSettingActivity.class, intent).setup().get();
        TestBackend.await();
        return activity;
    }

    /** Renames room r1 in its settings screen and picks the background at position, as its host. */
    public static void renameAndPickBackground(String identity, String title, int position) {
        // Needs a started backend with user 7 signed in and room r1 present, as setUp provides; it
        // collects no messages.
        RoomSettingActivity activity = open(identity);
        ((EditText) activity.findViewById(et_room_tilte)).setText(title);
        tap(activity.findViewById(rl_right));
        tap(row(activity, recyViewImage, position, rl_itemImage));
    }

    private static View row(Activity activity, int list, int position, int id) {
        RecyclerView rv = activity.findViewById(list);
        // Exact width with an unspecified height lays out every row, so
        // findViewHolderForAdapterPosition finds rows beyond one screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Clicks and runs the main looper: toasts show and ButterKnife re-enables clicks from it. */
    private static void tap(View view) {
        view.performClick();
        TestBackend.await();
    }

    private static int image(Activity activity, int id) {
        // This reads the resource the drawable was created from, so it works only for images set
        // from resources.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertSent(int type, String message) {
        // Throws IndexOutOfBoundsException if no message was sent.
        MessageDataBean last = sent.get(sent.size() - 1);
        assertEquals(type, last.getMessageType());
        assertEquals(message, last.getMessage());
    }

    @Test
    public void loadShowsTheRoomsSettings() {
        room.detail.put("gifteffects", 2);
        room.detail.put("roombeiimgid", RoomSettingEndpoints.BACKGROUNDS.keySet().iterator().next());
        RoomSettingActivity activity = open("master");
        assertEquals("老房间", ((EditText) activity.findViewById(et_room_tilte)).getText().toString());
        assertEquals(R.drawable.mine_switch_open, image(activity, iv_switch_Passview));
        // gifteffects 2 shows the gift switch off.
        assertEquals(R.drawable.mine_switch_close, image(activity, iv_switch_LWview));
        assertEquals(R.drawable.mine_switch_open, image(activity, iv_switch_JFview));
        assertEquals(4, count(activity, recy_room_type));
        assertEquals("交友", ((TextView) row(activity, recy_room_type, 0, tv_typeItem)).getText());
        // The add tile at position 0 plus the one built-in background; the current one is marked
        // at position 1.
        assertEquals(2, count(activity, recyViewImage));
        assertEquals(View.VISIBLE, row(activity, recyViewImage, 0, rl_addimage).getVisibility());
        assertEquals(View.VISIBLE, row(activity, recyViewImage, 1, iv_image_xuanzhong1).getVisibility());
    }

    @Test
    public void theRoomsBackgroundIsHighlightedWhenTheListAnswersLast() {
        Map<String, Object> mine = RoomSettingEndpoints.addBackground(backend, 7, 2);
        room.detail.put("roombeiimgid", mine.get("id"));
        // The list answers 300 ms after the room detail, so the highlight must be applied when the
        // list arrives.
        backend.delay(BaseNetWorkAllApi.APP_getYuyinRoomImgList, 300);
        RoomSettingActivity activity = open("master");
        assertEquals(View.GONE, row(activity, recyViewImage, 1, iv_image_xuanzhong1).getVisibility());
        assertEquals(View.VISIBLE, row(activity, recyViewImage, 2, iv_image_xuanzhong1).getVisibility());
    }

    @Test
    public void roomTypeIsHighlightedOnlyWhenTheServerAccepts() {
        RoomSettingActivity activity = open("master");
        tap(row(activity, recy_room_type, 2, tv_typeItem));
        // The type at position 2 is saved as roomtype 3.
        assertEquals(3, room.detail.get("roomtype"));
        assertEquals(Color.WHITE, ((TextView) row(activity, recy_room_type, 2, tv_typeItem)).getCurrentTextColor());
        // Without type 4 the server refuses the change, and row 3 must stay unhighlighted.
        RoomSettingEndpoints.TYPES.remove(4);
        tap(row(activity, recy_room_type, 3, tv_typeItem));
        assertEquals(Color.BLACK, ((TextView) row(activity, recy_room_type, 3, tv_typeItem)).getCurrentTextColor());
    }

    @Test
    public void pickingABackgroundMakesItCurrentAndTellsTheRoom() {
        Map<String, Object> mine = RoomSettingEndpoints.addBackground(backend, 7, 2);
        RoomSettingActivity activity = open("master");
        tap(row(activity, recyViewImage, 2, rl_itemImage));
        assertEquals(mine.get("id"), room.detail.get("roombeiimgid"));
        // Message type 6 carries the new background's URL to the room.
        assertSent(6, (String) mine.get("url"));
    }

    @Test
    public void threeBackgroundsHaveNoAddTileUntilOneIsDeleted() {
        Map<String, Object> mine = RoomSettingEndpoints.addBackground(backend, 7, 2);
        RoomSettingEndpoints.addBackground(backend, 7, 2);
        RoomSettingActivity activity = open("master");
        // Three backgrounds (one built-in, two of the user's) hide the add tile.
        assertEquals(View.GONE, row(activity, recyViewImage, 0, rl_addimage).getVisibility());
        tap(row(activity, recyViewImage, 1, iv_remove));
        assertNull(RoomSettingEndpoints.BACKGROUNDS.get(mine.get("id")));
        // Two backgrounds remain, so the add tile comes back as the third row.
        assertEquals(3, count(activity, recyViewImage));
        assertEquals(View.VISIBLE, row(activity, recyViewImage, 0, rl_addimage).getVisibility());
    }

    @Test
    public void renameRefusesAnEmptyTitle() {
        RoomSettingActivity activity = open("master");
        EditText title = activity.findViewById(et_room_tilte);
        title.setText("");
        tap(activity.findViewById(rl_right));
        assertEquals("请输入房间标题", ShadowToast.getTextOfLatestToast());
        // An empty title sends no rename request.
        assertNull(backend.lastRequest(BaseNetWorkAllApi.APP_uproomname));
        title.setText("新房间");
        tap(activity.findViewById(rl_right));
        assertEquals("新房间", room.detail.get("roomname"));
        // A rename is sent to the room as message type 7 with the new title.
        assertSent(7, "新房间");
    }

    @Test
    public void passwordNeedsFourCharactersToTurnOnAndNoneToTurnOff() {
        // passstate 2 means off here, so the first tap tries to turn the password on.
        room.detail.put("passstate", 2);
        RoomSettingActivity activity = open("master");
        EditText pass = activity.findViewById(et_room_Pass);
        View toggle = activity.findViewById(ll_SetRoomPass);
        tap(toggle);
        assertEquals("请输入房间密码", ShadowToast.getTextOfLatestToast());
        pass.setText("123");
        tap(toggle);
        assertEquals("房间密码不能少于4位", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server.
        assertNull(backend.lastRequest(BaseNetWorkAllApi.APP_roompass));
        pass.setText("1234");
        tap(toggle);
        assertEquals("1234", RoomSettingEndpoints.PASSWORDS.get("r1"));
        assertEquals(R.drawable.mine_switch_open, image(activity, iv_switch_Passview));
        // Turning it off needs no password and sets passstate back to 2.
        tap(toggle);
        assertEquals(2, room.detail.get("passstate"));
        assertEquals(R.drawable.mine_switch_close, image(activity, iv_switch_Passview));
    }

    @Test
    public void giftEffectsSwitchOffAndOnTellsTheRoom() {
        RoomSettingActivity activity = open("master");
        tap(activity.findViewById(ll_switch_LWTX));
        assertEquals(2, room.detail.get("gifteffects"));
        // Message type 12 carries "2" for off and "1" for on.
        assertSent(12, "2");
        tap(activity.findViewById(ll_switch_LWTX));
        assertSent(12, "1");
    }

    @Test
    public void entryTipSwitchesOffAndOn() {
        RoomSettingActivity activity = open("master");
        tap(activity.findViewById(ll_INRoomTS));
        assertEquals(2, room.detail.get("intoroomstate"));
        tap(activity.findViewById(ll_INRoomTS));
        assertEquals(1, room.detail.get("intoroomstate"));
    }

    private static void pick(Activity activity, View opener) throws Exception {
        tap(opener);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", started.intent.getComponent().getClassName());
        // 1901 is the request code this screen uses for the image picker.
        assertEquals(1901, started.requestCode);
        File file = File.createTempFile("pick", ".jpg");
        // Three bytes, so the upload can be checked by size.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        TestBackend.await();
    }

    @Test
    public void uploadedCoverAndBackgroundAreStoredAndTheBackgroundMadeCurrent() throws Exception {
        room.detail.put("roombeiimgid", RoomSettingEndpoints.BACKGROUNDS.keySet().iterator().next());
        RoomSettingActivity activity = open("master");
        tap(activity.findViewById(rl_roomFM));
        // Without storage and camera permissions the first tap starts something with request code
        // 1 instead of the picker.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pick(activity, activity.findViewById(rl_roomFM));
        // The cover is uploaded as the 3-byte file under "image".
        assertEquals(3, backend.lastRequest(BaseNetWorkAllApi.APP_uproomimg).files.get("image").length);
        pick(activity, row(activity, recyViewImage, 0, rl_addimage));
        // The uploaded background becomes the room's current one.
        Map<String, Object> uploaded = RoomSettingEndpoints.BACKGROUNDS.get(room.detail.get("roombeiimgid"));
        assertEquals(2, uploaded.get("leixing"));
        assertSent(6, (String) uploaded.get("url"));
        // The uploaded background takes row 0, is highlighted there, and the built-in one at row 1
        // is not.
        assertEquals(View.VISIBLE, row(activity, recyViewImage, 0, iv_imageSD).getVisibility());
        assertEquals(View.VISIBLE, row(activity, recyViewImage, 0, iv_image_xuanzhong1).getVisibility());
        assertEquals(View.GONE, row(activity, recyViewImage, 1, iv_image_xuanzhong1).getVisibility());
    }

    /** The screen a settings row opens (with the room id), or the toast it shows instead. */
    private String opens(String identity, int id) {
        RoomSettingActivity activity = open(identity);
        tap(activity.findViewById(id));
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        assertEquals("r1", started.getStringExtra("userRoomId"));
        // Strips the package part so callers compare bare class names.
        return started.getComponent().getShortClassName().replace(".activity.videolive.", "");
    }

    @Test
    public void roomListsAreGatedByRoomRole() {
        assertEquals("RoomAdministratorListActivity", opens("master", ll_Guanliyuan));
        assertEquals("BannedManagementActivity", opens("master", ll_jinyanGuanli));
        assertEquals("RoomBlackListLHActivity", opens("master", ll_heimingD));
        assertEquals("RoomSetingGGActivity", opens("master", ll_setingGG));
        // Replaces r1 with a room owned by user 8 in which user 7 is an admin.
        RoomEndpoints.addRoom("r1", 8, "别人的房间", "g2").admins.add(7);
        // An admin may manage bans but not the admin list.
        assertEquals("暂无权限！", opens("audience", ll_Guanliyuan));
        assertEquals("BannedManagementActivity", opens("audience", ll_jinyanGuanli));
        RoomEndpoints.ROOMS.get("r1").admins.clear();
        // Clears the earlier "no permission" toast so the last check cannot pass on a stale toast.
        ShadowToast.reset();
        assertEquals("暂无权限！", opens("audience", ll_jinyanGuanli));
    }

    @Test
    public void backReturnsToTheRoomTheIdentityNames() {
        String[][] rooms = {{"audience", "VoiceRoomNewAudienceActivity"}, {"master", "VoiceRoomMasterActivity"},
                {"VideoMaster", "VideoLiveRoomMasterActivity"}, {"VideoAudience", "VideoLiveRoomAudienceActivity"}};
        for (int i = 0; i < rooms.length; i++) {
            RoomSettingActivity activity = open(rooms[i][0]);
            // Even rows use the on-screen back button, odd rows the hardware back key; both must
            // open the matching room and finish.
            if (i % 2 == 0) {
                tap(activity.findViewById(rl_back));
            } else {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            assertEquals(".activity." + rooms[i][1], shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
