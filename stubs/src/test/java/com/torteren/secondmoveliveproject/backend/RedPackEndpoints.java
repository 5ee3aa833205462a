/*
 * The backend stand-in's red-packet endpoints: create (stores the packet and takes the diamonds
 * from the sender) and info (returns a stored packet with its receivers).
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RedPackEndpoints {

    /** Packets by id, each with the fields the detail screen reads. */
    public static final Map<String, Map<String, Object>> PACKETS = new LinkedHashMap<>();

    private RedPackEndpoints() {
    }

    static void register(BackendServer backend) {
        PACKETS.clear();
        backend.on(BaseNetWorkAllApi.GROUP_CREATE_RED_PACK, request -> {
            Map<String, Object> sender = backend.user(request.getInt("userId"));
            if (sender == null) {
                return BackendServer.fail(1, "用户不存在");
            }
            if (sender.get("payPassword") == null) {
                return BackendServer.fail(1002, "请先设置支付密码");
            }
            int price = request.getInt("price");
            int num = request.getInt("num");
            if (price <= 0 || num <= 0) {
                return BackendServer.fail(1, "钻石数和红包数须大于0");
            }
            int diamonds = ((Number) sender.get("diamonds")).intValue();
            if (price > diamonds) {
                return BackendServer.fail(1, "钻石不足");
            }
            sender.put("diamonds", diamonds - price);
            String id = String.valueOf(backend.nextId());
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("id", id);
            packet.put("userId", sender.get("id"));
            packet.put("nick", sender.get("nick"));
            packet.put("userheads", sender.get("pic"));
            packet.put("content", request.get("content"));
            packet.put("groupId", request.get("groupId"));
            packet.put("otherId", request.get("otherId"));
            packet.put("packetsType", request.getInt("packetsType"));
            packet.put("num", num);
            packet.put("price", price);
            packet.put("receiveNum", 0);
            packet.put("receivePrice", 0);
            packet.put("redPacketsDetails", new ArrayList<Map<String, Object>>());
            PACKETS.put(id, packet);
            return BackendServer.ok(id);
        });
        backend.on(BaseNetWorkAllApi.GROUP_RED_PACK_INFO, request -> {
            Map<String, Object> packet = PACKETS.get(request.get("packetsId"));
            return packet == null ? BackendServer.fail(1, "红包不存在") : BackendServer.ok(packet);
        });
    }

    /** Records that a user opened a packet and got a share of it. */
    @SuppressWarnings("unchecked")
    public static void receive(Map<String, Object> packet, Map<String, Object> user, int price) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("nick", user.get("nick"));
        detail.put("userheads", user.get("pic"));
        detail.put("price", price);
        ((List<Map<String, Object>>) packet.get("redPacketsDetails")).add(detail);
        packet.put("receiveNum", ((Number) packet.get("receiveNum")).intValue() + 1);
        packet.put("receivePrice", ((Number) packet.get("receivePrice")).intValue() + price);
    }
}
