package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of group_join. */
public final class GroupJoinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout clEnter;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivWchat;
    public final ImageView ivZfb;
    public final LinearLayout llWchat;
    public final LinearLayout llZfb;
    public final LinearLayout llPay;
    public final LinearLayout llEarnings;
    public final LinearLayout llQuit;
    public final ProgressBar pbDiamond;
    public final RecyclerView rvUser;
    public final RecyclerView rvSign;
    public final TextView tvTitle;
    public final TextView tvCircleId;
    public final TextView tvIntro;
    public final TextView tvModel;
    public final TextView tvBrowserNum;
    public final TextView tvSignInNum;
    public final TextView tvOnlienNum;
    public final TextView tvDiamond;
    public final TextView tvPrizePool;
    public final TextView tvPrice;
    public final TextView tvSave;

    private GroupJoinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // clEnter is the root LinearLayout itself, not a child found by id.
        clEnter = rootView;
        // There are twenty-three lookups. An id missing from group_join leaves its field null with
        // no error here, and the failure comes later on use.
        ivBack = rootView.findViewById(R.id.iv_back);
        ivCover = rootView.findViewById(R.id.iv_cover);
        ivWchat = rootView.findViewById(R.id.iv_wchat);
        ivZfb = rootView.findViewById(R.id.iv_zfb);
        llWchat = rootView.findViewById(R.id.ll_wchat);
        llZfb = rootView.findViewById(R.id.ll_zfb);
        llPay = rootView.findViewById(R.id.ll_pay);
        llEarnings = rootView.findViewById(R.id.ll_earnings);
        llQuit = rootView.findViewById(R.id.ll_quit);
        pbDiamond = rootView.findViewById(R.id.pb_diamond);
        rvUser = rootView.findViewById(R.id.rv_user);
        rvSign = rootView.findViewById(R.id.rv_sign);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCircleId = rootView.findViewById(R.id.tv_circle_id);
        tvIntro = rootView.findViewById(R.id.tv_intro);
        tvModel = rootView.findViewById(R.id.tv_model);
        tvBrowserNum = rootView.findViewById(R.id.tv_browser_num);
        tvSignInNum = rootView.findViewById(R.id.tv_sign_in_num);
        // The id must be tv_onlien_num exactly as spelled in the layout.
        tvOnlienNum = rootView.findViewById(R.id.tv_onlien_num);
        tvDiamond = rootView.findViewById(R.id.tv_diamond);
        tvPrizePool = rootView.findViewById(R.id.tv_prize_pool);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvSave = rootView.findViewById(R.id.tv_save);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params stay unapplied until it is
        // attached.
        return bind(inflater.inflate(R.layout.group_join, null, false));
    }

    @NonNull
    public static GroupJoinBinding bind(@NonNull View view) {
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new GroupJoinBinding((LinearLayout) view);
    }
}
