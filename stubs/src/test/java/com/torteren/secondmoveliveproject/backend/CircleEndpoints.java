/*
 * The backend stand-in's circle endpoints: a circle's switches and guard prices (owner only), the
 * joined and created circle lists, a circle's sign-in posts (list, like, unlike, delete) and its
 * sign-in info, recommended users, and the find feed (its likes are ProfileFeedEndpoints' one like).
 */
package com.torteren.secondmoveliveproject.backend;

import static com.torteren.secondmoveliveproject.backend.BackendServer.fail;
import static com.torteren.secondmoveliveproject.backend.BackendServer.ok;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CircleEndpoints {

    /** Circles by id: the CircleBean fields but role, plus ownerId and members (user ids, the owner too). */
    public static final Map<Integer, Map<String, Object>> CIRCLES = new LinkedHashMap<>();
    /** Posts in circles: id, groupId, userId, nick, content, trendsLabel, likers (user ids). */
    public static final List<Map<String, Object>> TRENDS = new ArrayList<>();
    /** The find feed's posts: the FindDynamicBean fields but circleName and isJoin. */
    public static final List<Map<String, Object>> DONGTAI = new ArrayList<>();

    private CircleEndpoints() {
    }

    public static Map<String, Object> addCircle(BackendServer backend, int ownerId, String name) {
        Map<String, Object> circle = map("id", backend.nextId(), "name", name, "ownerId", ownerId,
                "members", new ArrayList<>(List.of(ownerId)), "isShare", 1, "isExplicit", 1, "guardState", 2);
        CIRCLES.put((Integer) circle.get("id"), circle);
        return circle;
    }

    public static void join(Map<String, Object> circle, int userId) {
        ((List<Integer>) circle.get("members")).add(userId);
    }

    public static Map<String, Object> addTrend(BackendServer backend, Map<String, Object> circle, int userId, String label) {
        Map<String, Object> trend = map("id", backend.nextId(), "groupId", circle.get("id"), "userId", userId,
                "nick", backend.user(userId).get("nick"), "content", label, "trendsLabel", label, "likers", new HashSet<Integer>());
        TRENDS.add(trend);
        return trend;
    }

    public static Map<String, Object> addDongtai(BackendServer backend, Map<String, Object> circle, int userId) {
        Map<String, Object> post = map("id", backend.nextId(), "nick", backend.user(userId).get("nick"),
                "content", "动态", "dzstate", 2, "givenum", 0, "commentnum", 0, "lon", circle.get("id"));
        DONGTAI.add(post);
        return post;
    }

    static void register(BackendServer backend) {
        CIRCLES.clear();
        TRENDS.clear();
        DONGTAI.clear();
        backend.on(BaseNetWorkAllApi.CIRCLE_UPDATE, request -> {
            Map<String, Object> circle = owned(request);
            if (circle == null) {
                return fail(1, "只有圈主可以修改");
            }
            for (String key : new String[]{"isShare", "isExplicit", "isOnlineLook", "isSignLook"}) {
                circle.put(key, request.getInt(key));
            }
            return ok(null);
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_MODIFY_GUARD, request -> {
            Map<String, Object> circle = owned(request);
            if (circle == null) {
                return fail(1, "只有圈主可以修改");
            }
            String[] prices = {"vipMonth", "vipYear", "vipEternity"};
            int state = request.getInt("guardState");
            for (String key : prices) {
                if (state == 1 && !request.get(key).matches("[1-9][0-9]*")) {
                    return fail(1, "请填写守护价格");
                }
                circle.put(key, request.get(key));
            }
            circle.put("guardState", state);
            return ok(null);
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
            return ok(page(list, request));
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_SIGN_IN_INFO, request -> {
            Set<Object> signed = new HashSet<>();
            for (Map<String, Object> trend : trends(request.getInt("groupId"), "签到")) {
                signed.add(trend.get("userId"));
            }
            return ok(map("signInNum", signed.size(), "isSignIn", signed.contains(request.getInt("userId")) ? 1 : 0));
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_TRENDS_LIST, request -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> trend : trends(request.getInt("groupId"), request.get("trendsLabel"))) {
                Set<Integer> likers = (Set<Integer>) trend.get("likers");
                list.add(map("id", trend.get("id"), "nick", trend.get("nick"), "content", trend.get("content"),
                        "action", likers.contains(request.getInt("userId")) ? 1 : 0, "laudCount", likers.size()));
            }
            return ok(page(list, request));
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_TREND_LIKE, request -> trend(request) == null ? fail(1, "动态不存在")
                : likers(request).add(request.getInt("userId")) ? ok(1) : fail(1, "已经赞过了"));
        backend.on(BaseNetWorkAllApi.CIRCLE_TREND_UNLIKE, request -> trend(request) == null ? fail(1, "动态不存在")
                : likers(request).remove(request.getInt("userId")) ? ok(null) : fail(1, "还没有赞过"));
        backend.on(BaseNetWorkAllApi.CIRCLE_TREND_DELETE, request -> {
            Map<String, Object> trend = trend(request);
            Object userId = request.getInt("userId");
            if (trend == null || !userId.equals(trend.get("userId")) && !userId.equals(CIRCLES.get(trend.get("groupId")).get("ownerId"))) {
                return fail(1, "无权删除");
            }
            TRENDS.remove(trend);
            return ok(null);
        });
        backend.on(BaseNetWorkAllApi.CIRCLE_RECOMMEND_USERS, request -> {
            List<Object> list = new ArrayList<>(backend.users.values());
            list.remove(backend.user(request.getInt("userId")));
            request.params.put("pageSize", "10");
            return ok(page(list, request));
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
            return ok(page(list, request));
        });
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The request's circle (id) when the requesting user owns it, else null. */
    private static Map<String, Object> owned(BackendServer.Request request) {
        Map<String, Object> circle = CIRCLES.get(request.getInt("id"));
        return circle != null && circle.get("ownerId").equals(request.getInt("userId")) ? circle : null;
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

    private static Set<Integer> likers(BackendServer.Request request) {
        return (Set<Integer>) trend(request).get("likers");
    }

    private static List<Object> page(List<Object> list, BackendServer.Request request) {
        int size = request.getInt("pageSize");
        int from = Math.min((request.getInt("page") - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }
}
