package com.tencent.RxRetrofitHttp.model;

import com.tencent.RxRetrofitHttp.body.ProgressResponseCallBack;

import java.io.File;
import java.util.LinkedHashMap;

/** Request parameters: plain values and files to upload. */
public class HttpParams {

    /**
     * Linked maps keep insertion order, which is the order values are encoded and sent. A repeated
     * key replaces the value but keeps its first position.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, FileWrapper> fileParamsMap = new LinkedHashMap<>();

    /**
     * A null argument adds nothing. On a shared key the argument's value replaces the existing
     * one.
     */
    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        fileParamsMap.put(key, new FileWrapper(file, fileName, callBack));
    }

    /** A file to upload with the name it is sent under. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final ProgressResponseCallBack callBack;

        public FileWrapper(File file, String fileName, ProgressResponseCallBack callBack) {
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }
}
