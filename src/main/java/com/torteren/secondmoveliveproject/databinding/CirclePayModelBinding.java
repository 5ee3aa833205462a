package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of circle_pay_model. */
public final class CirclePayModelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final TextView llMonth;
    public final TextView llYear;
    public final TextView llForever;
    public final TextView tvCancel;

    private CirclePayModelBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llMonth = rootView.findViewById(R.id.ll_month);
        llYear = rootView.findViewById(R.id.ll_year);
        llForever = rootView.findViewById(R.id.ll_forever);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CirclePayModelBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_pay_model, null, false));
    }

    @NonNull
    public static CirclePayModelBinding bind(@NonNull View view) {
        return new CirclePayModelBinding((LinearLayout) view);
    }
}
