package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog of choices; a tap on one tells the listener its position. */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm(int position);
    }

    private final LinearLayout buttons;

    public ConfirmDialog(Context context) {
        super(context);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        setContentView(buttons);
    }

    /**
     * Old buttons are removed first, so calling this again replaces them. Positions follow the
     * label order, starting at 0.
     */
    public void setConfirmButton(ConfirmListener listener, String... labels) {
        buttons.removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(labels[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 40, 0, 40);
            // The dialog is not dismissed here. The listener decides what happens after a tap.
            button.setOnClickListener(v -> listener.onConfirm(position));
            buttons.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
