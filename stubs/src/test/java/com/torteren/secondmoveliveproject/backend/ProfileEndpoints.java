/*
 * The backend stand-in's profile endpoints: the stored user's profile (an unknown user has to sign
 * in again: 1001), the job categories, and the edit of one profile field (type 4 the address, 8 the
 * job).
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileEndpoints {

    /** The job categories: name and zhiyeList (each a name). */
    public static final List<Map<String, Object>> WORKS = new ArrayList<>();

    private ProfileEndpoints() {
    }

    static void register(BackendServer backend) {
        WORKS.clear();
        addWork("互联网", "程序员", "产品经理");
        addWork("教育", "教师", "培训师");
        backend.on(BaseNetWorkAllApi.APP_getUserInfo, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            return user == null ? BackendServer.fail(1001, "登录已失效,请重新登录") : BackendServer.ok(user);
        });
        backend.on(BaseNetWorkAllApi.APP_getZhiyeList, request -> BackendServer.ok(WORKS));
        backend.on(BaseNetWorkAllApi.APP_editUserInfo, request -> {
            Map<String, Object> user = backend.user(request.getInt("userid"));
            String field = request.getInt("type") == 4 ? "address" : request.getInt("type") == 8 ? "zhiyename" : null;
            String content = request.get("content");
            if (user == null || field == null || content == null || content.isEmpty()) {
                return BackendServer.fail(1, "修改失败");
            }
            user.put(field, content);
            Map<String, Object> answer = BackendServer.ok(null);
            answer.put("msg", "修改成功");
            return answer;
        });
    }

    private static void addWork(String name, String... jobs) {
        List<Map<String, Object>> zhiyeList = new ArrayList<>();
        for (String job : jobs) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", job);
            zhiyeList.add(item);
        }
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("name", name);
        work.put("zhiyeList", zhiyeList);
        WORKS.add(work);
    }
}
