/*
 * The backend stand-in's circle endpoints: a circle's switches and guard prices (owner only), the
 * joined and created circle lists, a circle's sign-in posts (list, like, unlike, delete, top,
 * essence) and sign-in info, recommended users, and the find feed with its likes.
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CircleEndpoints {

    /** Circles by id: the CircleBean fields (role aside), ownerId and members (user ids, owner too). */
    public static final Map<Integer, Map<String, Object>> CIRCLES = new LinkedHashMap<>();
    /** Posts inside circles: id, groupId, userId, nick, content, trendsLabel, likers, isTop, isEssence. */
    public static final List<Map<String, Object>> TRENDS = new ArrayList<>();
    /** Find-feed posts: the FindDynamicBean fields but isJoin and circleName. */
    public static final List<Map<String, Object>> DONGTAI = new ArrayList<>();

    private CircleEndpoints() {
    }

    public static Map<String, Object> addCircle(BackendServer backend, int ownerId, String name) {
        Map<String, Object> circle = new LinkedHashMap<>();
        circle.put("id", backend.nextId());
        circle.put("name", name);
        circle.put("ownerId", ownerId);
        circle.put("members", new ArrayList<>(List.of(ownerId)));
        circle.put("isMoney", 1);
        circle.put("isShare", 1);
        circle.put("isExplicit", 1);
        circle.put("isOnlineLook", 0);
        circle.put("isSignLook", 0);
        circle.put("guardState", 2);
        CIRCLES.put((Integer) circle.get("id"), circle);
        return circle;
    }

    @SuppressWarnings("unchecked")
    public static void join(Map<String, Object> circle, int userId) {
        ((List<Integer>) circle.get("members")).add(userId);
    }

    public static Map<String, Object> addTrend(BackendServer backend, Map<String, Object> circle, int userId, String label, String content) {
        Map<String, Object> trend = new LinkedHashMap<>();
        trend.put("id", backend.nextId());
        trend.put("groupId", circle.get("id"));
        trend.put("userId", userId);
        trend.put("nick", backend.user(userId).get("nick"));
        trend.put("content", content);
        trend.put("trendsLabel", label);
        trend.put("likers", new HashSet<Integer>());
        trend.put("isTop", 1);
        trend.put("isEssence", 1);
        TRENDS.add(trend);
        return trend;
    }

    public static Map<String, Object> addDongtai(BackendServer backend, Map<String, Object> circle, int userId, String content) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", backend.nextId());
        post.put("nick", backend.user(userId).get("nick"));
        post.put("content", content);
        post.put("dzstate", 2);
        post.put("givenum", 0);
        post.put("commentnum", 0);
        post.put("lon", circle.get("id"));
        DONGTAI.add(post);
        return post;
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer backend) {
        CIRCLES.clear();
        TRENDS.clear();
        DONGTAI.clear();
        backend.on(BaseNetWorkAllApi.CIRCLE_UPDATE, request -> {
            Map<String, Object> circle = owned(request);
            if (circle == null) {
                return BackendServer.fail(1, "只有圈主可以修改");
            }
            if (!oneOf(request, "isShare", 1, 2) || !oneOf(request, "isExplicit", 1, 2)
                    || !oneOf(request, "isOnlineLook", 0, 1) || !oneOf(request, "isSignLook", 0, 1)) {
                return BackendServer.fail(1, "参数错误");
            }
            for (String key : new String[]{"isShare", "isExplicit", "isOnlineLook", "isSignLook"}) {
                circle.put(key, request.getInt(key));
            }
            return BackendServer.ok(null);
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_MODIFY_GUARD, request -> {
            Map<String, Object> circle = owned(request);
            if (circle == null) {
                return BackendServer.fail(1, "只有圈主可以修改");
            }
            int state = request.getInt("guardState");
            String[] prices = {"vipMonth", "vipYear", "vipEternity"};
            for (String key : prices) {
                if (state == 1 && !request.get(key).matches("[1-9][0-9]*")) {
                    return BackendServer.fail(1, "请填写守护价格");
                }
            }
            circle.put("guardState", state);
            for (String key : prices) {
                circle.put(key, request.get(key));
            }
            return BackendServer.ok(null);
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_LIST, request -> {
            int userId = request.getInt("userId");
            boolean created = request.getInt("type") == 2;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> circle : CIRCLES.values()) {
                boolean owner = circle.get("ownerId").equals(userId);
                if (created ? owner : !owner && ((List<Integer>) circle.get("members")).contains(userId)) {
                    Map<String, Object> bean = new LinkedHashMap<>(circle);
                    bean.put("role", owner ? 2 : 3);
                    list.add(bean);
                }
            }
            return BackendServer.ok(page(list, request));
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_SIGN_IN_INFO, request -> {
            Set<Integer> signed = new HashSet<>();
            for (Map<String, Object> trend : trends(request.getInt("groupId"), "签到")) {
                signed.add((Integer) trend.get("userId"));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("signInNum", signed.size());
            info.put("isSignIn", signed.contains(request.getInt("userId")) ? 1 : 0);
            return BackendServer.ok(info);
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_TRENDS_LIST, request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> trend : trends(request.getInt("groupId"), request.get("trendsLabel"))) {
                Set<Integer> likers = (Set<Integer>) trend.get("likers");
                Map<String, Object> bean = new LinkedHashMap<>(trend);
                bean.remove("likers");
                bean.put("action", likers.contains(request.getInt("userId")) ? 1 : 0);
                bean.put("laudCount", likers.size());
                list.add(bean);
            }
            return BackendServer.ok(page(list, request));
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_TREND_LIKE, request -> {
            Map<String, Object> trend = trend(request);
            if (trend == null) {
                return BackendServer.fail(1, "动态不存在");
            }
            return ((Set<Integer>) trend.get("likers")).add(request.getInt("userId"))
                    ? BackendServer.ok(1) : BackendServer.fail(1, "已经赞过了");
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_TREND_UNLIKE, request -> {
            Map<String, Object> trend = trend(request);
            if (trend == null) {
                return BackendServer.fail(1, "动态不存在");
            }
            return ((Set<Integer>) trend.get("likers")).remove(request.getInt("userId"))
                    ? BackendServer.ok(null) : BackendServer.fail(1, "还没有赞过");
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_TREND_DELETE, request -> {
            Map<String, Object> trend = trend(request);
            if (trend == null) {
                return BackendServer.fail(1, "动态不存在");
            }
            int userId = request.getInt("userId");
            if (!trend.get("userId").equals(userId) && !CIRCLES.get(trend.get("groupId")).get("ownerId").equals(userId)) {
                return BackendServer.fail(1, "无权删除");
            }
            TRENDS.remove(trend);
            return BackendServer.ok(null);
        });
        for (String[] path : new String[][]{{BaseNetWorkAllApi.CIRCLE_TREND_TOP, "isTop"},
                {BaseNetWorkAllApi.CIRCLE_TREND_ESSENCE, "isEssence"}}) {
            backend.on(path[0], request -> {
                Map<String, Object> trend = trend(request);
                if (trend == null || !CIRCLES.get(trend.get("groupId")).get("ownerId").equals(request.getInt("userId"))) {
                    return BackendServer.fail(1, "无权操作");
                }
                trend.put(path[1], request.getInt("state"));
                return BackendServer.ok(null);
            });
        }
        backend.on(BaseNetWorkAllApi.CIRCLE_RECOMMEND_USERS, request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> user : backend.users.values()) {
                if (!user.get("id").equals(request.getInt("userId"))) {
                    list.add(user);
                }
            }
            int page = request.getInt("page");
            return BackendServer.ok(list.subList(Math.min((page - 1) * 10, list.size()), Math.min(page * 10, list.size())));
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_DONGTAI_LIST, request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> post : DONGTAI) {
                Map<String, Object> circle = CIRCLES.get(post.get("lon"));
                Map<String, Object> bean = new LinkedHashMap<>(post);
                bean.put("circleName", circle.get("name"));
                bean.put("isJoin", ((List<Integer>) circle.get("members")).contains(request.getInt("userId")) ? 2 : 1);
                list.add(bean);
            }
            return BackendServer.ok(page(list, request));
        });
        backend.on(BaseNetWorkAllApi.APP_updateDongtaiLike, request -> {
            for (Map<String, Object> post : DONGTAI) {
                if (String.valueOf(post.get("id")).equals(request.get("dongtaiId"))) {
                    boolean like = "1".equals(request.get("type"));
                    if (like == post.get("dzstate").equals(1)) {
                        return BackendServer.fail(1, like ? "已经赞过了" : "还没有赞过");
                    }
                    post.put("dzstate", like ? 1 : 2);
                    post.put("givenum", (Integer) post.get("givenum") + (like ? 1 : -1));
                    return BackendServer.ok(null);
                }
            }
            return BackendServer.fail(1, "动态不存在");
        });
    }

    /** The request's circle when the requesting user owns it, else null. */
    private static Map<String, Object> owned(BackendServer.Request request) {
        Map<String, Object> circle = CIRCLES.get(request.getInt("id"));
        return circle != null && circle.get("ownerId").equals(request.getInt("userId")) ? circle : null;
    }

    private static boolean oneOf(BackendServer.Request request, String key, int a, int b) {
        int value = request.getInt(key);
        return value == a || value == b;
    }

    private static List<Map<String, Object>> trends(int groupId, String label) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> trend : TRENDS) {
            if (trend.get("groupId").equals(groupId) && trend.get("trendsLabel").equals(label)) {
                list.add(trend);
            }
        }
        return list;
    }

    private static Map<String, Object> trend(BackendServer.Request request) {
        for (Map<String, Object> trend : TRENDS) {
            if (String.valueOf(trend.get("id")).equals(request.get("trendId"))) {
                return trend;
            }
        }
        return null;
    }

    private static List<Object> page(List<Object> list, BackendServer.Request request) {
        int size = request.getInt("pageSize");
        int from = Math.min((request.getInt("page") - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }
}
