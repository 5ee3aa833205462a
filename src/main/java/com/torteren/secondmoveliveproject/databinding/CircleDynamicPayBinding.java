package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of circle_dynamic_pay. */
public final class CircleDynamicPayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final ImageView ivOpenPay;
    public final EditText etPrice;
    public final CheckBox cbImage;
    public final TextView tvTextImage;
    public final LinearLayout llImage;
    public final EditText etTotal;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    private CircleDynamicPayBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivOpenPay = rootView.findViewById(R.id.iv_open_pay);
        etPrice = rootView.findViewById(R.id.et_price);
        cbImage = rootView.findViewById(R.id.cb_image);
        tvTextImage = rootView.findViewById(R.id.tv_text_image);
        llImage = rootView.findViewById(R.id.ll_image);
        etTotal = rootView.findViewById(R.id.et_total);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleDynamicPayBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_dynamic_pay, null, false));
    }

    @NonNull
    public static CircleDynamicPayBinding bind(@NonNull View view) {
        return new CircleDynamicPayBinding((LinearLayout) view);
    }
}
