package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;

import com.fenrotra.AppTestBase;
import com.fenrotra.ui.activity.FlashActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.utils.SpUtils;

import org.junit.Test;

public class SplashTest extends AppTestBase {

    @Test
    public void firstStartShowsAgreementThenLogin() {
        FlashActivity flash = startApp();
        agreeToService();
        assertEquals("true", SpUtils.getString(flash, "isShowServiceAgreement", ""));
        next(flash, LoginActivity.class);
    }

    @Test
    public void loginReachesMainAndNextStartSkipsLogin() {
        user("13900000001", "小明");
        loginToMain("13900000001", "secret1");
        FlashActivity again = startApp();
        next(again, com.fenrotra.ui.activity.MainActivity.class);
    }
}
