package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of fragment_msg_circle_find. */
public final class MsgCircleFindBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    public final SmartRefreshLayout rvRefreshLayout;
    public final NestedScrollView nsView;
    public final RecyclerView rvRecommend;
    public final RecyclerView rvUser;
    public final TextView tvBackToTop;

    private MsgCircleFindBinding(FrameLayout rootView) {
        this.rootView = rootView;
        rvRefreshLayout = rootView.findViewById(R.id.rv_refresh_layout);
        nsView = rootView.findViewById(R.id.ns_view);
        rvRecommend = rootView.findViewById(R.id.rv_recommend);
        rvUser = rootView.findViewById(R.id.rv_user);
        tvBackToTop = rootView.findViewById(R.id.tv_back_to_top);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgCircleFindBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_msg_circle_find, null, false));
    }

    @NonNull
    public static MsgCircleFindBinding bind(@NonNull View view) {
        return new MsgCircleFindBinding((FrameLayout) view);
    }
}
