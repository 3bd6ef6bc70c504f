package com.fenrotra.base;

/**
 * View side of an activity. Both methods may be called off the main thread.
 */
public interface IBaseActivity {

    void showWaitDialog(String msg);

    void hideWaitDialog();
}
