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

/** View binding of circle_guard_modify. */
public final class CircleGuardModifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final ImageView ivGuard;
    public final TextView tvSave;
    public final EditText etPriceMonth;
    public final EditText etPriceYear;
    public final EditText etPriceForever;

    private CircleGuardModifyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llRoot = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivGuard = rootView.findViewById(R.id.iv_guard);
        tvSave = rootView.findViewById(R.id.tv_save);
        etPriceMonth = rootView.findViewById(R.id.et_price_month);
        etPriceYear = rootView.findViewById(R.id.et_price_year);
        etPriceForever = rootView.findViewById(R.id.et_price_forever);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleGuardModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_guard_modify, null, false));
    }

    @NonNull
    public static CircleGuardModifyBinding bind(@NonNull View view) {
        return new CircleGuardModifyBinding((LinearLayout) view);
    }
}
