package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of fragment_msg_circle_parent. */
public final class FragmentMsgCircleParentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentMsgCircleParentBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsgCircleParentBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_msg_circle_parent, null, false));
    }

    @NonNull
    public static FragmentMsgCircleParentBinding bind(@NonNull View view) {
        return new FragmentMsgCircleParentBinding((CoordinatorLayout) view);
    }
}
