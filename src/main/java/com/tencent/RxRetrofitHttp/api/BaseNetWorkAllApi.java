package com.tencent.RxRetrofitHttp.api;

/** The backend's endpoint paths, relative to the base URL. */
public final class BaseNetWorkAllApi {

    // room settings
    public static final String APP_uproomtype = "app/room/uproomtype";
    /**
     * No path starts with a slash, because EasyHttp keeps the base URL ending in one and appends
     * the path as it is. A path given as "/app/..." would produce a double slash.
     */
    public static final String APP_delroomimg = "app/room/delroomimg";
    public static final String APP_uproombeijing = "app/room/uproombeijing";
    public static final String APP_getYuyinRoomImgList = "app/room/getYuyinRoomImgList";
    public static final String APP_getRoomDetail = "app/room/getRoomDetail";
    public static final String APP_getRoomAllCat = "app/room/getRoomAllCat";
    public static final String APP_uproomname = "app/room/uproomname";
    public static final String APP_uproomimg = "app/room/uproomimg";
    public static final String APP_uproombj = "app/room/uproombj";
    public static final String APP_roompass = "app/room/roompass";
    public static final String APP_roomkauiguan_liwu = "app/room/roomkauiguan_liwu";
    public static final String APP_roomkauiguan_tishi = "app/room/roomkauiguan_tishi";

    // rooms: the user card and what hosts do to users
    public static final String APP_getRoomUserInfo = "app/room/getRoomUserInfo";
    public static final String APP_getRoomOnlineNum = "app/room/getRoomOnlineNum";
    /**
     * This one lives under app/user although it is listed with the room actions.
     */
    public static final String APP_followUser = "app/user/followUser";
    public static final String APP_roomJinyan = "app/room/roomJinyan";
    public static final String APP_roomKickUser = "app/room/roomKickUser";

    // users and posts
    public static final String getUserOnLine = "app/user/getUserOnLine";
    public static final String APP_getTgiftQiang = "app/user/getTgiftQiang";
    public static final String APP_USERAUTHSTATUS = "app/user/userAuthStatus";
    public static final String APP_beckoningGift = "app/dongtai/beckoningGift";
    public static final String APP_updateDongtaiLike = "app/dongtai/updateDongtaiLike";

    // profile page and nearby feed
    public static final String APP_getOtherUserData = "app/user/getOtherUserData";
    public static final String APP_getNearbyDongtai = "app/dongtai/getNearbyDongtai";

    // red packets
    public static final String GROUP_CREATE_RED_PACK = "app/group/createRedPack";
    /**
     * Red-packet paths sit under app/group, next to the group endpoints further down.
     */
    public static final String GROUP_RED_PACK_INFO = "app/group/redPackInfo";

    // profile editing
    public static final String APP_getUserInfo = "app/user/getUserInfo";
    public static final String APP_getZhiyeList = "app/user/getZhiyeList";
    public static final String APP_editUserInfo = "app/user/editUserInfo";
    // home screen: login, update, sign-in, switch, calls, address, snapshots
    public static final String APP_login = "app/home/login";
    /**
     * The home group sends every call to app/home, whatever the feature.
     */
    public static final String APP_checkUpdate = "app/home/checkUpdate";
    public static final String APP_userOnline = "app/home/userOnline";
    public static final String APP_saveAddress = "app/home/saveAddress";
    public static final String APP_signIn = "app/home/signIn";
    public static final String APP_getSignInfo = "app/home/getSignInfo";
    public static final String APP_setSwitch = "app/home/setSwitch";
    public static final String APP_getCallPrice = "app/home/getCallPrice";
    public static final String APP_callCharge = "app/home/callCharge";
    public static final String APP_checkCallBalance = "app/home/checkCallBalance";
    public static final String APP_uploadSnapshot = "app/home/uploadSnapshot";
    // groups
    public static final String GROUP_INFO = "app/group/getGroupInfo";
    public static final String GROUP_APPLY_LIST = "app/group/getApplyList";
    public static final String GROUP_APPLY_ACTION = "app/group/applyAction";
    public static final String GROUP_PREVIEW = "app/group/getGroupPreview";
    public static final String GROUP_FREE_JOIN = "app/group/applyGroupFreeJoin";
    public static final String GROUP_PAY_JOIN = "app/group/applyGroupPayJoin";
    public static final String GROUP_QUIT = "app/group/quitGroup";
    // circles: settings, lists, sign-in posts and the find feed
    public static final String CIRCLE_UPDATE = "app/circle/updateCircle";
    public static final String CIRCLE_MODIFY_GUARD = "app/circle/modifyGuard";
    public static final String CIRCLE_LIST = "app/circle/getCircleList";
    public static final String CIRCLE_SIGN_IN_INFO = "app/circle/getSignInInfo";
    public static final String CIRCLE_TRENDS_LIST = "app/circle/getTrendsList";
    public static final String CIRCLE_TREND_LIKE = "app/circle/likeTrend";
    public static final String CIRCLE_TREND_UNLIKE = "app/circle/unlikeTrend";
    public static final String CIRCLE_TREND_DELETE = "app/circle/deleteTrend";
    public static final String CIRCLE_TREND_TOP = "app/circle/setTrendTop";
    public static final String CIRCLE_TREND_ESSENCE = "app/circle/setTrendEssence";
    public static final String CIRCLE_RECOMMEND_USERS = "app/circle/getRecommendUsers";
    public static final String CIRCLE_DONGTAI_LIST = "app/circle/getDongtaiList";

    /**
     * Holds only path constants, so no instance is ever made.
     */
    private BaseNetWorkAllApi() {
    }
}
