package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.trtc.TRTCCloudDef;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomData;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.drawable.HaloDrawable;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The voice room as its host sees it (extra userRoomId): the seats, the chat and the mic requests. */
public class VoiceRoomMasterActivity extends BaseActivity {

    /** Room message types: a chat text and a request for a seat (maiId = the seat asked for). */
    public static final int MSG_TEXT = 1;
    public static final int MSG_APPLY_SEAT = 3;

    ImageView iv_roonBeijing;
    SimpleDraweeView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    TextView tv_RoomPeopleNum;
    TextView tv_textPMNum;
    View btn_mic;
    private EditText et_message;

    String userRoomId;
    String tengxunCode;
    String selfTxUserId;
    VoiceRoomDataBean roomInfo;
    RoomData roomData;
    List<SeatAttributes> seatAttributes;
    final ArrayList<SeatItem> seatItems = new ArrayList<>();
    SeatGridAdapter seatAdapter;
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    MessageAdapter messageAdapter;
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    private WheatApplyAdapter applyAdapter;
    final Map<String, SeatInvite> inviteMap = new HashMap<>();
    VoiceRoomManager voiceRoomManager;
    int audioQuality;
    boolean needSeatSync;
    /**
     * Starts as audience. refreshSeatList sets it to anchor only while a used seat holds this
     * user's own IM id, and resets it on every pass.
     */
    int roleType = TRTCCloudDef.TRTCRoleAudience;
    final boolean isAnchor = true;
    RoomUserDataBean roomUserData;
    RoomUserDataBean userInfoBean;
    IM1V1GiftFragment giftFragment;
    PopupWindow seatMenuPopup;
    PopupWindow userCardPopup;
    PopupWindow applyListPopup;
    Dialog roomMenuDialog;
    Dialog tipDialog;
    private View userCard;
    /**
     * One instance of each, made with the activity, so onDestroy removes the same objects that
     * were added to the V2TIMManager singleton.
     */
    private final RoomChatListener chatListener = new RoomChatListener(this);
    private final SeatSyncListener seatSyncListener = new SeatSyncListener(this);

    /** A user the host puts on a seat from the requests. */
    static class SeatInvite {
        String inviteUserId;
        int seatIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_master;
    }

