package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of dialog_circle_sign_in. */
public final class CircleSignInBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    public final TextView tvConfirm;

    private CircleSignInBinding(TextView rootView) {
        this.rootView = rootView;
        tvConfirm = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_circle_sign_in, null, false));
    }

    @NonNull
    public static CircleSignInBinding bind(@NonNull View view) {
        return new CircleSignInBinding((TextView) view);
    }
}
