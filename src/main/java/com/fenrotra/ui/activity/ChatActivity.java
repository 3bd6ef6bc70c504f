/*
 * Shows and sends text messages in one chat conversation held by the Hyphenate chat client.
 * initView reads the extras, opens the conversation and wires the list. The first display and each
 * send both refill the shared messages list from the conversation through showMessages. The
 * adapter holds that same list instance, so clearing and refilling it, followed by
 * notifyDataSetChanged, is what updates the screen.
 */
package com.fenrotra.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrotra.R;
import com.fenrotra.base.activity.BaseCompatActivity;
import com.fenrotra.utils.AppUtils;
import com.fenrotra.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat. Reads the extras userId (the person's chat user name) and username (shown as
 * the title).
 */
public class ChatActivity extends BaseCompatActivity {

    /**
     * These views are looked up in initView.
     */
    LinearLayout chatTitlebarLl;
    TextView chatTitle;
    RecyclerView chatMessageList;
    EditText chatInput;
    Button chatSend;

    private String userId;
    private EMConversation conversation;
    /**
     * Also given to the adapter. It is refilled in place and never replaced.
     */
    private final ArrayList<EMMessage> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        chatTitlebarLl = findViewById(R.id.chat_titlebar_ll);
        chatTitle = findViewById(R.id.chat_title);
        chatMessageList = findViewById(R.id.chat_message_list);
        chatInput = findViewById(R.id.chat_input);
        chatSend = findViewById(R.id.chat_send);

        // Pushes the title bar down by the status bar height, so it sits below the status bar.
        AppUtils.setMargins(chatTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // The chat partner's user name serves as both the conversation id and the recipient of
        // each sent message.
        userId = getIntent().getStringExtra("userId");
        chatTitle.setText(getIntent().getStringExtra("username"));

        // Opening the chat creates the conversation; the messages tab lists it once it has a
        // message. Null when the chat client has nobody signed in.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        chatMessageList.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter(this, messages);
        chatMessageList.setAdapter(messageAdapter);
        showMessages();

        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
    }

    private void sendTextMessage() {
        String content = chatInput.getText().toString();
        // Whitespace-only input is refused, but text that passes is sent with its spaces kept.
        if (content.trim().equals("")) {
            ToastUtils.showToast("不能发送空消息");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The input is cleared only after the message has been handed to the chat client.
        chatInput.setText("");
        // The whole list is reloaded from the conversation instead of appending the new message
        // here.
        showMessages();
    }

    private void showMessages() {
        messages.clear();
        // With no conversation, the list stays empty.
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        messageAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is the last in the list. Skipped when the list is
        // empty, because position -1 is not valid.
        if (messages.size() > 0) {
            chatMessageList.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * The signed-in user's messages sit on the right, the other person's on the left.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
        private final Context context;
        private final List<EMMessage> messages;

        MessageAdapter(Context context, List<EMMessage> messages) {
            this.context = context;
            this.messages = messages;
        }

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
            return new MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            EMMessage message = messages.get(position);
            // Every message is expected to carry a text body; the cast fails for any other kind.
            holder.chatMessageText.setText(((EMTextMessageBody) message.getBody()).getMessage());
            // A message counts as one's own when its sender equals the signed-in user name. Own
            // messages get an opaque ARGB colour, the other side's get white.
            if (message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
                holder.chatMessageLl.setGravity(Gravity.END);
                holder.chatMessageText.setBackgroundColor(0xff9eea6a);
            } else {
                holder.chatMessageLl.setGravity(Gravity.START);
                holder.chatMessageText.setBackgroundColor(Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        static class MessageViewHolder extends RecyclerView.ViewHolder {
            LinearLayout chatMessageLl;
            TextView chatMessageText;

            MessageViewHolder(@NonNull View itemView) {
                super(itemView);
                chatMessageLl = itemView.findViewById(R.id.chat_message_ll);
                chatMessageText = itemView.findViewById(R.id.chat_message_text);
            }
        }
    }
}
