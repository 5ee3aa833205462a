package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of activity_group_manage. */
public final class ActivityGroupManageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final LinearLayout llNotice;

    private ActivityGroupManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // llRoot is the root LinearLayout itself, not a child.
        llRoot = rootView;
        // findViewById returns null when the layout lacks the id, and nothing here checks for
        // that.
        ivBack = rootView.findViewById(R.id.iv_back);
        llNotice = rootView.findViewById(R.id.ll_notice);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are dropped until it is attached.
        return bind(inflater.inflate(R.layout.activity_group_manage, null, false));
    }

    @NonNull
    public static ActivityGroupManageBinding bind(@NonNull View view) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ActivityGroupManageBinding((LinearLayout) view);
    }
}
