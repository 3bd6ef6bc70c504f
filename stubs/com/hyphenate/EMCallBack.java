/*
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMCallBack (not served by any
 * registry): the callback the chat client calls when an asynchronous call ends.
 */
package com.hyphenate;

/**
 * Called by the chat client on one of its own background threads, never on the main thread.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
