package com.torteren.secondmoveliveproject.helper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.io.File;

/** Uploads video snapshots of the signed-in user's calls. */
public class SnapshotUploader {

    private final String userId;

    public SnapshotUploader(String userId) {
        this.userId = userId;
    }

    void upload(String path, String txCode) {
        HttpParams params = new HttpParams();
        params.put("userid", userId);
        params.put("txcode", txCode);
        params.put("file", new File(path), "snapshotVideo.png", null);
        EasyHttp.post(BaseNetWorkAllApi.APP_uploadSnapshot).params(params).accessToken(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String s) {
                    }
                });
    }

    /** One snapshot upload. */
    public static class UploadTask implements Runnable {
        private final SnapshotUploader uploader;
        private final String path;
        private final String txCode;

        public UploadTask(SnapshotUploader uploader, String path, String txCode) {
            this.uploader = uploader;
            this.path = path;
            this.txCode = txCode;
        }

        @Override
        public void run() {
            uploader.upload(path, txCode);
        }
    }
}
