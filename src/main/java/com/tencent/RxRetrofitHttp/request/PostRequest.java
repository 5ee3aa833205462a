package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * A POST request: a JSON body when {@link #upJson} is given, multipart when a file is among the
 * parameters, else a form.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String send(String fullUrl) throws IOException, ApiException {
        HttpURLConnection connection = open(fullUrl, "POST");
        connection.setDoOutput(true);
        // A JSON body takes precedence. Plain parameters then go into the query string, and file
        // parameters are not sent.
        if (json != null) {
            if (!params.urlParamsMap.isEmpty()) {
                // The connection is reopened with the query-string url before anything is written.
                connection = open(fullUrl + "?" + encode(params.urlParamsMap), "POST");
                connection.setDoOutput(true);
            }
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            write(connection, json.getBytes(StandardCharsets.UTF_8));
        } else if (params.fileParamsMap.isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            write(connection, encode(params.urlParamsMap).getBytes(StandardCharsets.UTF_8));
        } else {
            // A random boundary makes it very unlikely to appear inside a value or a file.
            String boundary = UUID.randomUUID().toString();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                // All plain values are written first, then the files, each in insertion order.
                for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                for (Map.Entry<String, HttpParams.FileWrapper> e : params.fileParamsMap.entrySet()) {
                    HttpParams.FileWrapper file = e.getValue();
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + file.fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    // The file size is read once. Progress reports done only when the bytes
                    // written equal it exactly.
                    long total = file.file.length();
                    long written = 0;
                    try (InputStream in = new FileInputStream(file.file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            written += n;
                            // An empty file never reports progress, since the loop body does not
                            // run.
                            if (file.callBack != null) {
                                file.callBack.onResponseProgress(written, total, written == total);
                            }
                        }
                    }
                    // Each part ends with CRLF before the next boundary line.
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                // The closing boundary ends with "--". Leaving the try closes the stream before
                // the response is read.
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return read(connection);
    }

    private static void write(HttpURLConnection connection, byte[] body) throws IOException {
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
    }
}
