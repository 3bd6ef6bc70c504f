package com.fenrotra.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; gives the application Context to code without one.
 */
public class GlobalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
