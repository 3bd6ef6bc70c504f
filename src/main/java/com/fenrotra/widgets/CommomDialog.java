package com.fenrotra.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenrotra.R;

/**
 * Prompt dialog with a title, a message and two buttons. The chained setters return the dialog;
 * an empty negative text hides the negative button. A button click only reports to the listener
 * (confirm = the positive button); the listener dismisses the dialog.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView negativeTxt;
    private TextView positiveTxt;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_commom);
        titleTxt = findViewById(R.id.dialog_title);
        contentTxt = findViewById(R.id.dialog_content);
        negativeTxt = findViewById(R.id.dialog_negative);
        positiveTxt = findViewById(R.id.dialog_positive);
        contentTxt.setText(content);
        negativeTxt.setOnClickListener(this);
        positiveTxt.setOnClickListener(this);
    }

    public CommomDialog setTitle(String title) {
        titleTxt.setText(title);
        return this;
    }

    /**
     * "" hides the negative button.
     */
    public CommomDialog setNegativeButton(String name) {
        negativeTxt.setText(name);
        negativeTxt.setVisibility(name == null || name.equals("") ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        positiveTxt.setText(name);
        return this;
    }

    /**
     * Colour of the positive button's text, e.g. "#dd4b39".
     */
    public CommomDialog setTextColors(String color) {
        positiveTxt.setTextColor(Color.parseColor(color));
        return this;
    }

    public CommomDialog setCanceledOnTouchOutsides(boolean cancel) {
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
