package com.fenrotra.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrotra.R;

/**
 * Service agreement and privacy policy dialog. The agreement text is the layout's own (the one
 * caller passes "" as content). An empty negative text hides the negative button. A button click
 * only reports to the listener (confirm = agree); the listener dismisses the dialog.
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView negativeTxt;
    private TextView positiveTxt;
    private OnCloseListener listener;

    public ServiceDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_service);
        titleTxt = findViewById(R.id.dialog_title);
        negativeTxt = findViewById(R.id.dialog_negative);
        positiveTxt = findViewById(R.id.dialog_positive);
        negativeTxt.setOnClickListener(this);
        positiveTxt.setOnClickListener(this);
    }

    public ServiceDialog setTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    public ServiceDialog setNegativeButton(String name) {
        negativeTxt.setText(name);
        negativeTxt.setVisibility(name == null || name.equals("") ? View.GONE : View.VISIBLE);
        return this;
    }

    public ServiceDialog setPositiveButton(String name) {
        positiveTxt.setText(name);
        return this;
    }

    public ServiceDialog setCanceledOnTouchOutsides(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.dialog_positive);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
