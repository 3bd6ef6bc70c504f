/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroupManager (not served by
 * any registry): the app has no group chats, so there are no groups to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Loads the signed-in user's groups into memory. Nobody here can create a group, so the set of
     * groups is always empty and nothing is loaded.
     */
    public void loadAllGroups() {
    }
}
