/*
 * Popup that shows an error message set through setErrorText and closes on its confirm button, an
 * outside touch or the back key; it spans the screen width and wraps its content height.
 */
package com.fenrotra.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrotra.R;

/**
 * 实名认证失败弹窗: shows the server's refusal text; 确定 closes it.
 */
public class PersonalCardWindow extends PopupWindow {

    private TextView mErrorText;

    public PersonalCardWindow(Activity activity) {
        super(activity);
        // The layout is inflated without a parent, so the window's size comes from setWidth and
        // setHeight below rather than from the layout's root.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_card, null);
        mErrorText = view.findViewById(R.id.card_error_text);
        view.findViewById(R.id.card_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setErrorText(String text) {
        mErrorText.setText(text);
    }
}