    @Override
    public void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
        // The own IM id as a string. Seat users are compared with it by equals, so both sides must
        // be in this form.
        selfTxUserId = "" + userDataBean.tengxuncode;
        voiceRoomManager = new VoiceRoomManager(this);
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        btn_mic = findViewById(R.id.btn_mic);
        et_message = findViewById(R.id.et_message);
        seatAdapter = new SeatGridAdapter(this, this, seatItems);
        RecyclerView seats = findViewById(R.id.rv_seat);
        // Four seats to a row.
        seats.setLayoutManager(new GridLayoutManager(this, 4));
        seats.setAdapter(seatAdapter);
        messageAdapter = new MessageAdapter(this, messageList);
        RecyclerView messages = findViewById(R.id.rv_message);
        messages.setLayoutManager(new LinearLayoutManager(this));
        messages.setAdapter(messageAdapter);
        findViewById(R.id.iv_roomMenu).setOnClickListener(v -> showRoomMenu());
        findViewById(R.id.tv_applyList).setOnClickListener(v -> showApplyList());
        findViewById(R.id.tv_send).setOnClickListener(v -> sendChat());
        btn_mic.setOnClickListener(v -> {
            // Selected means the mic is open, so the mute flag passed on is the inverse: selecting
            // the button unmutes local audio.
            btn_mic.setSelected(!btn_mic.isSelected());
            voiceRoomManager.muteLocalAudio(!btn_mic.isSelected());
        });
        // Needed for onRoomSettingChanged. It is unregistered in onDestroy so the bus keeps no
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomDetail).params("roomid", userRoomId)
                .params("userid", "" + userDataBean.userId).execute(new RoomDetailCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The V2TIMManager singleton holds these listeners, so they outlive the activity unless
        // removed here.
        V2TIMManager.getInstance().removeSimpleMsgListener(chatListener);
        V2TIMManager.getInstance().removeGroupListener(seatSyncListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingChanged(RoomMessageDataBean.MessageDataBean bean) {
        showRoomSetting(this, bean, iv_roonBeijing, tv_room_Name);
    }

    /** Room settings changed while a room is open: type 6 is the new background's URL, type 7 the new name. */
    static void showRoomSetting(Context context, RoomMessageDataBean.MessageDataBean bean, ImageView background, TextView name) {
        if (bean.getMessageType() == 6) {
            ImageLoader2.loadImage(context, bean.getMessage(), background);
        } else if (bean.getMessageType() == 7) {
            name.setText(bean.getMessage());
        }
    }

    /** Enters the room's IM group as its owner; seat changes are followed from then on. */
    void initVoiceRoom() {
        tengxunCode = roomInfo.getData().getTengxuncode();
        // Added before entering, so seat changes that arrive while entering already reach the
        // listener.
        V2TIMManager.getInstance().addGroupListener(seatSyncListener);
        voiceRoomManager.enterRoom(tengxunCode, true, new EnterRoomCallback(this));
    }

    /** The host takes the host seat. */
    void initRoomAudio() {
        // Seat 0 is the host seat; the audience grid labels position 0 "主持".
        voiceRoomManager.enterSeat(0, new EnterSeatCallback(this));
    }

    void initRoomChat() {
        V2TIMManager.getInstance().addSimpleMsgListener(chatListener);
    }

    /** Shows the seats as the group attributes hold them, first reading them when not yet read. */
    void refreshSeatList() {
        // While the attributes are unread, this call only starts the read and shows nothing yet.
        if (seatAttributes == null) {
            V2TIMManager.getGroupManager().getGroupAttributes(tengxunCode, null, new SeatAttributesCallback(this));
            return;
        }
        // Reset first so the role follows the current seats: it becomes anchor only if this user
        // holds a used seat in this pass.
        roleType = TRTCCloudDef.TRTCRoleAudience;
        for (int index = 0; index < seatAttributes.size(); index++) {
            SeatAttributes attributes = seatAttributes.get(index);
            // The item list grows to match the attribute count but never shrinks here. Items past
            // seatAttributes.size() keep their last state.
            if (seatItems.size() <= index) {
                seatItems.add(new SeatItem());
            }
            SeatItem item = seatItems.get(index);
            // When a different user takes the seat, the cached name, avatar and user data are
            // dropped, so the previous occupant's never show beside the new id.
            if (!attributes.user.equals(item.userId)) {
                item.userName = null;
                item.userAvatar = null;
                item.userDefined = null;
            }
            item.userId = attributes.user;
            // Status 1 is taken, 2 is closed, and any other value is a free seat.
            item.isUsed = attributes.status == 1;
            item.isClose = attributes.status == 2;
            item.isMute = attributes.mute;
            if (item.isUsed && item.userId.equals(selfTxUserId)) {
                roleType = TRTCCloudDef.TRTCRoleAnchor;
            }
        }
        seatAdapter.notifyDataSetChanged();
    }

    /** A closed seat is refused; an empty one offers the host taking it or closing it (pop_seat_menu). */
    void takeSeat(int position, boolean isClose) {
        if (isClose) {
            ToastUtils.showShort("座位已锁定");
            return;
        }
        View menu = View.inflate(this, R.layout.pop_seat_menu, null);
        // An empty seat has no user, so the user options of the shared menu layout are hidden.
        for (int id : new int[]{R.id.tv_seatUserName, R.id.tv_freeSeat, R.id.tv_muteSeat, R.id.tv_seatAdmin, R.id.tv_userCard}) {
            menu.findViewById(id).setVisibility(View.GONE);
        }
        menu.findViewById(R.id.tv_hostSeat).setOnClickListener(v -> {
            // Dismissed before entering, so the menu does not stay over the grid while the seat
            // call runs.
            seatMenuPopup.dismiss();
            voiceRoomManager.enterSeat(position, new EnterSeatCallback(this));
        });
        menu.findViewById(R.id.tv_closeSeat).setOnClickListener(new SeatClickListener(this, position));
        menu.findViewById(R.id.tv_closeMenu).setOnClickListener(new CloseDialogListener(this));
        seatMenuPopup = showBottomPopup(menu);
        seatMenuPopup.setOnDismissListener(new MenuDismissAlphaReset(this));
    }

    /** The host leaves the own seat; the mic button turns off. */
    void removeSeatUser(int position) {
        voiceRoomManager.leaveSeat((code, msg) -> {
            // Only code 0 turns the mic button off and disables it; after a failed leave the
            // button stays as it was.
            if (code == 0) {
                btn_mic.setSelected(false);
                btn_mic.setEnabled(false);
            }
        });
    }

    /** Loads the seated user, then opens the seat menu. */
    void setSeatUserState(boolean enable, String userId, int position, boolean isMute) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomUserInfo).params("roomid", userRoomId).params("userid", "" + userDataBean.userId)
                .params("otherid", userId).execute(new SeatUserInfoCallback(this, enable, position, isMute));
    }

    void applySeatUserInfo(boolean enable, int position, boolean isMute) {
        // Reads roomUserData, so the user of this seat must be loaded into it first. The mute
        // label names the action: a muted seat offers "解除静音".
        View menu = View.inflate(this, R.layout.pop_seat_menu, null);
        ((TextView) menu.findViewById(R.id.tv_seatUserName)).setText(roomUserData.getData().getNick());
        ((TextView) menu.findViewById(R.id.tv_muteSeat)).setText(isMute ? "解除静音" : "静音");
        menu.findViewById(R.id.tv_freeSeat).setOnClickListener(new FreeSeatClickListener(this, position));
        menu.findViewById(R.id.tv_muteSeat).setOnClickListener(new MuteSeatClickListener(this, position, isMute));
        menu.findViewById(R.id.tv_hostSeat).setOnClickListener(new HostSeatClickListener(this, enable, position));
        menu.findViewById(R.id.tv_closeSeat).setOnClickListener(new SeatClickListener(this, position));
        menu.findViewById(R.id.tv_seatAdmin).setOnClickListener(new SeatAdminListListener(this, position));
        menu.findViewById(R.id.tv_userCard).setOnClickListener(v -> showUserCard(position, isMute));
        menu.findViewById(R.id.tv_closeMenu).setOnClickListener(new CloseDialogListener(this));
        seatMenuPopup = showBottomPopup(menu);
        seatMenuPopup.setOnDismissListener(new MenuDismissAlphaReset(this));
    }

    /** The host takes the seat in place of the user on it. */
    void updateSeatUser(boolean enable, String userId, int position) {
        // The user is removed first only if still on the seat. If someone else holds it by now,
        // the host enters without removing anyone.
        if (userId.equals(seatItems.get(position).userId)) {
            voiceRoomManager.removeSeat(position);
        }
        voiceRoomManager.enterSeat(position, new EnterSeatCallback(this));
    }

    private void showUserCard(int position, boolean isMute) {
        // The card shares the loaded object with roomUserData; the card actions read userInfoBean.
        userInfoBean = roomUserData;
        userCard = View.inflate(this, R.layout.pop_user_card, null);
        ((TextView) userCard.findViewById(R.id.tv_cardName)).setText(userInfoBean.getData().getNick());
        ((TextView) userCard.findViewById(R.id.tv_cardId)).setText("ID:" + userInfoBean.getData().getId());
        userCard.findViewById(R.id.tv_follow).setOnClickListener(new FollowClickListener(this));
        userCard.findViewById(R.id.tv_chat).setOnClickListener(new ChatClickListener(this));
        userCard.findViewById(R.id.tv_gift).setOnClickListener(new GiftClickListener(this));
        userCard.findViewById(R.id.tv_profile).setOnClickListener(new ProfileClickListener(this));
        userCard.findViewById(R.id.tv_report).setOnClickListener(new ReportClickListener(this));
        userCard.findViewById(R.id.tv_jinyan).setOnClickListener(new MuteMessageListener(this));
        userCard.findViewById(R.id.tv_kick).setOnClickListener(new KickOutClickListener(this, position));
        userCard.findViewById(R.id.tv_seatMute).setOnClickListener(new SeatMuteListener(this, isMute, position));
        showCardState();
        userCardPopup = showBottomPopup(userCard);
        userCardPopup.setOnDismissListener(new DialogDismissAlphaReset(this));
    }

    /**
     * State 2 means followed and chat-muted; the labels then offer the opposite action.
     */
    private void showCardState() {
        ((TextView) userCard.findViewById(R.id.tv_follow)).setText(userInfoBean.getData().getGuanzhuState() == 2 ? "已关注" : "关注");
        ((TextView) userCard.findViewById(R.id.tv_jinyan)).setText(userInfoBean.getData().getIsjinyan() == 2 ? "解除禁言" : "禁言");
    }

    /** Follows (state "2") or unfollows (state "1") the card's user. */
    void getGuan(String userId, String state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_followUser).params("userid", "" + userDataBean.userId).params("otherid", userId)
                .params("state", state).execute(new CardCallBack(this, false));
    }

    /** Mutes (2) or unmutes (1) the card's user in the room chat. */
    void getKickMute(int state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_roomJinyan).params("roomid", userRoomId).params("userid", "" + userDataBean.userId)
                .params("otherid", "" + userInfoBean.getData().getId()).params("state", "" + state).execute(new CardCallBack(this, false));
    }

    private void loadCardUser() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomUserInfo).params("roomid", userRoomId).params("userid", "" + userDataBean.userId)
                .params("otherid", "" + userInfoBean.getData().getId()).execute(new CardCallBack(this, true));
    }

    /** The answer of a user-card action (toast, then the user reloaded) or of the reload. */
    static final class CardCallBack extends SimpleCallBack<String> {
        final VoiceRoomMasterActivity activity;
        final boolean isUserInfo;

        CardCallBack(VoiceRoomMasterActivity activity, boolean isUserInfo) {
            this.activity = activity;
            this.isUserInfo = isUserInfo;
        }

        @Override
        public void onError(ApiException e) {
            ToastUtils.showShort(e.getMessage());
        }

        @Override
        public void onSuccess(String body) {
            try {
                JSONObject json = new JSONObject(body);
                // For user info, only code 0 replaces userInfoBean and roomUserData with one new
                // object and refreshes the labels. Any other code changes nothing and shows
                // nothing.
                if (isUserInfo && json.getInt("code") == 0) {
                    activity.userInfoBean = activity.roomUserData = new Gson().fromJson(body, RoomUserDataBean.class);
                    activity.showCardState();
                } else if (!isUserInfo) {
                    // An action toasts the server's msg whatever the code. The card user is
                    // reloaded only on code 0, so the labels follow the new state.
                    ToastUtils.showShort(json.optString("msg"));
                    if (json.getInt("code") == 0) {
                        activity.loadCardUser();
                    }
                }
            } catch (JSONException e) {
                Log.e("==用户信息==", e.getMessage());
            }
        }
    }

    void setHaloDrawable(Context context, ImageView imageView) {
        // The halo is set only once per view; a view that already holds a HaloDrawable keeps it.
        if (!(imageView.getDrawable() instanceof HaloDrawable)) {
            // The stroke width is 3 dp in pixels: at density 2.0 that is 6 px.
            imageView.setImageDrawable(new HaloDrawable(Color.parseColor("#ffde00"), 3 * context.getResources().getDisplayMetrics().density));
        }
    }

    private void sendChat() {
        // Trimmed; a blank or whitespace-only message is not sent.
        String text = et_message.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(text);
        bean.setPic("" + userDataBean.pic);
        bean.setUserid("" + userDataBean.userId);
        bean.setMessageType(MSG_TEXT);
        bean.setName("" + userDataBean.nick);
        bean.setTXuserId(selfTxUserId);
        bean.setSex("" + userDataBean.sex);
        // Cleared at once, before the send reports back.
        et_message.setText("");
        // The own message enters the chat list only when EmojiSendCallback gets code 0.
        voiceRoomManager.sendRoomCustomMsg(new Gson().toJson(bean), new EmojiSendCallback(this, bean));
    }

    void sendTextMsg(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
    }

    /** A room message: a seat request goes to the requests, anything else to the chat. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        // A mic request goes to applyList, never into the chat.
        if (bean.getMessageType() == MSG_APPLY_SEAT) {
            applyList.add(bean);
            tv_textPMNum.setVisibility(View.VISIBLE);
            // The badge shows the request count: the third request shows "3".
            tv_textPMNum.setText("" + applyList.size());
            // The adapter exists only after the request list has been opened once.
            if (applyAdapter != null) {
                applyAdapter.notifyDataSetChanged();
            }
        } else {
            sendTextMsg(bean);
        }
    }

    private void showApplyList() {
        View content = View.inflate(this, R.layout.pop_apply_list, null);
        RecyclerView list = content.findViewById(R.id.rv_apply);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each opening makes a new adapter over the same applyList, so requests received while the
        // list was closed show too.
        applyAdapter = new WheatApplyAdapter(this, this, applyList);
        list.setAdapter(applyAdapter);
        applyListPopup = showBottomPopup(content);
        applyListPopup.setOnDismissListener(new DialogDismissAlphaReset(this));
    }

    private void showRoomMenu() {
        // A new dialog each time the menu opens.
        roomMenuDialog = new Dialog(this);
        roomMenuDialog.setContentView(R.layout.dialog_room_menu);
        roomMenuDialog.findViewById(R.id.tv_roomInfo).setOnClickListener(new RoomMenuInfoClickListener(this));
        roomMenuDialog.findViewById(R.id.tv_reportRoom).setOnClickListener(new RoomMenuReportClickListener(this));
        roomMenuDialog.findViewById(R.id.tv_exitRoom).setOnClickListener(new RoomMenuExitClickListener(this));
        roomMenuDialog.findViewById(R.id.tv_roomSetting).setOnClickListener(new RoomMenuSettingClickListener(this));
        roomMenuDialog.show();
    }

    /** The room's name and notice. */
    void showRoomDialog() {
        tipDialog = new Dialog(this);
        tipDialog.setContentView(R.layout.dialog_room_tip);
        ((TextView) tipDialog.findViewById(R.id.tv_tipName)).setText(roomInfo.getData().getRoomname());
        ((TextView) tipDialog.findViewById(R.id.tv_tipNotice)).setText(roomInfo.getData().getRoomnotice());
        tipDialog.findViewById(R.id.tv_tipOk).setOnClickListener(new TipOkClickListener(this));
        tipDialog.show();
    }

    /** Leaves the seat and the room's group, then closes the room. */
    void exitRoom() {
        // The activity finishes only once exitRoom reports back, whatever the code.
        voiceRoomManager.exitRoom((code, msg) -> finish());
    }

    /** The chat list. */
    static final class MessageAdapter extends BaseRecyclerAdapter {
        MessageAdapter(Context context, List<RoomMessageDataBean.MessageDataBean> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_room_message;
        }

        @Override
        public void onBind(BaseViewHolder holder, int position) {
            RoomMessageDataBean.MessageDataBean bean = (RoomMessageDataBean.MessageDataBean) list.get(position);
            // Type 5 shows the label "公告" in place of the sender name, joined to the text with a
            // full-width colon.
            holder.getTextView(R.id.tv_roomMessage).setText((bean.getMessageType() == 5 ? "公告" : bean.getName()) + "：" + bean.getMessage());
        }
    }

    /** Room messages of this room's group. */
    static final class RoomChatListener extends V2TIMSimpleMsgListener {
        final VoiceRoomMasterActivity activity;

        RoomChatListener(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // The listener receives custom messages of every group; only this room's are decoded,
            // as UTF-8 JSON.
            if (groupID.equals(activity.tengxunCode)) {
                activity.onRoomMessage(new Gson().fromJson(new String(customData, StandardCharsets.UTF_8), RoomMessageDataBean.MessageDataBean.class));
            }
        }
    }

    /** Seat changes of this room's group. */
    static final class SeatSyncListener extends V2TIMGroupListener {
        final VoiceRoomMasterActivity activity;

        SeatSyncListener(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
            if (groupID.equals(activity.tengxunCode)) {
                // A change takes the same path as the first read of the attributes.
                new SeatAttributesCallback(activity).onSuccess(groupAttributeMap);
            }
        }
    }

