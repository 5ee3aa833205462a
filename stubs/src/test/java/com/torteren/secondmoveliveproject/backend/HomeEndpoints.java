/*
 * The backend stand-in's home-screen endpoints: login, the update check (against the release a test
 * publishes), online and address, the daily sign-in week, the user's switch, and call billing (price
 * check, per-minute charge, balance check) from the stored users' diamonds, prices and free time.
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeEndpoints {

    /** The IM group every user joins at login. */
    public static final String OFFICIAL_GROUP = "official";
    /** The path the update package is served at. */
    public static final String PACKAGE_PATH = "download/secondmove.apk";
    public static final int VIDEO_PRICE = 10;
    public static final int VOICE_PRICE = 5;
    /** The newest release (verint, vername, content, url, urlnew, force); empty until published. */
    public static final Map<String, Object> RELEASE = new LinkedHashMap<>();
    /** Uploaded snapshots by the uploader's IM id. */
    public static final Map<String, byte[]> SNAPSHOTS = new LinkedHashMap<>();

    private HomeEndpoints() {
    }

    static int num(Map<String, Object> user, String key, int empty) {
        Object value = user.get(key);
        return value == null ? empty : Integer.parseInt(String.valueOf(value));
    }

    static void register(BackendServer backend) {
        RELEASE.clear();
        SNAPSHOTS.clear();
        backend.on(BaseNetWorkAllApi.APP_login, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            if (user == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logincode", String.valueOf(user.get("tengxuncode")));
            data.put("userSig", "sig-" + user.get("tengxuncode"));
            data.put("gfqun", OFFICIAL_GROUP);
            return BackendServer.ok(data);
        });
        backend.on(BaseNetWorkAllApi.APP_checkUpdate, request -> {
            Map<String, Object> data = new LinkedHashMap<>(RELEASE);
            data.putIfAbsent("verint", request.getInt("verint"));
            for (String key : new String[]{"vername", "content", "url", "urlnew"}) {
                data.putIfAbsent(key, "");
            }
            boolean newer = num(data, "verint", 0) > request.getInt("verint");
            data.put("updatestate", !newer ? 0 : Boolean.TRUE.equals(data.remove("force")) ? 2 : 1);
            return BackendServer.ok(data);
        });
        backend.on(PACKAGE_PATH, request -> BackendServer.ok("secondmove"));
        backend.on(BaseNetWorkAllApi.APP_userOnline, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            if (user == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            user.put("onlinestatus", "1");
            return BackendServer.ok(null);
        });
        backend.on(BaseNetWorkAllApi.APP_saveAddress, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            String address = request.get("address");
            if (user == null || address == null || address.isEmpty()) {
                return BackendServer.fail(1, "请选择地址");
            }
            user.put("address", address);
            Map<String, Object> answer = BackendServer.ok(user);
            answer.put("msg", "地址已保存");
            return answer;
        });
        backend.on(BaseNetWorkAllApi.APP_signIn, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            if (user == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            if (Boolean.TRUE.equals(user.get("signedToday"))) {
                return BackendServer.fail(1, "今天已经签到过了");
            }
            int day = num(user, "signDays", 0) % 7 + 1;
            user.put("signDays", day);
            user.put("signedToday", true);
            user.put("diamonds", num(user, "diamonds", 0) + day * 10);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("message", "第" + day + "天签到，获得" + day * 10 + "钻石");
            data.put("messageNext", "明天签到可获得" + (day % 7 + 1) * 10 + "钻石");
            return BackendServer.ok(data);
        });
        backend.on(BaseNetWorkAllApi.APP_getSignInfo, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            if (user == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("day", day);
                item.put("reward", day * 10);
                item.put("signed", day <= num(user, "signDays", 0));
                days.add(item);
            }
            return BackendServer.ok(Map.of("days", days));
        });
        backend.on(BaseNetWorkAllApi.APP_setSwitch, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            String state = request.get("state");
            if (user == null || !("0".equals(state) || "1".equals(state))) {
                return BackendServer.fail(1, "设置失败");
            }
            String now = "1".equals(state) ? "0" : "1";
            user.put("switchState", now);
            Map<String, Object> answer = BackendServer.ok(null);
            answer.put("msg", "1".equals(now) ? "已开启" : "已关闭");
            return answer;
        });
        backend.on(BaseNetWorkAllApi.APP_getCallPrice, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            Map<String, Object> other = backend.user(request.getInt("otherid"));
            if (user == null || other == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamonds", num(user, "diamonds", 0));
            data.put("videoPrice", String.valueOf(num(other, "videoPrice", VIDEO_PRICE)));
            data.put("voicePrice", String.valueOf(num(other, "voicePrice", VOICE_PRICE)));
            data.put("freetime", num(user, "freetime", 0));
            data.put("otherId", String.valueOf(other.get("id")));
            return BackendServer.ok(data);
        });
        backend.on(BaseNetWorkAllApi.APP_callCharge, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            Map<String, Object> other = backend.user(request.getInt("otherid"));
            if (user == null || other == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            boolean video = "3".equals(request.get("type"));
            int freeTime = num(user, "freetime", 0);
            if (video && freeTime >= 60) {
                user.put("freetime", freeTime - 60);
                return BackendServer.ok(null);
            }
            int price = video ? num(other, "videoPrice", VIDEO_PRICE) : num(other, "voicePrice", VOICE_PRICE);
            int diamonds = num(user, "diamonds", 0);
            if (diamonds < price) {
                return BackendServer.fail(1, "钻石不足，通话已结束");
            }
            user.put("diamonds", diamonds - price);
            return BackendServer.ok(null);
        });
        backend.on(BaseNetWorkAllApi.APP_checkCallBalance, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            Map<String, Object> other = backend.user(request.getInt("otherid"));
            if (user == null || other == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            if (num(user, "freetime", 0) < 60 && num(user, "diamonds", 0) < num(other, "videoPrice", VIDEO_PRICE)) {
                return BackendServer.fail(1, "钻石不足，通话即将结束");
            }
            return BackendServer.ok(null);
        });
        backend.on(BaseNetWorkAllApi.APP_uploadSnapshot, request -> {
            byte[] file = request.files.get("file");
            if (file == null || file.length == 0) {
                return BackendServer.fail(1, "没有图片");
            }
            SNAPSHOTS.put(request.get("txcode"), file);
            return BackendServer.ok(null);
        });
    }
}
