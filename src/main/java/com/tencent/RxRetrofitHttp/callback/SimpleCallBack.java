package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

/**
 * The answer to a request, on the main thread: {@code onSuccess} gets the raw response body (the
 * JSON String), {@code onError} a failed request.
 */
public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    /**
     * T is cast unchecked from the body String, so T must be String. Any other type fails where
     * the value is used.
     */
    public abstract void onSuccess(T t);
}
