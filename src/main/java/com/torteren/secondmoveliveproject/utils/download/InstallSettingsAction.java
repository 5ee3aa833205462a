package com.torteren.secondmoveliveproject.utils.download;

import android.app.Activity;
import android.content.DialogInterface;

/** Takes the user to the setting that allows installing the update. */
public class InstallSettingsAction implements DialogInterface.OnClickListener {

    private final DownloadManager manager;
    private final Activity activity;

    public InstallSettingsAction(DownloadManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.setDownloading(false);
        manager.openInstallSettings(activity);
    }
}
