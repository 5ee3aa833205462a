package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomData;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model.SeatItem;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The voice room as a member of the audience sees it (extra userRoomId): the seats, the mic requests, the user card. */
public class VoiceRoomNewAudienceActivity extends BaseActivity {

    TextView tv_room_Name;
    TextView tv_textPMNum;

    String userRoomId;
    String tengxunCode;
    /**
     * The own IM id as a string. Seat users and kick messages are compared with it.
     */
    String txUserId;
    final ArrayList<SeatItem> seatItems = new ArrayList<>();
    SeatAdapter seatAdapter;
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    private ApplyListAdapter applyAdapter;
    VoiceRoomManager voiceRoomManager;
    int audioQuality;
    /** The viewer is the room's owner or an administrator. */
    boolean isAnchor;
    RoomUserDataBean roomDetail;
    IM1V1GiftFragment giftFragment;
    PopupWindow popupWindow;
    PopupWindow applyListPopup;
    private View userCard;
    /**
     * One instance of each, so onDestroy removes the same objects that were added.
     */
    private final RoomImListener imListener = new RoomImListener(this);
    private final RoomChatListener chatListener = new RoomChatListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_audience;
    }

    @Override
    public void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
        txUserId = "" + userDataBean.tengxuncode;
        voiceRoomManager = new VoiceRoomManager(this);
    }

    @Override
    public void initView() {
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        // The adapter reads activity.seatItems directly, and showSeats changes that list in place.
        seatAdapter = new SeatAdapter(this);
        RecyclerView seats = findViewById(R.id.rv_seat);
        seats.setLayoutManager(new GridLayoutManager(this, 4));
        seats.setAdapter(seatAdapter);
        findViewById(R.id.tv_applyList).setOnClickListener(v -> showApplyList());
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomDetail).params("roomid", userRoomId)
                .params("userid", "" + userDataBean.userId).execute(new RoomCallBack(this, RoomCallBack.ROOM, 0));
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getInstance().removeSimpleMsgListener(chatListener);
        V2TIMManager.getInstance().removeGroupListener(imListener);
        // The seat and the group are left here, so this runs however the activity ends, a kick
        // included. The answer is ignored.
        voiceRoomManager.exitRoom((code, msg) -> { });
        super.onDestroy();
    }

    /** Joins the room's IM group and reads its seats. */
    void initVoiceRoom(VoiceRoomDataBean roomInfo) {
        tengxunCode = roomInfo.getData().getTengxuncode();
        tv_room_Name.setText("" + roomInfo.getData().getRoomname());
        // Room roles 1 and 2 count as anchors. They take free seats directly and see the room
        // actions on the card.
        isAnchor = roomInfo.getData().getRoomrole() == 1 || roomInfo.getData().getRoomrole() == 2;
        audioQuality = 20;
        voiceRoomManager.sendRoomInfo("" + userDataBean.nick, "" + userDataBean.pic, "");
        // Listeners are added before entering, so messages and seat changes during entry are not
        // missed.
        V2TIMManager.getInstance().addGroupListener(imListener);
        V2TIMManager.getInstance().addSimpleMsgListener(chatListener);
        voiceRoomManager.enterRoom(tengxunCode, false, new JoinRoomCallback(this));
        // The first read starts without waiting for enterRoom. Its answer reaches
        // imListener.onSuccess and so reaches showSeats.
        V2TIMManager.getGroupManager().getGroupAttributes(tengxunCode, null, imListener);
    }

    /** Shows the seats the group attributes hold, then asks for the seated users' names. */
    void showSeats(Map<String, String> map) {
        RoomData roomData = RoomAttrCodec.decodeRoomData(map);
        // Without decodable room data, the grid keeps its current seats.
        if (roomData == null) {
            return;
        }
        // The list is rebuilt from scratch, so names are empty and taken seats show "加载中..." until
        // SeatNames answers.
        seatItems.clear();
        List<String> users = new ArrayList<>();
        // decodeSeats reads as many seats as roomData.seatSize gives.
        for (SeatAttributes seat : RoomAttrCodec.decodeSeats(map, roomData.seatSize)) {
            SeatItem item = new SeatItem();
            item.userId = seat.user;
            item.isUsed = seat.status == 1;
            item.isClose = seat.status == 2;
            item.isMute = seat.mute;
            seatItems.add(item);
            if (item.isUsed) {
                users.add(seat.user);
            }
        }
        seatAdapter.notifyDataSetChanged();
        // Profiles are asked for only when at least one seat is taken.
        if (!users.isEmpty()) {
            V2TIMManager.getInstance().getUsersInfo(users, new SeatNames(this));
        }
    }

    /** A free seat is taken by an anchor and asked for by anyone else; a seated user opens the card, the own seat is left. */
    void onSeatClick(int position) {
        SeatItem seat = seatItems.get(position);
        if (seat.isClose) {
            ToastUtils.showShort("座位已锁定");
        } else if (!seat.isUsed) {
            // Anchors take a free seat at once; everyone else sends the room a request for that
            // seat.
            if (isAnchor) {
                voiceRoomManager.enterSeat(position, new TakeFreeSeatCallback(this, position));
            } else {
                applySeat(position);
            }
        } else if (seat.userId.equals(txUserId)) {
            voiceRoomManager.leaveSeat(new LeaveSeatCallback(this));
        } else {
            loadUser(seat.userId, position);
        }
    }

    private void applySeat(int position) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage("申请上麦");
        bean.setPic("" + userDataBean.pic);
        bean.setUserid("" + userDataBean.userId);
        bean.setMessageType(VoiceRoomMasterActivity.MSG_APPLY_SEAT);
        bean.setName("" + userDataBean.nick);
        bean.setTXuserId(txUserId);
        bean.setSex("" + userDataBean.sex);
        // The seat asked for, as a string: tapping position 2 sends "2".
        bean.setMaiId("" + position);
        // The toast reports only whether the request was sent.
        voiceRoomManager.sendRoomCustomMsg(new Gson().toJson(bean), (code, msg) -> ToastUtils.showShort(code == 0 ? "已申请上麦" : "申请上麦失败!"));
    }

    /** A mic request goes to the requests; a kick (type 7) naming this user closes the room. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        if (bean.getMessageType() == VoiceRoomMasterActivity.MSG_APPLY_SEAT) {
            applyList.add(bean);
            tv_textPMNum.setVisibility(View.VISIBLE);
            tv_textPMNum.setText("" + applyList.size());
            if (applyAdapter != null) {
                applyAdapter.notifyDataSetChanged();
            }
        } else if (bean.getMessageType() == 7 && txUserId.equals(bean.getMessage())) {
            // Kicked: closing the room leaves the seat and the group (onDestroy).
            ToastUtils.showShort("你已被踢出房间");
            finish();
        }
    }

    private void showApplyList() {
        View content = View.inflate(this, R.layout.pop_apply_list, null);
        RecyclerView list = content.findViewById(R.id.rv_apply);
        list.setLayoutManager(new LinearLayoutManager(this));
        applyAdapter = new ApplyListAdapter(this, this, applyList);
        list.setAdapter(applyAdapter);
        applyListPopup = showBottomPopup(content);
        applyListPopup.setOnDismissListener(new ApplyListDismissAlphaReset(this));
    }

    /** Loads the user of a seat (the card, or position -1: the open card again). */
    private void loadUser(String userId, int position) {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomUserInfo).params("roomid", userRoomId).params("userid", "" + userDataBean.userId)
                .params("otherid", userId).execute(new RoomCallBack(this, RoomCallBack.USER, position));
    }

    void showUserCard(int position) {
        // The label names the action: a muted seat offers "开麦", an open one "闭麦".
        boolean isMute = seatItems.get(position).isMute;
        userCard = View.inflate(this, R.layout.pop_audience_user, null);
        ((TextView) userCard.findViewById(R.id.tv_cardName)).setText(roomDetail.getData().getNick());
        ((TextView) userCard.findViewById(R.id.tv_cardId)).setText("ID:" + roomDetail.getData().getId());
        ((TextView) userCard.findViewById(R.id.tv_seatMute)).setText(isMute ? "开麦" : "闭麦");
        userCard.findViewById(R.id.tv_follow).setOnClickListener(new CardFollowClickListener(this));
        userCard.findViewById(R.id.tv_chat).setOnClickListener(new CardChatClickListener(this));
        userCard.findViewById(R.id.tv_gift).setOnClickListener(new CardGiftClickListener(this));
        userCard.findViewById(R.id.tv_profile).setOnClickListener(new CardProfileClickListener(this));
        userCard.findViewById(R.id.tv_report).setOnClickListener(new CardReportClickListener(this));
        userCard.findViewById(R.id.tv_jinyan).setOnClickListener(new CardChatMuteClickListener(this));
        userCard.findViewById(R.id.tv_kick).setOnClickListener(new CardKickClickListener(this, position));
        userCard.findViewById(R.id.tv_freeSeat).setOnClickListener(new CardFreeSeatClickListener(this, position));
        userCard.findViewById(R.id.tv_seatMute).setOnClickListener(new CardSeatMuteClickListener(this, position, isMute));
        // The room actions are the anchors'
        for (int id : new int[]{R.id.tv_jinyan, R.id.tv_kick, R.id.tv_freeSeat, R.id.tv_seatMute}) {
            // Non-anchors see only follow, chat, gift, profile and report.
            userCard.findViewById(id).setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        }
        showCardState();
        popupWindow = showBottomPopup(userCard);
        popupWindow.setOnDismissListener(new CardDismissAlphaReset(this));
    }

    private void showCardState() {
        ((TextView) userCard.findViewById(R.id.tv_follow)).setText(roomDetail.getData().getGuanzhuState() == 2 ? "已关注" : "关注");
        ((TextView) userCard.findViewById(R.id.tv_jinyan)).setText(roomDetail.getData().getIsjinyan() == 2 ? "解除禁言" : "禁言");
    }

    /** Follows (state "2") or unfollows (state "1") the card's user. */
    void isUserGuanzhu(String userId, String state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_followUser).params("userid", "" + userDataBean.userId).params("otherid", userId)
                .params("state", state).execute(new RoomCallBack(this, RoomCallBack.ACTION, 0));
    }

    /** Mutes (2) or unmutes (1) the card's user in the room chat. */
    void isroomJinYan(int state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_roomJinyan).params("roomid", userRoomId).params("userid", "" + userDataBean.userId)
                .params("otherid", "" + roomDetail.getData().getId()).params("state", "" + state).execute(new RoomCallBack(this, RoomCallBack.ACTION, 0));
    }

    /** The answer of the room detail, of a card's user, or of a card action (toast, then the user reloaded). */
    static final class RoomCallBack extends SimpleCallBack<String> {
        static final int ROOM = 0;
        static final int USER = 1;
        static final int ACTION = 2;
        final VoiceRoomNewAudienceActivity activity;
        final int kind;
        final int position;

        RoomCallBack(VoiceRoomNewAudienceActivity activity, int kind, int position) {
            this.activity = activity;
            this.kind = kind;
            this.position = position;
        }

        @Override
        public void onError(ApiException e) {
            activity.hideLoading();
            ToastUtils.showShort(e.getMessage());
        }

        @Override
        public void onSuccess(String body) {
            // The loading view is hidden for every kind, on success and on error.
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(body);
                // Order matters. An action always toasts msg. Any other kind with a non-zero code
                // toasts msg and stops, so room and user bodies are parsed only on code 0.
                if (kind == ACTION || json.getInt("code") != 0) {
                    ToastUtils.showShort(json.optString("msg"));
                    if (kind == ACTION && json.getInt("code") == 0) {
                        // Reloading with position -1 only relabels the open card instead of
                        // opening a new one.
                        activity.loadUser("" + activity.roomDetail.getData().getId(), -1);
                    }
                } else if (kind == ROOM) {
                    activity.initVoiceRoom(new Gson().fromJson(body, VoiceRoomDataBean.class));
                } else {
                    activity.roomDetail = new Gson().fromJson(body, RoomUserDataBean.class);
                    if (position < 0) {
                        activity.showCardState();
                    } else {
                        activity.showUserCard(position);
                    }
                }
            } catch (JSONException e) {
                ToastUtils.showShort(e.getMessage());
            }
        }
    }

    /** The seat grid. */
    static final class SeatAdapter extends BaseRecyclerAdapter {
        final VoiceRoomNewAudienceActivity activity;

        SeatAdapter(VoiceRoomNewAudienceActivity activity) {
            super(activity, activity.seatItems);
            this.activity = activity;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.recyseat_privatechat_item;
        }

        @Override
        public void onBind(BaseViewHolder holder, int position) {
            SeatItem seat = activity.seatItems.get(position);
            // Free seats are named by position: 0 is "主持" and 3 is "3号麦".
            String free = position > 0 ? position + "号麦" : "主持";
            // A closed seat shows as locked whatever else it holds; a taken seat shows "加载中..."
            // until its name arrives.
            holder.getTextView(R.id.tv_seatName).setText(seat.isClose ? "座位已锁定" : !seat.isUsed ? free : seat.userName != null ? seat.userName : "加载中...");
            // The mute mark shows only on a taken and muted seat.
            holder.getView(R.id.iv_wheatJM).setVisibility(seat.isUsed && seat.isMute ? View.VISIBLE : View.GONE);
            // The click uses the position given at bind time.
            holder.getView(R.id.rl_seatItem).setOnClickListener(v -> activity.onSeatClick(position));
        }
    }

    /** Seat changes of this room's group, and the first read of its seats. */
    static final class RoomImListener extends V2TIMGroupListener implements V2TIMValueCallback<Map<String, String>> {
        final VoiceRoomNewAudienceActivity activity;

        RoomImListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
            // Changes of other groups arrive here too and are skipped.
            if (groupID.equals(activity.tengxunCode)) {
                activity.showSeats(groupAttributeMap);
            }
        }

        @Override
        public void onSuccess(Map<String, String> map) {
            // The answer to the first read, asked for this room's group alone, so it needs no
            // group check.
            activity.showSeats(map);
        }

        /**
         * A failed first read leaves the grid empty until a seat change arrives.
         */
        @Override
        public void onError(int code, String desc) {
        }
    }

    /** The names of the seated users. */
    static final class SeatNames implements V2TIMValueCallback<List<V2TIMUserFullInfo>> {
        final VoiceRoomNewAudienceActivity activity;

        SeatNames(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(List<V2TIMUserFullInfo> users) {
            // Users are matched by IM id; a user on two seats gets the name on both.
            for (V2TIMUserFullInfo user : users) {
                for (SeatItem seat : activity.seatItems) {
                    if (user.getUserID().equals(seat.userId)) {
                        seat.userName = user.getNickName();
                    }
                }
            }
            activity.seatAdapter.notifyDataSetChanged();
        }

        /**
         * On error, taken seats keep showing "加载中...".
         */
        @Override
        public void onError(int code, String desc) {
        }
    }

    /** Room messages of this room's group. */
    static final class RoomChatListener extends V2TIMSimpleMsgListener {
        final VoiceRoomNewAudienceActivity activity;

        RoomChatListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // Only this room's messages are decoded, as UTF-8 JSON.
            if (groupID.equals(activity.tengxunCode)) {
                activity.onRoomMessage(new Gson().fromJson(new String(customData, StandardCharsets.UTF_8), RoomMessageDataBean.MessageDataBean.class));
            }
        }
    }
}
