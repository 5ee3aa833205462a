package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager;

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
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        userDataBean = UserDataDbManager.getInstance(this, UserDataDbManager.DB_NAME).getUserDataBeanDao().loadCurrent();
        initData();
        initView();
    }
}
