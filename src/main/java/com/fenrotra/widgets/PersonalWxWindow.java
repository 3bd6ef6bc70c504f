/*
 * Popup that fills itself once, in the constructor, with a profile's avatar, nickname and account
 * id. The close button, an outside touch or the back key dismisses it. Its views are only locals,
 * so nothing can change the content after construction.
 */
package com.fenrotra.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenrotra.R;

/**
 * 查看对方微信号的弹窗：头像、昵称、微信号和关闭按钮。
 * avatar 是资料里的头像 key（PersonShowActivity 传 userBean.getAvatar()），地址在这里拼出。
 */
public class PersonalWxWindow extends PopupWindow {

    public PersonalWxWindow(Activity context, String avatar, String nickname, String wechat) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_wx, null);
        ImageView wxHead = view.findViewById(R.id.wx_head);
        TextView wxNickname = view.findViewById(R.id.wx_nickname);
        TextView wxNumber = view.findViewById(R.id.wx_number);
        Button wxClose = view.findViewById(R.id.wx_close);

        // The avatar key is placed between a fixed host and a size suffix to form the image
        // address. Glide shows the default head drawable while the image loads.
        Glide.with(context)
                .load("http://cdn.media-host.example/" + avatar + "-avatar_100")
                .apply(new RequestOptions().placeholder(R.drawable.default_headers))
                .into(wxHead);
        wxNickname.setText(nickname);
        wxNumber.setText("微信号：" + wechat);
        wxClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // Both sides wrap the content, so the card is only as large as its layout.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 有背景时点击外部和返回键才会关闭弹窗
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
