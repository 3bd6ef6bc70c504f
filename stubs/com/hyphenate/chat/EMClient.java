/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient (not served by any
 * registry): signs a user in and out in memory and hands out the group and chat managers. The chat
 * server is a sign-in service that is not rebuilt here: any non-empty name and password sign in.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** Error codes reported to EMCallBack.onError. */
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    /** The signed-in user name, null when nobody is signed in. */
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in on a background thread and reports the result there, as the real client does.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(ERROR_INVALID_USER_NAME, "username is empty");
                    return;
                }
                if (password == null || password.isEmpty()) {
                    callback.onError(ERROR_INVALID_PASSWORD, "password is empty");
                    return;
                }
                currentUser = username;
                callback.onSuccess();
            }
        });
    }

    /**
     * Signs out at once. The conversations stay kept for the user's next sign-in in this process.
     */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    /**
     * Signs out on a background thread and reports it there.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callback.onSuccess();
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * One thread per call, so a slow callback does not hold up later ones.
     */
    private static void runInBackground(Runnable task) {
        Thread thread = new Thread(task, "EMClient-callback");
        thread.setDaemon(true);
        thread.start();
    }
}
