package com.tencent.RxRetrofitHttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's HTTP entry point: requests run off the main thread over HttpURLConnection and their
 * callbacks are delivered on the main thread.
 */
public final class EasyHttp {

    /**
     * A cached pool has no thread limit, so each request waiting while all threads are busy gets a
     * new thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger RUNNING = new AtomicInteger();
    private static Context context;
    private static String baseUrl = "";

    private EasyHttp() {
    }

    public static void init(Context appContext, String url) {
        context = appContext.getApplicationContext();
        setBaseUrl(url);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static Context getContext() {
        return context;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** Requests sent whose answer has not yet been handed to the main thread. */
    public static int runningRequests() {
        return RUNNING.get();
    }

    public static void enqueue(Runnable work) {
        // Counted before it is queued, so runningRequests already includes work that has not
        // started.
        RUNNING.incrementAndGet();
        EXECUTOR.execute(work);
    }

    public static void deliver(Runnable callback) {
        MAIN.post(callback);
        // Decremented once the callback is posted, so the count drops before the callback has run
        // on the main thread.
        RUNNING.decrementAndGet();
    }
}
