/*
 * The backend stand-in's room settings: room types, backgrounds (the app's and the ones a user
 * uploads), and the changes the settings screen makes to a stored room (type, background, title,
 * cover, password, gift effects, entry tip). The user is the one the request's token names.
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RoomSettingEndpoints {

    /** Room types by id. */
    public static final Map<Integer, String> TYPES = new LinkedHashMap<>();
    /** Backgrounds by id: id, url, leixing (1 the app's, 2 uploaded) and userId (0 for the app's). */
    public static final Map<Integer, Map<String, Object>> BACKGROUNDS = new LinkedHashMap<>();
    /** Room passwords by room id. */
    public static final Map<String, String> PASSWORDS = new LinkedHashMap<>();

    private RoomSettingEndpoints() {
    }

    /** Stores a background for a user (0: the app's own) and returns it. */
    public static Map<String, Object> addBackground(BackendServer backend, int userId, int leixing) {
        int id = backend.nextId();
        Map<String, Object> background = new LinkedHashMap<>();
        background.put("id", id);
        background.put("url", backend.baseUrl() + "upload/" + id + ".jpg");
        background.put("leixing", leixing);
        background.put("userId", userId);
        BACKGROUNDS.put(id, background);
        return background;
    }

    static void register(BackendServer backend) {
        TYPES.clear();
        BACKGROUNDS.clear();
        PASSWORDS.clear();
        String[] names = {"交友", "情感", "唱歌", "游戏"};
        for (int i = 0; i < names.length; i++) {
            TYPES.put(i + 1, names[i]);
        }
        addBackground(backend, 0, 1);
        backend.on(BaseNetWorkAllApi.APP_getRoomAllCat, request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            TYPES.forEach((id, name) -> list.add(Map.of("id", id, "name", name)));
            return BackendServer.ok(Map.of("list", list));
        });
        backend.on(BaseNetWorkAllApi.APP_getYuyinRoomImgList, request -> {
            List<Map<String, Object>> list = new ArrayList<>(BACKGROUNDS.values());
            list.removeIf(background -> (int) background.get("userId") != 0
                    && (int) background.get("userId") != request.tokenUser());
            return BackendServer.ok(list);
        });
        backend.on(BaseNetWorkAllApi.APP_uproombj, request -> {
            if (!request.files.containsKey("image")) {
                return BackendServer.fail(1, "请选择图片");
            }
            return BackendServer.ok(addBackground(backend, request.tokenUser(), 2));
        });
        backend.on(BaseNetWorkAllApi.APP_delroomimg, request -> {
            Map<String, Object> background = BACKGROUNDS.get(request.getInt("roomimgid"));
            if (background == null || (int) background.get("userId") != request.tokenUser()) {
                return BackendServer.fail(1, "背景不存在");
            }
            BACKGROUNDS.remove(request.getInt("roomimgid"));
            return BackendServer.fail(0, "删除成功");
        });
        backend.on(BaseNetWorkAllApi.APP_uproombeijing, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            Map<String, Object> background = BACKGROUNDS.get(request.getInt("roombeijingid"));
            if (room == null || background == null) {
                return refuse(room, "背景不存在");
            }
            room.detail.put("roombeiimgid", background.get("id"));
            room.detail.put("roombeiimg", background.get("url"));
            return BackendServer.fail(0, "设置成功");
        });
        backend.on(BaseNetWorkAllApi.APP_uproomtype, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            if (room == null || !TYPES.containsKey(request.getInt("typeid"))) {
                return refuse(room, "房间类型不存在");
            }
            room.detail.put("roomtype", request.getInt("typeid"));
            return BackendServer.fail(0, "设置成功");
        });
        backend.on(BaseNetWorkAllApi.APP_uproomname, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            String name = request.get("roomname");
            if (room == null || name == null || name.trim().isEmpty()) {
                return refuse(room, "请输入房间标题");
            }
            room.detail.put("roomname", name);
            return BackendServer.fail(0, "修改成功");
        });
        backend.on(BaseNetWorkAllApi.APP_uproomimg, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            if (room == null || !request.files.containsKey("image")) {
                return refuse(room, "请选择图片");
            }
            room.detail.put("roomimg", backend.baseUrl() + "upload/" + backend.nextId() + ".jpg");
            return BackendServer.fail(0, "封面已更新");
        });
        backend.on(BaseNetWorkAllApi.APP_roompass, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            int leixing = request.getInt("leixing");
            String pass = request.get("pass");
            if (room == null || leixing != 1 && leixing != 2) {
                return refuse(room, "参数错误");
            }
            if (leixing == 1 && (pass == null || pass.length() < 4)) {
                return BackendServer.fail(1, "房间密码不能少于4位");
            }
            PASSWORDS.put(request.get("roomid"), leixing == 1 ? pass : null);
            room.detail.put("passstate", leixing);
            return BackendServer.fail(0, leixing == 1 ? "密码已设置" : "密码已关闭");
        });
        onSwitch(backend, BaseNetWorkAllApi.APP_roomkauiguan_liwu, "gifteffects");
        onSwitch(backend, BaseNetWorkAllApi.APP_roomkauiguan_tishi, "intoroomstate");
    }

    private static Map<String, Object> refuse(RoomEndpoints.Room room, String msg) {
        return BackendServer.fail(1, room == null ? "房间不存在" : msg);
    }

    /** A room switch: leixing 1 turns the room's field on, 2 off. */
    private static void onSwitch(BackendServer backend, String path, String field) {
        backend.on(path, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            int leixing = request.getInt("leixing");
            if (room == null || leixing != 1 && leixing != 2) {
                return refuse(room, "参数错误");
            }
            room.detail.put(field, leixing);
            return BackendServer.fail(0, leixing == 1 ? "已开启" : "已关闭");
        });
    }
}
