package com.torteren.secondmoveliveproject.utils.download;

import android.app.Activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

/** Storage granted: the download starts. */
public class DownloadPermissionGranted implements Action<List<String>> {

    private final DownloadManager manager;
    private final Activity activity;
    private final String url;

    public DownloadPermissionGranted(DownloadManager manager, Activity activity, String url) {
        this.manager = manager;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onAction(List<String> permissions) {
        manager.download(activity, url);
    }
}
