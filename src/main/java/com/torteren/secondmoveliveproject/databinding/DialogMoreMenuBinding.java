package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of dialog_more_menu. */
public final class DialogMoreMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final LinearLayout llMenu;

    private DialogMoreMenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        llMenu = rootView.findViewById(R.id.ll_menu);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_more_menu, null, false));
    }

    @NonNull
    public static DialogMoreMenuBinding bind(@NonNull View view) {
        return new DialogMoreMenuBinding((LinearLayout) view);
    }
}
