/*
 * Lists the chat client's conversations in a RecyclerView and rebuilds the list each time the
 * fragment resumes or is shown again. refreshConversations refills one list that the fragment owns
 * and the adapter reads by reference, sorts it and then notifies the adapter. Each row looks up
 * the person kept by MyHelper for the conversation id, and a tap on it starts ChatActivity for
 * that person. The list is changed in place and never replaced, because the adapter keeps the
 * reference it was given in initUI.
 */
package com.fenrotra.ui.fragment.message.child;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenrotra.R;
import com.fenrotra.base.fragment.BaseCompatFragment;
import com.fenrotra.helper.hxhelper.MyHelper;
import com.fenrotra.helper.hxhelper.TestUserBean;
import com.fenrotra.ui.activity.ChatActivity;
import com.fenrotra.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Messages tab: the chat client's conversations, newest first, each under the person's nickname
 * (kept by MyHelper) with the last message. A tap reopens the chat.
 */
public class MessageFragment extends BaseCompatFragment {

    LinearLayout titlebarMessage;
    RecyclerView conversationList;

    /**
     * Shared with ConversationAdapter by reference, so clearing and refilling it here is what the
     * adapter shows after notifyDataSetChanged.
     */
    private final ArrayList<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter conversationAdapter;

    public static MessageFragment newInstance() {
        // No arguments are put into the bundle.
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        titlebarMessage = view.findViewById(R.id.titlebar_message);
        conversationList = view.findViewById(R.id.conversation_list);

        // Push the title bar down by the status bar height.
        AppUtils.setMargins(titlebarMessage, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // refreshConversations notifies this adapter, so it has to be set here before any refresh
        // runs.
        conversationList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the Activity because it inflates rows, loads avatars and starts
        // ChatActivity with it.
        conversationAdapter = new ConversationAdapter(mActivity, conversations);
        conversationList.setAdapter(conversationAdapter);
    }

    /**
     * Also runs when coming back from a chat.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown. A fragment switched with show and hide gets no
        // onResume, so this catches tab switches.
        if (!hidden) {
            refreshConversations();
        }
    }

    /**
     * Conversations without a message (a chat opened and left without sending) are not listed.
     */
    private void refreshConversations() {
        // Cleared first so that rows from the previous refresh are not listed twice.
        conversations.clear();
        // The map's iteration order does not matter, because the list is sorted right after it is
        // filled.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        // Newest first, and safe to call getLastMessage because empty conversations were filtered
        // out above. Example: last message times 2000 and 1000 make compare return -1, so the 2000
        // conversation comes first.
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation o1, EMConversation o2) {
                long time1 = o1.getLastMessage().getMsgTime();
                long time2 = o2.getLastMessage().getMsgTime();
                // Compares explicitly rather than subtracting, so that the long difference is
                // never cast to an int.
                return time1 == time2 ? 0 : (time1 > time2 ? -1 : 1);
            }
        });
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * A static class, so it keeps no reference to the fragment, only to the Activity and the list
     * it was given.
     */
    static class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
        private final Activity activity;
        private final List<EMConversation> conversations;

        /**
         * One circle-crop options object, reused for every avatar.
         */
        RequestOptions requestOptions = RequestOptions.circleCropTransform();

        ConversationAdapter(Activity activity, List<EMConversation> conversations) {
            this.activity = activity;
            this.conversations = conversations;
        }

        @NonNull
        @Override
        public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attach false lets the row take its layout params from the list
            // while RecyclerView attaches it itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_conversation, parent, false);
            return new ConversationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
            EMConversation conversation = conversations.get(position);
            // The conversation id is used as the person's user id, both for the MyHelper lookup
            // and for the chat extras.
            final String userId = conversation.conversationId();
            // The person as PersonShowActivity sent it before opening the chat; the user name
            // (uuid) stands in when none was kept. "null" counts as missing, as in the adapters.
            TestUserBean userBean = MyHelper.getInstance().getTestUserBean(userId);
            final String username;
            // Example: a kept nickname of "null" or "" fails this check, so the row shows the user
            // id instead.
            if (userBean != null && userBean.getNickname() != null && !userBean.getNickname().equals("")
                    && !userBean.getNickname().equals("null")) {
                username = userBean.getNickname();
            } else {
                username = userId;
            }
            // Becomes "" rather than null when no header is known, so the check below and the
            // intent extras never see null.
            final String headImageUrl = userBean != null && userBean.getHeader() != null ? userBean.getHeader() : "";

            holder.conversationName.setText(username);
            EMMessage lastMessage = conversation.getLastMessage();
            holder.conversationMessage.setText(((EMTextMessageBody) lastMessage.getBody()).getMessage());
            // Recycled holders still show whatever they held before, so an empty URL clears the
            // image. Without that, a row would keep another person's avatar.
            if (!headImageUrl.equals("")) {
                Glide.with(activity)
                        .load(headImageUrl)
                        .apply(requestOptions)
                        .into(holder.conversationAvatar);
            } else {
                holder.conversationAvatar.setImageDrawable(null);
            }

            // A new listener is set on each bind and captures this row's values, so a recycled
            // holder opens the right chat.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same extras PersonShowActivity opens the chat with.
                    Intent intent = new Intent();
                    intent.putExtra("userId", userId);
                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                    intent.putExtra("username", username);
                    intent.putExtra("headImageUrl", headImageUrl);
                    intent.setClass(activity, ChatActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        /**
         * Looks up the three views once for each inflated row, so binding does no findViewById.
         */
        static class ConversationViewHolder extends RecyclerView.ViewHolder {
            ImageView conversationAvatar;
            TextView conversationName;
            TextView conversationMessage;

            ConversationViewHolder(@NonNull View itemView) {
                super(itemView);
                conversationAvatar = itemView.findViewById(R.id.conversation_avatar);
                conversationName = itemView.findViewById(R.id.conversation_name);
                conversationMessage = itemView.findViewById(R.id.conversation_message);
            }
        }
    }
}
