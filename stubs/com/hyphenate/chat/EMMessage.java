/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessage (not served by any
 * registry): a one-to-one text message with its sender, receiver, time and body.
 */
package com.hyphenate.chat;

public class EMMessage {

    /** Chat kinds; the app has one-to-one chats only. An enum, so it travels as a Serializable extra. */
    public enum ChatType {
        Chat
    }

    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;

    private EMMessage(String from, String to, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A text message from the signed-in user to the given user name, timed now; send it with
     * EMChatManager.sendMessage.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
