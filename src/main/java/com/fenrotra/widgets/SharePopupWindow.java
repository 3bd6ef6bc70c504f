/*
 * Bottom popup with two share choices and a cancel button. Each tap is forwarded to the
 * OnItemClickListener given to setOnItemClickListener. The window never dismisses itself on a tap,
 * so the listener's owner must close it.
 */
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
 * 分享弹窗：微信好友 / 朋友圈 / 取消，点击交给 OnItemClickListener。
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener mListener;

    public SharePopupWindow(Activity context) {
        super(context);
        // Inflated with no parent, so the size set below (full width, content height) governs the
        // window.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        view.findViewById(R.id.share_friend).setOnClickListener(this);
        view.findViewById(R.id.share_moments).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 有背景时点击外部和返回键才会关闭弹窗
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing and the popup stays open.
        if (mListener == null) {
            return;
        }
        // Each button maps to one callback: friend share, moments share and cancel. These three
        // ids are the only views given this listener.
        switch (v.getId()) {
            case R.id.share_friend:
                mListener.onShareFClicked();
                break;
            case R.id.share_moments:
                mListener.onShareOClicked();
                break;
            case R.id.share_cancel:
                mListener.onCancelClicked();
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        /** 分享给微信好友 */
        void onShareFClicked();

        /** 分享到朋友圈 */
        void onShareOClicked();

        /** 取消 */
        void onCancelClicked();
    }
}
