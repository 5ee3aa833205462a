package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.model;

import java.io.Serializable;

/** One seat of the seat grid. */
public class SeatItem implements Serializable {
    public boolean isUsed;
    public boolean isClose;
    public boolean isMute;
    public String userId;
    public String userName;
    public String userAvatar;
    public String userDefined;
}
