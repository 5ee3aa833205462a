package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the ButterKnife screens: sets the layout, binds the views, loads the signed-in user, then
 * runs {@link #initData()} and {@link #initView()} in that order.
 */
public abstract class BaseActivity extends BaseActivityNew {

    /** The signed-in user. */
    public UserDataBean userDataBean;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, and ButterKnife binds them before initData may
        // touch them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Loaded before initData and initView, so both can read it.
        userDataBean = UserDataDbManager.getInstance(this, UserDataDbManager.DB_NAME).getUserDataBeanDao().loadCurrent();
        initData();
        initView();
    }

    /** Checks the storage and camera permissions and asks for the missing ones; true when all are granted. */
    public boolean requestPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Asks only for the missing ones. The answer comes later to onRequestPermissionsResult
            // with request code 1.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
        // False while a request is pending, even if the user then grants everything.
        return missing.isEmpty();
    }
}
