package com.torteren.secondmoveliveproject.utils.download;

import android.app.Activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.yanzhenjie.permission.Action;

import java.util.List;

/** Storage refused: nothing is downloaded. */
public class DownloadPermissionDenied implements Action<List<String>> {

    private final DownloadManager manager;

    public DownloadPermissionDenied(DownloadManager manager, Activity activity) {
        this.manager = manager;
    }

    @Override
    public void onAction(List<String> permissions) {
        manager.setDownloading(false);
        ToastUtils.showToast("没有存储权限，无法下载更新");
    }
}
