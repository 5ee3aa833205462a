package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of group_check_join. */
public final class GroupCheckJoinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final RecyclerView rvUser;
    public final SmartRefreshLayout srView;

    private GroupCheckJoinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // llRoot is the root LinearLayout itself.
        llRoot = rootView;
        // Both lookups return null if group_check_join lacks the id, and nothing here checks for
        // that.
        rvUser = rootView.findViewById(R.id.rv_user);
        srView = rootView.findViewById(R.id.sr_view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupCheckJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are ignored until it is attached.
        return bind(inflater.inflate(R.layout.group_check_join, null, false));
    }

    @NonNull
    public static GroupCheckJoinBinding bind(@NonNull View view) {
        // A root other than a LinearLayout throws ClassCastException.
        return new GroupCheckJoinBinding((LinearLayout) view);
    }
}
