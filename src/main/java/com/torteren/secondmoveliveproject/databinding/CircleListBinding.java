package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of dialog_circle_list. */
public final class CircleListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;
    public final RecyclerView rvCircle;

    private CircleListBinding(RecyclerView rootView) {
        this.rootView = rootView;
        rvCircle = rootView;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_circle_list, null, false));
    }

    @NonNull
    public static CircleListBinding bind(@NonNull View view) {
        return new CircleListBinding((RecyclerView) view);
    }
}
