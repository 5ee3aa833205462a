package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of activity_red_pack_detail. */
public final class ActivityRedPackDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final ImageView ivAvatar;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvTotal;
    public final RecyclerView rvUser;

    private ActivityRedPackDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // llRoot is another name for the root, not a separate view.
        llRoot = rootView;
        // A missing id leaves its field null, and the failure shows only when the field is used.
        ivBack = rootView.findViewById(R.id.iv_back);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDesc = rootView.findViewById(R.id.tv_desc);
        tvTotal = rootView.findViewById(R.id.tv_total);
        rvUser = rootView.findViewById(R.id.rv_user);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, so the root's layout params are ignored until it gets a parent.
        return bind(inflater.inflate(R.layout.activity_red_pack_detail, null, false));
    }

    @NonNull
    public static ActivityRedPackDetailBinding bind(@NonNull View view) {
        // The cast throws unless the layout's root is a LinearLayout.
        return new ActivityRedPackDetailBinding((LinearLayout) view);
    }
}
