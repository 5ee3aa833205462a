package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request being built: its url, parameters and flags. {@link #execute} sends it and hands the
 * raw response body to the callback.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private boolean accessToken;
    private boolean timeStamp;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    /**
     * Token and timestamp are added when the request is sent, not when it is built, so the
     * timestamp is the send time.
     */
    public <T> void execute(SimpleCallBack<T> callBack) {
        // Before EasyHttp.init there is no context, and the token is silently left out.
        if (accessToken && EasyHttp.getContext() != null) {
            // Without a stored login code, an empty token is sent.
            params.put("token", SharedPreferencesUtils.getString(EasyHttp.getContext(), "logincode", ""));
        }
        if (timeStamp) {
            params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        // Everything below runs on the executor, and every outcome goes to the callback through
        // deliver.
        EasyHttp.enqueue(() -> {
            String body;
            try {
                body = send(EasyHttp.getBaseUrl() + url);
            } catch (ApiException e) {
                EasyHttp.deliver(() -> callBack.onError(e));
                return;
            } catch (IOException | RuntimeException e) {
                ApiException error = new ApiException(ApiException.NETWORK_ERROR, String.valueOf(e.getMessage()));
                EasyHttp.deliver(() -> callBack.onError(error));
                return;
            }
            // Unchecked cast: the raw body is handed over as T.
            EasyHttp.deliver(() -> callBack.onSuccess((T) body));
        });
    }

    /** Sends the request to the full url and returns the response body. */
    protected abstract String send(String fullUrl) throws IOException, ApiException;

    protected static String encode(Map<String, String> values) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) {
                // The separator goes before every pair except the first, e.g. {a=1, b=x y} encodes
                // as "a=1&b=x+y".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value is sent as the text "null".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    protected static HttpURLConnection open(String fullUrl, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        connection.setRequestMethod(method);
        // A 15 s connect timeout and a 30 s read timeout. Either one surfaces as an IOException,
        // which becomes NETWORK_ERROR.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }

    protected static String read(HttpURLConnection connection) throws IOException, ApiException {
        int status = connection.getResponseCode();
        // Statuses from 400 up are read from the error stream, which can be null; the body is then
        // empty.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        // Disconnected before the status check, so failed responses also release the connection.
        connection.disconnect();
        String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // Only 200 counts as success. Other 2xx and 3xx statuses throw even though their body was
        // read.
        if (status != HttpURLConnection.HTTP_OK) {
            // With an empty body, the status line's message is used instead.
            throw new ApiException(status, body.isEmpty() ? connection.getResponseMessage() : body);
        }
        return body;
    }
}
