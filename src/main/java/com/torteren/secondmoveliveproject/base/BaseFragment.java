package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDbManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife fragments: inflates the layout, binds the views, loads the signed-in
 * user, then runs {@link #initData()} and {@link #initView()} in that order.
 */
public abstract class BaseFragment extends Fragment {

    /** The signed-in user. */
    public UserDataBean userDataBean;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so the bindings can be cleared when the view goes.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded in onViewCreated, after binding, so initData and initView see both the user and
        // the views.
        userDataBean = UserDataDbManager.getInstance(requireContext(), UserDataDbManager.DB_NAME).getUserDataBeanDao().loadCurrent();
        initData();
        initView();
    }

    public void showLoading() {
        // Does nothing when the fragment is detached or the host is another kind of activity.
        if (getActivity() instanceof BaseActivityNew) {
            ((BaseActivityNew) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivityNew) {
            ((BaseActivityNew) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null only if onCreateView never ran.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
