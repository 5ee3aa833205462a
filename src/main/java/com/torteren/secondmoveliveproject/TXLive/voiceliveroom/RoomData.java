package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

/** The room data kept in the room group's attributes. */
public class RoomData {
    /**
     * Seat attributes are decoded only for indices below this count.
     */
    public int seatSize;
    public String roomId;

    /** One seat as the room shows it. */
    public static class RoomSeat {
        public String userId;
        public boolean mute;
        public int status;
    }
}
