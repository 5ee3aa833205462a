/*
 * The backend stand-in's video room: the online count as the host's screen reads it, an object
 * with "zaixian" (registered after RoomEndpoints, so this answer is the one served).
 */
package com.torteren.secondmoveliveproject.backend;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.Collections;

public final class VideoRoomEndpoints {

    private VideoRoomEndpoints() {
    }

    static void register(BackendServer backend) {
        backend.on(BaseNetWorkAllApi.APP_getRoomOnlineNum, request -> {
            RoomEndpoints.Room room = RoomEndpoints.ROOMS.get(request.get("roomid"));
            return room == null ? BackendServer.fail(1, "房间不存在")
                    : BackendServer.ok(Collections.singletonMap("zaixian", room.online.size()));
        });
    }
}