static final
class ChatClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	ChatClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// The card closes first. The chat then opens with the card user's tengxuncode as a string
		// and their nick.
		activity.userCardPopup.dismiss();
		ChatActivity.startChat( activity, activity.userInfoBean.getData().getTengxuncode() + "", activity.userInfoBean.getData().getNick(), "master" );
	}
}

/**
 * 发送消息
 */
static final
class EmojiSendCallback implements VoiceRoomManager.Callback {
	/**
	 * The stored bean is sent as a text message once the emoji send reports back.
	 */
	final VoiceRoomMasterActivity activity;
	private final RoomMessageDataBean.MessageDataBean dataBean;

	EmojiSendCallback( VoiceRoomMasterActivity activity, final RoomMessageDataBean.MessageDataBean dataBean ) {
		this.activity = activity;
		this.dataBean = dataBean;
	}

	@Override
	public void onCallback( int code, String msg ) {
		// Only code 0 counts as success. The text message follows only a successful emoji send,
		// never a failed one.
		if ( code == 0 ) {
			Log.e( "==表情发送成功==", "" + code + "====" + msg );
			activity.sendTextMsg( dataBean );
		} else {
			Log.e( "==表情发送失败==", "" + code + "====" + msg );
			ToastUtils.showShort( "表情发送失败!" );
		}
	}
}

