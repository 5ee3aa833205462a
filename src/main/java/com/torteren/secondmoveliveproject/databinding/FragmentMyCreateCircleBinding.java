package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of fragment_my_create_circle. */
public final class FragmentMyCreateCircleBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private FragmentMyCreateCircleBinding(SmartRefreshLayout rootView) {
        this.rootView = rootView;
        refreshLayout = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCreateCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_my_create_circle, null, false));
    }

    @NonNull
    public static FragmentMyCreateCircleBinding bind(@NonNull View view) {
        return new FragmentMyCreateCircleBinding((SmartRefreshLayout) view);
    }
}
