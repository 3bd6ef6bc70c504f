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
     * Makes the signed-in user's conversations available. They are kept in memory, so there is
     * nothing to read; a user seen for the first time starts with none.
     */
    public synchronized void loadAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            conversationsOf(user);
        }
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
     * The signed-in user's conversation with the given person, created when asked to; null when it
     * does not exist and is not to be created, or when nobody is signed in.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        return conversation(user, id, createIfNotExists);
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
        message.setFrom(user);
        conversation(user, message.getTo(), true).appendMessage(message);
        if (!message.getTo().equals(user)) {
            conversation(message.getTo(), user, true).appendMessage(message);
        }
    }

    private EMConversation conversation(String owner, String id, boolean create) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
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
