package com.torteren.secondmoveliveproject.TXKit;

/** The signed-in user's side of the IM chats: the avatar shown beside the user's own messages. */
public final class TencentIMHelper {

    /**
     * Created eagerly when the class loads.
     */
    private static final TencentIMHelper INSTANCE = new TencentIMHelper();
    private String avatar;

    private TencentIMHelper() {
    }

    public static TencentIMHelper getInstance() {
        return INSTANCE;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
