/*
 * The backend stand-in's groups: the group as a user sees it, the applicants and the owner's answer
 * to them, the preview a visitor sees, joining (free: an application; paid: a pay order) and
 * quitting. The user is the one the request's token names.
 */
package com.torteren.secondmoveliveproject.backend;

import static com.torteren.secondmoveliveproject.backend.BackendServer.fail;
import static com.torteren.secondmoveliveproject.backend.BackendServer.ok;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupEndpoints {

    /** A stored group: the GroupInfoBean fields, members, who is online, sign-ins, the jackpot. */
    public static final class Group {
        public final Map<String, Object> info = new LinkedHashMap<>();
        public final int ownerId;
        public final Set<Integer> members = new LinkedHashSet<>();
        public final Set<Integer> online = new LinkedHashSet<>();
        public final List<Integer> signIns = new ArrayList<>();
        /** The GroupPreviewBean.Jackpot fields, or null. */
        public Map<String, Object> jackpot;

        Group(int ownerId) {
            this.ownerId = ownerId;
        }

        /** Free when isMoney is 1 or the price for the sex (1 nanMoney, 2 nvMoney) is blank, "0" or "0.0". */
        boolean freeFor(Object sex) {
            Object price = info.get("1".equals(String.valueOf(sex)) ? "nanMoney" : "2".equals(String.valueOf(sex)) ? "nvMoney" : "");
            return Integer.valueOf(1).equals(info.get("isMoney")) || price == null
                    || List.of("", "0", "0.0").contains(String.valueOf(price).trim());
        }
    }

    /** Groups by id. */
    public static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    /** Applications by id: groupId, userId, state (0 waiting, 1 agreed, 2 refused). */
    public static final Map<String, Map<String, Object>> APPLIES = new LinkedHashMap<>();

    private GroupEndpoints() {
    }

    /** Stores a free group with its owner as member. */
    public static Group addGroup(String id, String shortId, int ownerId, String name) {
        Group group = new Group(ownerId);
        group.info.putAll(Map.of("id", id, "shortId", shortId, "minGroupName", name, "groupHeads", "", "content", "", "isMoney", 1));
        group.members.add(ownerId);
        GROUPS.put(id, group);
        return group;
    }

    /** Stores a waiting application and returns its id. */
    public static String apply(BackendServer backend, String groupId, int userId) {
        String id = String.valueOf(backend.nextId());
        APPLIES.put(id, new LinkedHashMap<>(Map.of("groupId", groupId, "userId", userId, "state", 0)));
        return id;
    }

    static void register(BackendServer backend) {
        GROUPS.clear();
        APPLIES.clear();
        backend.on(BaseNetWorkAllApi.GROUP_INFO, request -> {
            Group group = byShortId(request.get("shortId"));
            if (group == null) {
                return fail(1, "群不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>(group.info);
            info.put("isJoin", group.members.contains(request.tokenUser()) ? 2 : 1);
            return ok(info);
        });
        backend.on(BaseNetWorkAllApi.GROUP_APPLY_LIST, request -> {
            List<Map<String, Object>> waiting = new ArrayList<>();
            APPLIES.forEach((id, application) -> {
                if (application.get("groupId").equals(request.get("groupId")) && application.get("state").equals(0)) {
                    Map<String, Object> user = userBean(backend, (Integer) application.get("userId"), null);
                    user.put("id", id);
                    waiting.add(user);
                }
            });
            return ok(page(waiting, request));
        });
        backend.on(BaseNetWorkAllApi.GROUP_APPLY_ACTION, request -> {
            Map<String, Object> application = APPLIES.get(request.get("id"));
            int action = request.getInt("action");
            if (application == null || !application.get("state").equals(0) || action != 1 && action != 2) {
                return fail(1, application == null ? "申请不存在" : "该申请已处理");
            }
            application.put("state", action);
            int userId = (Integer) application.get("userId");
            if (action == 2) {
                return ok(true);
            }
            GROUPS.get(application.get("groupId")).members.add(userId);
            return ok(userBean(backend, userId, null));
        });
        backend.on(BaseNetWorkAllApi.GROUP_PREVIEW, request -> {
            Group group = GROUPS.get(request.get("groupId"));
            if (group == null) {
                return fail(1, "群不存在");
            }
            Map<String, Object> preview = new LinkedHashMap<>();
            List<Map<String, Object>> users = new ArrayList<>();
            group.members.forEach(id -> users.add(userBean(backend, id, group)));
            preview.put("allGroupUser", users);
            List<Map<String, Object>> signIns = new ArrayList<>();
            group.signIns.forEach(id -> signIns.add(userBean(backend, id, null)));
            preview.put("signInList", page(signIns, request));
            preview.put("rongMinGroupJackpot", group.jackpot);
            return ok(preview);
        });
        backend.on(BaseNetWorkAllApi.GROUP_FREE_JOIN, request -> {
            Group group = byShortId(request.get("shortId"));
            Map<String, Object> refusal = refuseJoin(backend, group, request, true);
            return refusal != null ? refusal : ok(apply(backend, (String) group.info.get("id"), request.tokenUser()));
        });
        backend.on(BaseNetWorkAllApi.GROUP_PAY_JOIN, request -> {
            Group group = byShortId(request.get("shortId"));
            Map<String, Object> refusal = refuseJoin(backend, group, request, false);
            int channel = request.getInt("payChannel");
            if (refusal != null || channel != 1 && channel != 2) {
                return refusal != null ? refusal : fail(1, "请选择支付方式");
            }
            String id = String.valueOf(backend.nextId());
            String sign = Integer.toHexString((id + group.info.get("id") + request.tokenUser()).hashCode());
            if (channel == 2) {
                return ok("out_trade_no=" + id + "&sign=" + sign);
            }
            return ok(Map.of("partnerid", "1900000109", "prepayid", "wx" + id, "package", "Sign=WXPay",
                    "noncestr", Integer.toHexString(id.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign));
        });
        backend.on(BaseNetWorkAllApi.GROUP_QUIT, request -> {
            Group group = GROUPS.get(request.get("groupId"));
            int userId = request.tokenUser();
            if (group == null || !group.members.contains(userId) || group.ownerId == userId) {
                return fail(1, group != null && group.ownerId == userId ? "群主不能退出群" : "你不在该群");
            }
            group.members.remove(userId);
            Map<String, Object> answer = ok(null);
            answer.put("msg", "已退出");
            return answer;
        });
    }

    /** Why the user may not join the group (free or paid as asked), or null. */
    private static Map<String, Object> refuseJoin(BackendServer backend, Group group, BackendServer.Request request, boolean free) {
        if (group == null || group.members.contains(request.tokenUser())) {
            return fail(1, group == null ? "群不存在" : "已是群成员");
        }
        return group.freeFor(backend.user(request.tokenUser()).get("sex")) == free ? null : fail(1, free ? "该群需付费加入" : "该群可免费加入");
    }

    private static Group byShortId(String shortId) {
        return GROUPS.values().stream().filter(g -> g.info.get("shortId").equals(shortId)).findFirst().orElse(null);
    }

    /** A user as GroupUserBean; with a group, onlinestatus 1 (online in it) or 2. */
    private static Map<String, Object> userBean(BackendServer backend, int id, Group group) {
        Map<String, Object> user = backend.user(id);
        Map<String, Object> bean = new LinkedHashMap<>(Map.of("id", String.valueOf(id), "nick", user.get("nick"), "pic", user.get("pic")));
        if (group != null) {
            bean.put("onlinestatus", group.online.contains(id) ? 1 : 2);
        }
        return bean;
    }

    private static <T> List<T> page(List<T> all, BackendServer.Request request) {
        int size = request.getInt("pageSize");
        int from = Math.min(all.size(), (Math.max(request.getInt("page"), 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
