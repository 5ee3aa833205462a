package com.torteren.secondmoveliveproject.bean;

/** The JSON a user keeps in the IM self signature: charm, head wear, noble level and head halo. */
public class UserDefinedSignatureBean {
    /**
     * No setters, so values come only from parsing the signature JSON. Unset ints read 0 and
     * strings null.
     */
    private int charmNum;
    private String headWear;
    private int nobleid;
    private String headHalo;

    public int getCharmNum() {
        return charmNum;
    }

    public String getHeadWear() {
        return headWear;
    }

    public int getNobleid() {
        return nobleid;
    }

    public String getHeadHalo() {
        return headHalo;
    }
}
