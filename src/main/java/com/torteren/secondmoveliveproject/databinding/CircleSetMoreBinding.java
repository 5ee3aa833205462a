package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of circle_set_more. */
public final class CircleSetMoreBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    public final TextView tvCancel;

    private CircleSetMoreBinding(TextView rootView) {
        this.rootView = rootView;
        tvCancel = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleSetMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_set_more, null, false));
    }

    @NonNull
    public static CircleSetMoreBinding bind(@NonNull View view) {
        return new CircleSetMoreBinding((TextView) view);
    }
}
