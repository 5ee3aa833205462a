package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of activity_circle_sign_in_list. */
public final class ActivityCircleSignInListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final ViewPager viewPager;
    public final ImageView pointerLeft;
    public final ImageView pointerRight;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityCircleSignInListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llRoot = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        viewPager = rootView.findViewById(R.id.view_pager);
        pointerLeft = rootView.findViewById(R.id.pointer_left);
        pointerRight = rootView.findViewById(R.id.pointer_right);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleSignInListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_circle_sign_in_list, null, false));
    }

    @NonNull
    public static ActivityCircleSignInListBinding bind(@NonNull View view) {
        return new ActivityCircleSignInListBinding((LinearLayout) view);
    }
}
