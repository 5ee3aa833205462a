package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of activity_red_pack. */
public final class ActivityRedPackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout llRpReceiver;
    public final TextView tvRpReceiver;
    public final LinearLayout llRpCount;
    public final EditText etRpCount;
    public final EditText etRpDiamond;
    public final EditText etContent;
    public final TextView tvRelease;

    private ActivityRedPackBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // llRoot and rootView are the same view.
        llRoot = rootView;
        // Each lookup yields null if activity_red_pack lacks that id. No error is raised here,
        // only later on use.
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        llRpReceiver = rootView.findViewById(R.id.ll_rp_receiver);
        tvRpReceiver = rootView.findViewById(R.id.tv_rp_receiver);
        llRpCount = rootView.findViewById(R.id.ll_rp_count);
        etRpCount = rootView.findViewById(R.id.et_rp_count);
        etRpDiamond = rootView.findViewById(R.id.et_rp_diamond);
        etContent = rootView.findViewById(R.id.et_content);
        tvRelease = rootView.findViewById(R.id.tv_release);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from the XML take no effect until it is
        // added to one.
        return bind(inflater.inflate(R.layout.activity_red_pack, null, false));
    }

    @NonNull
    public static ActivityRedPackBinding bind(@NonNull View view) {
        // Any root other than a LinearLayout throws ClassCastException here.
        return new ActivityRedPackBinding((LinearLayout) view);
    }
}
