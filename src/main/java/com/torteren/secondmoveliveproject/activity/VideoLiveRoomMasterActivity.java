package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.impl.RoomMessageSender;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The video live room, host side (extra userRoomId): loads the room, creates its IM group (the
 * host's IM id), pushes the camera, and runs the room menu and the user card.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    View rl_root;
    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.iv_roonBeijing)
    ImageView iv_roonBeijing;
    @BindView(R.id.room_heard_imageview)
    ImageView room_heard_imageview;
    @BindView(R.id.tv_room_Name)
    TextView tv_room_Name;
    @BindView(R.id.tv_RoomID)
    TextView tv_RoomID;
    @BindView(R.id.tv_RoomPeopleNum)
    TextView tv_RoomPeopleNum;
    @BindView(R.id.recy_message)
    RecyclerView recy_message;

    /**
     * Read from the "userRoomId" extra in initData.
     */
    String userRoomId;
    String txUserId;
    VoiceRoomDataBean roomInfo;
    RoomUserDataBean userInfo;
    RoomMessageSender roomSender = new RoomMessageSender();
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    BaseRecyclerAdapter messageAdapter;
    PopupWindow userPopup;
    PopupWindow menuDialog;
    Dialog cancelDialog;
    IM1V1GiftFragment giftFragment;
    boolean roomReady;
    /**
     * Set to true when the room's group is being created.
     */
    boolean joining;
    TRTCCloud trtcCloud;

    // Room messages from the others in the group go into the chat list
    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // Messages from any other group the user is in are ignored. The payload is read as
            // UTF-8 JSON of a MessageDataBean.
            if (groupID.equals(roomSender.getGroupId())) {
                messageList.add(new Gson().fromJson(new String(customData, StandardCharsets.UTF_8), RoomMessageDataBean.MessageDataBean.class));
                messageAdapter.notifyDataSetChanged();
            }
        }
    };

    // Someone entering or leaving changes the online count
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            // The count is fetched again from the server instead of being adjusted locally.
            // groupID is not compared, so a member change in any group triggers a fetch.
            refreshOnlineCount();
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            refreshOnlineCount();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_live_room_master;
    }

    @Override
    public void initData() {
        // A missing extra leaves userRoomId null. Every request then sends the string "null" as
        // roomid.
        userRoomId = getIntent().getStringExtra("userRoomId");
        // The host's IM ID is tengxuncode as text. startLiveRoom parses it as the TRTC room
        // number, so it must be a decimal that fits in an int.
        txUserId = "" + userDataBean.tengxuncode;
    }

    @Override
    public void initView() {
        setupRootLayout(rl_root);
        messageAdapter = new BaseRecyclerAdapter(this, messageList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_video_room_message;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RoomMessageDataBean.MessageDataBean bean = messageList.get(position);
                // The notice (type 5) shows alone; the others after the sender's name
                holder.getTextView(R.id.tv_message).setText(bean.getMessageType() == 5 ? bean.getMessage() : bean.getName() + "：" + bean.getMessage());
                // Tapping a message opens its sender's user card.
                holder.itemView.setOnClickListener(v -> loadUserInfo(bean.getUserid()));
            }
        };
        recy_message.setLayoutManager(new LinearLayoutManager(this));
        recy_message.setAdapter(messageAdapter);
        // These two listeners and the EventBus registration are removed again in onDestroy.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().addGroupListener(groupListener);
        EventBus.getDefault().register(this);
        showLoading();
        // userRoomId and userId are appended to an empty string, so null values go out as "null".
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomDetail).params("roomid", "" + userRoomId).params("userid", "" + userDataBean.userId).execute(new RoomInfoCallback(this));
    }

    /** The room is loaded: create its group, then go live (RoomCreateCallback). */
    void onRoomInfoLoaded() {
        // joining is set before the create request, so it already holds while the group is being
        // made.
        joining = true;
        // The group is named after the room and created under the host's IM ID.
        roomSender.createRoom(txUserId, roomInfo.getData().getRoomname(), new RoomCreateCallback(this));
    }

    /** Pushes the camera and the microphone as the room's anchor. */
    void startLiveRoom() {
        trtcCloud = TRTCCloud.sharedInstance(this);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = txUserId;
        // The room number is the IM ID as an int, so "10086" gives room 10086. An ID that is not
        // numeric, or larger than Integer.MAX_VALUE, throws NumberFormatException.
        params.roomId = Integer.parseInt(txUserId);
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        // The local preview starts with the front camera before the room is entered.
        trtcCloud.startLocalPreview(true, video_view);
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        // The anchor role in the live scene is what makes this client push rather than only watch.
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /** Stops the push and closes the room's group. */
    void clearRoomData() {
        // trtcCloud is set to null after stopping, so a second call skips the TRTC steps.
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
            trtcCloud = null;
        }
        // The group is destroyed even when the push never started.
        roomSender.destroyRoom();
        roomReady = false;
    }

    void exitRoom() {
        // Cleanup runs before finish, so the push and the group are closed while the activity
        // still exists.
        clearRoomData();
        finish();
    }

    void refreshOnlineCount() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomOnlineNum).params("roomid", "" + userRoomId).execute(new OnlineCountCallback(this));
    }

    void loadUserInfo(String otherId) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomUserInfo).params("roomid", "" + userRoomId).params("userid", "" + userDataBean.userId)
                .params("otherid", otherId).execute(new UserInfoCallback(this));
    }

    @OnClick(R.id.tv_more)
    void showMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_video_room_menu, null);
        view.findViewById(R.id.tv_reportRoom).setOnClickListener(new ReportRoomClickListener(this));
        view.findViewById(R.id.tv_exitRoom).setOnClickListener(new ExitRoomClickListener(this));
        view.findViewById(R.id.tv_goHome).setOnClickListener(new GoHomeClickListener(this));
        view.findViewById(R.id.tv_roomSetting).setOnClickListener(new RoomSettingClickListener(this));
        // Each tap inflates a new menu and replaces the previous menuDialog.
        menuDialog = showPopup(view);
    }

    @OnClick(R.id.tv_close)
    void showCloseDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_video_room_close, null);
        view.findViewById(R.id.tv_cancelClose).setOnClickListener(new CloseDialogClickListener(this));
        // Confirming closes the dialog first, then clears the room and finishes.
        view.findViewById(R.id.tv_confirmClose).setOnClickListener(v -> {
            cancelDialog.dismiss();
            exitRoom();
        });
        // A new dialog is built on every open, replacing cancelDialog.
        cancelDialog = new Dialog(this);
        cancelDialog.setContentView(view);
        cancelDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves straight away; it always asks for confirmation first.
        showCloseDialog();
    }

    @OnClick(R.id.tv_emoji)
    void sendEmoji(TextView emoji) {
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        messageDataBean.setMessage(emoji.getText().toString());
        messageDataBean.setPic("" + userDataBean.pic);
        messageDataBean.setUserid("" + userDataBean.userId);
        // Type 1 is shown after the sender's name, unlike the notice type 5.
        messageDataBean.setMessageType(1);
        messageDataBean.setName("" + userDataBean.nick);
        messageDataBean.setTXuserId(txUserId);
        messageDataBean.setSex("" + userDataBean.sex);
        roomSender.sendMessage(new Gson().toJson(messageDataBean), new EmojiSendCallback(this, messageDataBean));
    }

    /** Dims the room and shows a popup at the bottom; closing it brings the room back. */
    private PopupWindow showPopup(View view) {
        PopupWindow popup = showBottomPopup(view);
        // Every popup gets the same dismiss listener, so the menu and the user card restore the
        // room the same way.
        popup.setOnDismissListener(new PopupDismissListener(this));
        return popup;
    }

    /**
     * Adds a message to the local list and scrolls to it. size() - 1 is the index just added, so a
     * list of 4 scrolls to 3.
     */
    static void sendEmojiMessage(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean messageBean) {
        activity.messageList.add(messageBean);
        activity.messageAdapter.notifyDataSetChanged();
        activity.recy_message.scrollToPosition(activity.messageList.size() - 1);
    }

    /** Fills the user card from userInfo; shows it when asked and not showing yet. */
    static void showUserPopup(VideoLiveRoomMasterActivity activity, boolean show) {
        // A card that is already showing is only refreshed, whatever show says. A hidden card with
        // show false is left alone.
        if (activity.userPopup == null || !activity.userPopup.isShowing()) {
            if (!show) {
                return;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_video_room_user, null);
            view.findViewById(R.id.tv_popChat).setOnClickListener(new ChatClickListener(activity));
            view.findViewById(R.id.tv_popFollow).setOnClickListener(new FollowClickListener(activity));
            view.findViewById(R.id.tv_popGift).setOnClickListener(new GiftClickListener(activity));
            view.findViewById(R.id.tv_popProfile).setOnClickListener(new ProfileClickListener(activity));
            view.findViewById(R.id.tv_popReport).setOnClickListener(new ReportUserClickListener(activity));
            view.findViewById(R.id.tv_popRemove).setOnClickListener(new RemoveUserClickListener(activity));
            view.findViewById(R.id.tv_popKick).setOnClickListener(new KickClickListener(activity));
            view.findViewById(R.id.tv_popMute).setOnClickListener(new MuteClickListener(activity));
            // The card is built once per opening, and while it shows, later calls reuse its
            // content view.
            activity.userPopup = activity.showPopup(view);
        }
        View view = activity.userPopup.getContentView();
        // userInfo must be loaded before this. Follow state 2 and mute state 2 pick the "done"
        // texts.
        RoomUserDataBean.DataBean data = activity.userInfo.getData();
        ((TextView) view.findViewById(R.id.tv_popNick)).setText(data.getNick());
        ((TextView) view.findViewById(R.id.tv_popFollow)).setText(data.getGuanzhuState() == 2 ? "已关注" : "关注");
        ((TextView) view.findViewById(R.id.tv_popMute)).setText(data.getIsjinyan() == 2 ? "解除禁言" : "禁言");
    }

    /** Follows (state 2) or unfollows (1) a user, then reads the user card again. */
    static void updateFollowState(VideoLiveRoomMasterActivity activity, String userId, String state) {
        activity.showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_followUser).params("userid", "" + activity.userDataBean.userId).params("otherid", userId).params("state", state)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        activity.hideLoading();
                        try {
                            JSONObject json = new JSONObject(body);
                            // The server message is shown whether or not the code is 0.
                            ToastUtils.showToast(json.getString("msg"));
                            if (json.getInt("code") == 0) {
                                // On success the card is reloaded, so its follow text matches the
                                // server.
                                activity.loadUserInfo(userId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        activity.hideLoading();
                    }
                });
    }

    /** Mutes (state 2) or unmutes (1) the user of the card in this room. */
    static void updateMuteState(VideoLiveRoomMasterActivity activity, int state) {
        activity.showLoading();
        // The target is the user on the card, so userInfo must be loaded first. The result goes to
        // GenericResultCallback.
        EasyHttp.post(BaseNetWorkAllApi.APP_roomJinyan).params("roomid", "" + activity.userRoomId).params("userid", "" + activity.userDataBean.userId)
                .params("otherid", "" + activity.userInfo.getData().getId()).params("state", "" + state).execute(new GenericResultCallback(activity));
    }

    /** Kicks a user out of the room on the server; KickResultCallback tells the room. */
    static void removeUser(VideoLiveRoomMasterActivity activity, String userId) {
        activity.showLoading();
        // otherid is sent as given; the removal only happens on the server here.
        EasyHttp.post(BaseNetWorkAllApi.APP_roomKickUser).params("roomid", "" + activity.userRoomId).params("userid", "" + activity.userDataBean.userId)
                .params("otherid", userId).execute(new KickResultCallback(activity));
    }

    @Override
    protected void onDestroy() {
        // The IM listeners are removed so that no group event reaches the activity after it is
        // destroyed.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Room settings changed while the room is open (see VoiceRoomMasterActivity.showRoomSetting). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingChanged(RoomMessageDataBean.MessageDataBean bean) {
        // The event is handled on the main thread because it updates the background and name
        // views.
        VoiceRoomMasterActivity.showRoomSetting(this, bean, iv_roonBeijing, tv_room_Name);
    }
}
