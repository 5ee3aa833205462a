package com.tencent.RxRetrofitHttp.exception;

/** A request that failed: a network error or an HTTP status other than 200. */
public class ApiException extends Exception {

    /**
     * Used for exceptions raised while sending. Every other code is the HTTP status.
     */
    public static final int NETWORK_ERROR = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
