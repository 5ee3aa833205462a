package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.room.bean;

/** A seated user's IM profile. */
public class UserProfile {
    public String userId;
    public String userName;
    public String avatarURL;
    public String userDefined;
}
