package com.tencent.RxRetrofitHttp.body;

/** Upload progress of a file parameter. */
public interface ProgressResponseCallBack {
    /**
     * Called on the request's worker thread, not the main thread.
     */
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
