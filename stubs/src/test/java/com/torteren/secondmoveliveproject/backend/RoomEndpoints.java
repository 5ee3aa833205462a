/*
 * The backend stand-in's rooms: the stored rooms (voice and video), the room detail as a user sees
 * it, the user card, following, muting and kicking in a room, and the online count. Roles in a
 * room: 1 the owner, 2 an administrator, 0 anyone else.
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class RoomEndpoints {

    /** A stored room: the fields of the room detail, and who is in it. */
    public static final class Room {
        public final Map<String, Object> detail = new LinkedHashMap<>();
        public final int ownerId;
        public final Set<Integer> admins = new LinkedHashSet<>();
        public final Set<Integer> muted = new LinkedHashSet<>();
        public final Set<Integer> online = new LinkedHashSet<>();

        Room(int ownerId) {
            this.ownerId = ownerId;
        }

        public int role(int userId) {
            return userId == ownerId ? 1 : admins.contains(userId) ? 2 : 0;
        }
    }

    /** Rooms by room id. */
    public static final Map<String, Room> ROOMS = new LinkedHashMap<>();
    /** Who follows whom: "follower:followed" -> state (2 following, 1 not). */
    public static final Map<String, Integer> FOLLOWS = new LinkedHashMap<>();

    private RoomEndpoints() {
    }

    /** Stores a room owned by a user, with its IM group id, and returns it. */
    public static Room addRoom(String roomId, int ownerId, String name, String imGroupId) {
        Room room = new Room(ownerId);
        room.detail.put("roomcode", roomId);
        room.detail.put("roomname", name);
        room.detail.put("tengxuncode", imGroupId);
        room.detail.put("pic", "");
        room.detail.put("roomimg", "");
        room.detail.put("roombeiimg", "");
        room.detail.put("roombeiimgid", 0);
        room.detail.put("roomnotice", "");
        room.detail.put("intoroomstate", 1);
        room.detail.put("passstate", 1);
        room.detail.put("gifteffects", 1);
        room.detail.put("xingzhi", 1);
        room.detail.put("lastroomtxcode", 0);
        ROOMS.put(roomId, room);
        return room;
    }

    static void register(BackendServer backend) {
        ROOMS.clear();
        FOLLOWS.clear();
        backend.on(BaseNetWorkAllApi.APP_getRoomDetail, request -> {
            Room room = ROOMS.get(request.get("roomid"));
            if (room == null) {
                return BackendServer.fail(1, "房间不存在");
            }
            int userId = request.get("userid") != null ? request.getInt("userid") : request.tokenUser();
            if (userId != 0) {
                room.online.add(userId);
            }
            Map<String, Object> data = new LinkedHashMap<>(room.detail);
            data.put("onlinenum", room.online.size());
            data.put("roomrole", room.role(userId));
            return BackendServer.ok(data);
        });
        backend.on(BaseNetWorkAllApi.APP_getRoomOnlineNum, request -> {
            Room room = ROOMS.get(request.get("roomid"));
            return room == null ? BackendServer.fail(1, "房间不存在")
                    : BackendServer.ok(Collections.singletonMap("zaixian", room.online.size()));
        });
        backend.on(BaseNetWorkAllApi.APP_getRoomUserInfo, request -> {
            Room room = ROOMS.get(request.get("roomid"));
            Map<String, Object> user = backend.user(request.getInt("otherid"));
            if (room == null || user == null) {
                return BackendServer.fail(1, room == null ? "房间不存在" : "用户不存在");
            }
            int otherId = request.getInt("otherid");
            Map<String, Object> data = new LinkedHashMap<>(user);
            data.put("guanzhuState", FOLLOWS.getOrDefault(request.get("userid") + ":" + otherId, 1));
            data.put("roomrole", room.role(otherId));
            data.put("kickOut", room.role(otherId) == 1 ? 0 : 1);
            data.put("isjinyan", room.muted.contains(otherId) ? 2 : 1);
            return BackendServer.ok(data);
        });
        backend.on(BaseNetWorkAllApi.APP_followUser, request -> {
            int state = request.getInt("state");
            if (state != 1 && state != 2 || backend.user(request.getInt("otherid")) == null) {
                return BackendServer.fail(1, "参数错误");
            }
            FOLLOWS.put(request.get("userid") + ":" + request.get("otherid"), state);
            return BackendServer.fail(0, state == 2 ? "关注成功" : "已取消关注");
        });
        backend.on(BaseNetWorkAllApi.APP_roomJinyan, request -> {
            Room room = ROOMS.get(request.get("roomid"));
            int state = request.getInt("state");
            if (room == null || room.role(request.getInt("userid")) == 0) {
                return BackendServer.fail(1, "暂无权限");
            }
            if (state == 2) {
                room.muted.add(request.getInt("otherid"));
            } else {
                room.muted.remove(request.getInt("otherid"));
            }
            return BackendServer.fail(0, state == 2 ? "禁言成功" : "已解除禁言");
        });
        backend.on(BaseNetWorkAllApi.APP_roomKickUser, request -> {
            Room room = ROOMS.get(request.get("roomid"));
            int otherId = request.getInt("otherid");
            if (room == null || room.role(request.getInt("userid")) == 0 || room.role(otherId) == 1) {
                return BackendServer.fail(1, "暂无权限");
            }
            room.online.remove(otherId);
            return BackendServer.fail(0, "已踢出房间");
        });
    }
}
