package com.fenrotra.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrotra.R;

/**
 * 用户中心页 更换头像的底部弹窗: 从相册选择 / 取消.
 * The window does not dismiss itself on a choice; the listener's owner does.
 */
public class PersonalPopupWindow extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    /**
     * The Activity is the window's context, so showAtLocation may take a view that is not on
     * screen: the popup then attaches to the activity's window.
     */
    public PersonalPopupWindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_personal, null);
        view.findViewById(R.id.popup_photo).setOnClickListener(this);
        view.findViewById(R.id.popup_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) return;
        switch (v.getId()) {
            case R.id.popup_photo:
                mOnItemClickListener.onPhotoClicked();
                break;
            case R.id.popup_cancel:
                mOnItemClickListener.onCancelClicked();
                break;
        }
    }

    public interface OnItemClickListener {
        void onPhotoClicked();

        void onCancelClicked();
    }
}
