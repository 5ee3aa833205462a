package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.entity;

/** One seat's group attribute: status 0 free, 1 taken, 2 closed; the mute flag; the seated IM user. */
public class SeatAttributes {
    /**
     * Defaults to 0, so a new instance reads as a free seat.
     */
    public int status;
    public boolean mute;
    /**
     * Starts empty instead of null, so a new instance encodes as a seat with no user.
     */
    public String user = "";
}
