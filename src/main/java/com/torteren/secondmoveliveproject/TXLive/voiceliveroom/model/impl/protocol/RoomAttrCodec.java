package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomData;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity.SeatAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room data and the seats to and from the room group's attributes (one JSON value per key). */
public final class RoomAttrCodec {

    private static final String KEY_ROOM_INFO = "roomInfo";
    private static final String KEY_SEAT = "seat";
    private static final Gson GSON = new Gson();

    private RoomAttrCodec() {
    }

    /**
     * The map holds only the roomInfo key, with the whole room data as one JSON value.
     */
    public static HashMap<String, String> encodeRoomData(RoomData roomData) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_ROOM_INFO, GSON.toJson(roomData));
        return map;
    }

    /** The room data, or null when the attributes hold none. */
    public static RoomData decodeRoomData(Map<String, String> map) {
        // A null map is treated the same as a missing roomInfo key.
        String json = map == null ? null : map.get(KEY_ROOM_INFO);
        try {
            return json == null ? null : GSON.fromJson(json, RoomData.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON gives null, the same result as no data, instead of throwing.
            return null;
        }
    }

    public static HashMap<String, String> encode(int seatIndex, SeatAttributes seat) {
        HashMap<String, String> map = new HashMap<>();
        // The key is "seat" plus the index. For example, seat 3 is stored under "seat3".
        map.put(KEY_SEAT + seatIndex, GSON.toJson(seat));
        return map;
    }

    /** The seats 0 to seatSize - 1; a seat without an attribute is free. */
    public static List<SeatAttributes> decodeSeats(Map<String, String> map, int seatSize) {
        List<SeatAttributes> seats = new ArrayList<>();
        for (int i = 0; i < seatSize; i++) {
            // Unlike decodeRoomData, a null map is not allowed here.
            String json = map.get(KEY_SEAT + i);
            SeatAttributes seat = null;
            try {
                seat = json == null ? null : GSON.fromJson(json, SeatAttributes.class);
            } catch (JsonSyntaxException ignored) {
            }
            // Missing or malformed entries become free seats, so the list always has seatSize
            // entries. A seatSize of 0 or less gives an empty list.
            seats.add(seat == null ? new SeatAttributes() : seat);
        }
        return seats;
    }
}
