package com.tencent.RxRetrofitHttp.api;

/**
 * Holds only constants; the authority must equal the one the FileProvider is declared with.
 */
public final class BaseConstants {
    /** The FileProvider authority for camera captures. */
    public static final String APP_FileProvider = "com.torteren.secondmoveliveproject.fileprovider";

    private BaseConstants() {
    }
}
