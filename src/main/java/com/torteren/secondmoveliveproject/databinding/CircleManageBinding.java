package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of circle_manage. */
public final class CircleManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final TextView llNotice;
    public final View vNotice;
    public final LinearLayout llShareDynamic;
    public final ImageView ivShareDynamic;
    public final View vShare;
    public final LinearLayout llJoinModel;
    public final TextView tvJoinModel;
    public final View vJoinModel;
    public final LinearLayout llShow;
    public final ImageView ivShow;
    public final View vShow;
    public final LinearLayout llOnline;
    public final ImageView ivOnline;
    public final View vOnline;
    public final LinearLayout llSignIn;
    public final ImageView ivSignIn;
    public final View vSignIn;
    public final TextView llPermission;
    public final TextView llGuard;

    private CircleManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llRoot = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        llNotice = rootView.findViewById(R.id.ll_notice);
        vNotice = rootView.findViewById(R.id.v_notice);
        llShareDynamic = rootView.findViewById(R.id.ll_share_dynamic);
        ivShareDynamic = rootView.findViewById(R.id.iv_share_dynamic);
        vShare = rootView.findViewById(R.id.v_share);
        llJoinModel = rootView.findViewById(R.id.ll_join_model);
        tvJoinModel = rootView.findViewById(R.id.tv_join_model);
        vJoinModel = rootView.findViewById(R.id.v_join_model);
        llShow = rootView.findViewById(R.id.ll_show);
        ivShow = rootView.findViewById(R.id.iv_show);
        vShow = rootView.findViewById(R.id.v_show);
        llOnline = rootView.findViewById(R.id.ll_online);
        ivOnline = rootView.findViewById(R.id.iv_online);
        vOnline = rootView.findViewById(R.id.v_online);
        llSignIn = rootView.findViewById(R.id.ll_sign_in);
        ivSignIn = rootView.findViewById(R.id.iv_sign_in);
        vSignIn = rootView.findViewById(R.id.v_sign_in);
        llPermission = rootView.findViewById(R.id.ll_permission);
        llGuard = rootView.findViewById(R.id.ll_guard);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleManageBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_manage, null, false));
    }

    @NonNull
    public static CircleManageBinding bind(@NonNull View view) {
        return new CircleManageBinding((LinearLayout) view);
    }
}
