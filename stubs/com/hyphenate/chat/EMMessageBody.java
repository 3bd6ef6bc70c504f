/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessageBody (not served by
 * any registry): the content of a message; EMTextMessageBody is the only kind used.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