static final
class FollowClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	FollowClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// State 1 sends "2" and state 2 sends "1". Any other state does nothing.
		if ( activity.userInfoBean.getData().getGuanzhuState() == 1 ) {
			activity.getGuan( activity.userInfoBean.getData().getId() + "", "2" );
		} else if ( activity.userInfoBean.getData().getGuanzhuState() == 2 ) {
			activity.getGuan( activity.userInfoBean.getData().getId() + "", "1" );
		}
	}
}

static final
class GiftClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	GiftClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// Each click builds a new fragment and replaces the stored one. The receiver is the card
		// user's id and tengxuncode, both as strings.
		activity.giftFragment = new IM1V1GiftFragment();
		activity.giftFragment.setUserid( "" + activity.userInfoBean.getData().getId(), "" + activity.userInfoBean.getData().getTengxuncode(), "master" );
		activity.giftFragment.show( activity.getSupportFragmentManager() );
	}
}

static final
class ProfileClickListener implements View.OnClickListener {
	final VoiceRoomMasterActivity activity;

	ProfileClickListener( VoiceRoomMasterActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// The card closes before the profile opens.
		activity.userCardPopup.dismiss();
		// If the card's id equals the signed-in user's id, the own profile opens without a userid
		// extra. Otherwise the id is passed as a string together with "other".
		if ( activity.userInfoBean.getData().getId() == activity.userDataBean.userId ) {
			activity.startActivity( new Intent( activity, PersonalDetailsActivity.class )
					.putExtra( "identity","master" )
					.putExtra( "isSelfOrOther", "self" ) );
		} else {
			activity.startActivity( new Intent( activity, PersonalDetailsActivity.class )
					.putExtra( "identity","master" )
					.putExtra( "userid", activity.userInfoBean.getData().getId() + "" )
					.putExtra( "isSelfOrOther", "other" ) );
		}
	}
}
}
