package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of dialog_circle_sign_in_success. */
public final class CircleSignInSuccessBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    public final TextView tvDiamondNumber;

    private CircleSignInSuccessBinding(TextView rootView) {
        this.rootView = rootView;
        tvDiamondNumber = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_circle_sign_in_success, null, false));
    }

    @NonNull
    public static CircleSignInSuccessBinding bind(@NonNull View view) {
        return new CircleSignInSuccessBinding((TextView) view);
    }
}
