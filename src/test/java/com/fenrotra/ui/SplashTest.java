/*
 * Starts the app for the first time, accepts the service agreement, checks the stored acceptance
 * reads "true", then expects the login screen next.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;

import com.fenrotra.AppTestBase;
import com.fenrotra.ui.activity.FlashActivity;
import com.fenrotra.ui.activity.LoginActivity;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void firstStartShowsAgreementThenLogin() {
        FlashActivity flash = startApp();
        agreeToService();
        assertEquals("true", pref("isShowServiceAgreement"));
        next(flash, LoginActivity.class);
    }
}
