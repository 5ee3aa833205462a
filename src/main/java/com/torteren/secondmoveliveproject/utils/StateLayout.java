package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** Shows a list's empty or error state in its place. */
public class StateLayout extends FrameLayout {

    private final TextView stateText;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showEmpty() {
        show(R.string.state_empty);
    }

    public void showError() {
        show(R.string.state_error);
    }

    private void show(int text) {
        stateText.setText(text);
        setVisibility(VISIBLE);
    }
}
