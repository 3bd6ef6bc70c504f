/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager (not served by
 * any registry): keeps each signed-in user's one-to-one conversations in memory for the life of the
 * process and delivers sent text messages to both ends.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    /** Conversations by owner user name, then by the other person's user name. */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    EMChatManager() {
    }

    /**
     * Loads the signed-in user's conversations: they are kept in memory, so there is nothing to read.
     */
    public void loadAllConversations() {
    }

    /**
     * The signed-in user's conversations by conversation id (the other person's user name), in the
     * order they were opened; empty when nobody is signed in.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        return new LinkedHashMap<>(conversationsOf(user));
    }

    /**
     * The signed-in user's conversation with the given person, created when new (the app always
     * asks for that); null when nobody is signed in.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        return conversation(user, id);
    }

    /**
     * Sends a message from the signed-in user: it is added to the sender's conversation with the
     * receiver and to the receiver's conversation with the sender. Nothing is sent when nobody is
     * signed in.
     */
    public synchronized void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        conversation(user, message.getTo()).appendMessage(message);
        conversation(message.getTo(), user).appendMessage(message);
    }

    private EMConversation conversation(String owner, String id) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> conversations = conversationsByUser.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(owner, conversations);
        }
        return conversations;
    }
}
