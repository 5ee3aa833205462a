/*
 * The backend stand-in's profile page and nearby feed: a user's profile, online state, gift wall
 * and verifications (all read from the stored user's fields), the stored posts page by page, likes
 * (of these posts and the circles' posts) and beckoning a post's author.
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileFeedEndpoints {

    /** The verifications every user has, passed or not. */
    public static final List<String> AUTHS = Arrays.asList("实名认证", "真人认证");
    /** Posts in feed order. */
    public static final List<Map<String, Object>> POSTS = new ArrayList<>();
    /** Users that have been beckoned. */
    public static final Set<Integer> BECKONED = new LinkedHashSet<>();

    private ProfileFeedEndpoints() {
    }

    /** Stores a post by a user, with its images, and returns it. */
    public static Map<String, Object> addPost(BackendServer backend, int userId, String message, String... images) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", backend.nextId());
        post.put("userid", userId);
        post.put("message", message);
        post.put("imageList", Arrays.asList(images));
        post.put("fabuTime", "刚刚");
        post.put("givenum", 0);
        post.put("commentnum", 0);
        post.put("zhuanfa", 0);
        post.put("dzstate", 2);
        POSTS.add(post);
        return post;
    }

    static void register(BackendServer backend) {
        POSTS.clear();
        BECKONED.clear();
        backend.on(BaseNetWorkAllApi.APP_getOtherUserData, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            return user == null ? BackendServer.fail(1, "用户不存在") : BackendServer.ok(user);
        });
        backend.on(BaseNetWorkAllApi.getUserOnLine, request -> {
            List<Map<String, Object>> states = new ArrayList<>();
            for (String id : request.get("ids").split(",")) {
                Map<String, Object> user = backend.user(Integer.parseInt(id));
                if (user != null) {
                    Map<String, Object> state = new LinkedHashMap<>();
                    state.put("onlinestatus", user.getOrDefault("onlinestatus", 2));
                    state.put("region", user.get("address"));
                    states.add(state);
                }
            }
            return BackendServer.ok(states);
        });
        backend.on(BaseNetWorkAllApi.APP_getTgiftQiang, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            if (user == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"age", "biaoqian", "xueli", "address", "nianshouru", "xingzuo", "shengao", "zhiye"}) {
                data.put(key, user.get(key));
            }
            data.put("accountNumber", user.get("loginname"));
            data.put("giftList", user.getOrDefault("gifts", Collections.emptyList()));
            return BackendServer.ok(data);
        });
        backend.on(BaseNetWorkAllApi.APP_USERAUTHSTATUS, request -> {
            Map<String, Object> user = backend.user(request.getInt("userId"));
            if (user == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            Collection<?> passed = (Collection<?>) user.getOrDefault("auths", Collections.emptyList());
            List<Map<String, Object>> auths = new ArrayList<>();
            for (int i = 0; i < AUTHS.size(); i++) {
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("authName", AUTHS.get(i));
                auth.put("status", passed.contains(AUTHS.get(i)) ? 2 : 1);
                auth.put("logo", "auth" + i + ".png");
                auth.put("blackLogo", "auth" + i + "_black.png");
                auths.add(auth);
            }
            return BackendServer.ok(auths);
        });
        backend.on(BaseNetWorkAllApi.APP_getNearbyDongtai, request -> {
            int size = request.getInt("pageSize");
            int from = (Math.max(request.getInt("page"), 1) - 1) * size;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(from + size, POSTS.size()); i++) {
                Map<String, Object> post = new LinkedHashMap<>(POSTS.get(i));
                Map<String, Object> author = backend.user((Integer) post.get("userid"));
                if (author != null) {
                    for (String key : new String[]{"nick", "pic", "sex", "tengxuncode"}) {
                        post.put(key, author.get(key));
                    }
                }
                post.put("isBeckoning", BECKONED.contains(post.get("userid")) ? 1 : 0);
                page.add(post);
            }
            return BackendServer.ok(page);
        });
        backend.on(BaseNetWorkAllApi.APP_beckoningGift, request -> {
            int userId = request.getInt("userid");
            if (backend.user(userId) == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            return BECKONED.add(userId) ? BackendServer.ok(null) : BackendServer.fail(1, "已经心动过了");
        });
        backend.on(BaseNetWorkAllApi.APP_updateDongtaiLike, request -> {
            List<Map<String, Object>> posts = new ArrayList<>(POSTS);
            posts.addAll(CircleEndpoints.DONGTAI);
            for (Map<String, Object> post : posts) {
                if (String.valueOf(post.get("id")).equals(request.get("dongtaiId"))) {
                    boolean like = "1".equals(request.get("type"));
                    post.put("dzstate", like ? 1 : 2);
                    post.put("givenum", (Integer) post.get("givenum") + (like ? 1 : -1));
                    return BackendServer.ok(null);
                }
            }
            return BackendServer.fail(1, "动态不存在");
        });
    }
}
