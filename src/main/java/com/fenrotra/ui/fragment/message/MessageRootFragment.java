/*
 * Host fragment for the message screen, built like the meet host: newInstance attaches an empty
 * argument bundle, getLayoutId supplies fragment_message_root, and initUI fills
 * fl_container_message with a MessageFragment.
 */
package com.fenrotra.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenrotra.R;
import com.fenrotra.base.fragment.BaseCompatFragment;
import com.fenrotra.ui.fragment.message.child.MessageFragment;

/**
 * @describe 消息
 */
public class MessageRootFragment extends BaseCompatFragment {

    public static MessageRootFragment newInstance() {
        Bundle args = new Bundle();
        MessageRootFragment fragment = new MessageRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {

        // Skips loading when a MessageFragment child already exists, so a repeated initUI never
        // stacks a second one in the container.
        if (findChildFragment(MessageFragment.class) == null) {
            loadRootFragment(R.id.fl_container_message, MessageFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_root;
    }
}
