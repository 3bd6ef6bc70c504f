/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (not served by any
 * registry): a dialog at the bottom of the screen with a title bar (取消, title, 确定) above the
 * picker columns. 确定 hands the choice to the listener and closes; 取消 closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected PickerOptions mPickerOptions;
    protected Dialog mDialog;
    /** Title bar and columns; its parent is a FrameLayout. */
    protected LinearLayout mContentContainer;
    /** Where the picker columns go. */
    protected LinearLayout mWheels;
    protected TextView mTitle;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        int padding = dp(context, 12);

        FrameLayout root = new FrameLayout(context);
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(options.bgColorWheel);
        root.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        mContentContainer.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTag("cancel");
        cancel.setTextColor(options.textColorCancel);
        cancel.setPadding(padding, padding, padding, padding);
        titleBar.addView(cancel);

        mTitle = new TextView(context);
        mTitle.setText(options.textContentTitle);
        mTitle.setTextColor(options.textColorTitle);
        mTitle.setGravity(Gravity.CENTER);
        titleBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        final TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTag("submit");
        submit.setTextColor(options.textColorConfirm);
        submit.setPadding(padding, padding, padding, padding);
        titleBar.addView(submit);

        mWheels = new LinearLayout(context);
        mWheels.setOrientation(LinearLayout.HORIZONTAL);
        mWheels.setGravity(Gravity.CENTER);
        mContentContainer.addView(mWheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This stub always shows the picker in a Dialog, whatever isDialog says, unlike the
        // library, which puts the picker over the activity's decor view unless isDialog is set.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            if (options.outSideColor != -1) {
                window.setDimAmount(Color.alpha(options.outSideColor) / 255f);
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Hands the current choice to the select listener; v is the submit button.
     */
    protected abstract void returnData(View v);

    public void show() {
        mDialog.show();
    }

    protected static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
