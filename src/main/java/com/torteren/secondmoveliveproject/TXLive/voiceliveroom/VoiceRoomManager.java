package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol.RoomAttrCodec;
import com.torteren.secondmoveliveproject.utils.RoomStateUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice room: its IM group, whose attributes hold the room data and the seats, its room
 * messages, and the TRTC audio of the signed-in user (speaking while seated, muted with the seat).
 */
public class VoiceRoomManager {

    /** The result of a room call: code 0 on success. */
    public interface Callback {
        void onCallback(int code, String msg);
    }

    /**
     * Used only when the owner sets up a new room. Existing rooms use their stored seatSize.
     */
    public static final int SEAT_SIZE = 9;
    /**
     * Reported for seat rules checked locally, before any IM call.
     */
    public static final int ERR_SEAT = -1;

    private final TRTCCloud trtc;
    /**
     * Indexed by seat number. Replaced whole when the group's attributes change, and patched by
     * this user's own writes before the server confirms them.
     */
    private final List<SeatAttributes> seats = new ArrayList<>();
    private String groupId;
    private String selfId;
    private int audioQuality = TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT;

    private final V2TIMGroupListener seatListener = new V2TIMGroupListener() {
        @Override
        public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
            // Changes in other groups, or changes that decode without room data, are ignored.
            RoomData roomData = RoomAttrCodec.decodeRoomData(groupAttributeMap);
            if (groupID.equals(groupId) && roomData != null) {
                setSeats(RoomAttrCodec.decodeSeats(groupAttributeMap, roomData.seatSize));
            }
        }
    };

    public VoiceRoomManager(Context context) {
        trtc = TRTCCloud.sharedInstance(context);
    }

    /** Enters the room's group: the owner creates it (with free seats) when new, the audience joins it. */
    public void enterRoom(String groupId, boolean owner, Callback callback) {
        // Stored before joining, because the callbacks below read both values.
        this.groupId = groupId;
        selfId = V2TIMManager.getInstance().getLoginUser();
        V2TIMCallback joined = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadRoom(owner, callback);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        };
        if (!owner) {
            V2TIMManager.getInstance().joinGroup(groupId, "", joined);
            return;
        }
        // Any creation error falls back to joining the group. Errors from that join reach the
        // callback.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, groupId, groupId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                loadRoom(true, callback);
            }

            @Override
            public void onError(int code, String desc) {
                V2TIMManager.getInstance().joinGroup(groupId, "", joined);
            }
        });
    }

    private void loadRoom(boolean owner, Callback callback) {
        // Null keys ask for all of the group's attributes.
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                RoomData roomData = RoomAttrCodec.decodeRoomData(map);
                // Stored room data wins even for the owner, so re-entering keeps the existing
                // seats.
                if (roomData != null) {
                    setSeats(RoomAttrCodec.decodeSeats(map, roomData.seatSize));
                    entered(callback);
                } else if (owner) {
                    roomData = new RoomData();
                    roomData.seatSize = SEAT_SIZE;
                    roomData.roomId = groupId;
                    HashMap<String, String> attributes = RoomAttrCodec.encodeRoomData(roomData);
                    List<SeatAttributes> free = new ArrayList<>();
                    for (int i = 0; i < SEAT_SIZE; i++) {
                        free.add(new SeatAttributes());
                        attributes.putAll(RoomAttrCodec.encode(i, free.get(i)));
                    }
                    setSeats(free);
                    // On success only entered reports to the callback. On error the callback gets
                    // the IM code.
                    V2TIMManager.getGroupManager().initGroupAttributes(groupId, attributes, result(code -> entered(callback), callback));
                } else {
                    callback.onCallback(ERR_SEAT, "房间未开播");
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    private void entered(Callback callback) {
        // The listener is added only once entering succeeds, and exitRoom removes it.
        V2TIMManager.getInstance().addGroupListener(seatListener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = selfId;
        params.strRoomId = groupId;
        // Enters TRTC as audience. applyAudio then switches to anchor if this user already holds a
        // seat.
        params.role = TRTCCloudDef.TRTCRoleAudience;
        trtc.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        applyAudio();
        RoomStateUtils.setReady(true);
        callback.onCallback(0, "进房成功");
    }

    /** Leaves the seat held, the audio room and the group. */
    public void exitRoom(Callback callback) {
        // Removed first, so no attribute change reaches this manager after leaving.
        V2TIMManager.getInstance().removeGroupListener(seatListener);
        int own = ownSeat();
        // Frees the held seat without waiting, keeping its mute flag.
        if (own >= 0) {
            write(own, 0, seats.get(own).mute, "", null);
        }
        trtc.exitRoom();
        RoomStateUtils.setReady(false);
        // The callback reports only the result of quitting the group.
        V2TIMManager.getInstance().quitGroup(groupId, result(null, callback));
    }

    /** Switches the signed-in user's own microphone off (mute) or on. */
    public void muteLocalAudio(boolean mute) {
        trtc.muteLocalAudio(mute);
    }

    /** Takes a free seat for the signed-in user, who leaves any other seat held. */
    public void enterSeat(int seatIndex, Callback callback) {
        // seatIndex must be below the seat count, otherwise get throws.
        SeatAttributes seat = seats.get(seatIndex);
        // && binds tighter than ||. The seat is refused when another user holds it or when it is
        // closed (2). Re-taking one's own seat is allowed.
        if (seat.status == 1 && !selfId.equals(seat.user) || seat.status == 2) {
            callback.onCallback(ERR_SEAT, seat.status == 2 ? "麦位已锁定" : "麦位已被占用");
            return;
        }
        int own = ownSeat();
        // The other seat is freed first, so the user holds at most one seat.
        if (own >= 0 && own != seatIndex) {
            write(own, 0, seats.get(own).mute, "", null);
        }
        write(seatIndex, 1, seat.mute, selfId, callback);
    }

    /** Frees the seat the signed-in user holds. */
    public void leaveSeat(Callback callback) {
        int own = ownSeat();
        if (own < 0) {
            callback.onCallback(ERR_SEAT, "不在麦上");
            return;
        }
        write(own, 0, seats.get(own).mute, "", callback);
    }

    /** Puts a user on a free seat. */
    public void pickSeat(int seatIndex, String userId, Callback callback) {
        SeatAttributes seat = seats.get(seatIndex);
        // Only a free seat (0) can be given.
        if (seat.status != 0) {
            callback.onCallback(ERR_SEAT, seat.status == 2 ? "麦位已锁定" : "麦位已被占用");
            return;
        }
        write(seatIndex, 1, seat.mute, userId, callback);
    }

    /** Takes the user off a seat; the seat keeps its mute flag. */
    public void removeSeat(int seatIndex) {
        // Always writes status 0, so this also reopens a closed seat.
        write(seatIndex, 0, seats.get(seatIndex).mute, "", null);
    }

    /** Closes a seat nobody holds. */
    public void closeSeat(int seatIndex, Callback callback) {
        SeatAttributes seat = seats.get(seatIndex);
        // Closing a free or already closed seat is allowed.
        if (seat.status == 1) {
            callback.onCallback(ERR_SEAT, "麦位已被占用");
            return;
        }
        write(seatIndex, 2, seat.mute, "", callback);
    }

    public void muteSeat(int seatIndex, boolean mute) {
        SeatAttributes seat = seats.get(seatIndex);
        // Status and user stay as they are; only the mute flag changes.
        write(seatIndex, seat.status, mute, seat.user, null);
    }

    /** Reads the seats again from the group and applies them to the own audio. */
    public void refreshSeat(int seatIndex, Callback callback) {
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                RoomData roomData = RoomAttrCodec.decodeRoomData(map);
                // The index is checked against the stored seat count, but the whole seat list is
                // replaced, not only that seat.
                if (roomData == null || seatIndex >= roomData.seatSize) {
                    callback.onCallback(ERR_SEAT, "麦位不存在");
                    return;
                }
                setSeats(RoomAttrCodec.decodeSeats(map, roomData.seatSize));
                callback.onCallback(0, "");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /** Sends a custom message (JSON) to the room. */
    public void sendRoomCustomMsg(String json, Callback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, V2TIMManager.V2TIM_PRIORITY_NORMAL,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        callback.onCallback(0, "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onCallback(code, desc);
                    }
                });
    }

    /** Sets the signed-in user's IM profile that the seats show; an empty signature keeps the old one. */
    public void sendRoomInfo(String userName, String avatarURL, String userDefined) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName);
        info.setFaceUrl(avatarURL);
        // userDefined must not be null.
        if (!userDefined.isEmpty()) {
            info.setSelfSignature(userDefined);
        }
        // The outcome is not reported to anyone.
        V2TIMManager.getInstance().setSelfInfo(info, result(null, null));
    }

    public void setAudioQuality(int quality) {
        // Kept so that applyAudio starts local audio at this quality when the user takes a seat.
        audioQuality = quality;
        trtc.setAudioQuality(quality);
    }

    private void write(int seatIndex, int status, boolean mute, String user, Callback callback) {
        SeatAttributes seat = new SeatAttributes();
        seat.status = status;
        seat.mute = mute;
        seat.user = user;
        // Local list first, then audio, then the server. The listener later replaces the list with
        // the group's attributes.
        seats.set(seatIndex, seat);
        applyAudio();
        // Only this seat's attributes are sent.
        V2TIMManager.getGroupManager().setGroupAttributes(groupId, RoomAttrCodec.encode(seatIndex, seat), result(null, callback));
    }

    private void setSeats(List<SeatAttributes> list) {
        seats.clear();
        seats.addAll(list);
        applyAudio();
    }

    private int ownSeat() {
        for (int i = 0; i < seats.size(); i++) {
            // Only status 1 counts. The first seat held by selfId is returned.
            if (seats.get(i).status == 1 && seats.get(i).user.equals(selfId)) {
                return i;
            }
        }
        return -1;
    }

    /** A seated user speaks (unless the seat is muted); anyone else only listens. */
    private void applyAudio() {
        int own = ownSeat();
        // Nothing happens before TRTC has entered the room; entered calls this again afterwards.
        if (!trtc.isInRoom()) {
            return;
        }
        if (own < 0) {
            trtc.switchRole(TRTCCloudDef.TRTCRoleAudience);
            trtc.stopLocalAudio();
        } else {
            // Runs on every seat change while seated, so role and local audio are set again each
            // time.
            trtc.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            trtc.startLocalAudio(audioQuality);
            trtc.muteLocalAudio(seats.get(own).mute);
        }
    }

    private interface Done {
        void run(int code);
    }

    private static V2TIMCallback result(Done done, Callback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // When done is given, it replaces the success report, and the callback hears only
                // errors.
                if (done != null) {
                    done.run(0);
                } else if (callback != null) {
                    callback.onCallback(0, "");
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onCallback(code, desc);
                }
            }
        };
    }
}
