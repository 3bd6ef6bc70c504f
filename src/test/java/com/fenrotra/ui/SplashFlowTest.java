/*
 * Starts the splash screen under different network and stored-login states: the no-network dialog
 * and its two buttons, network changes that reopen or close it and then bring up the agreement,
 * declining the agreement, a stale stored session that is cleared before login, and a valid
 * session that logs in, counts down and can be skipped. network() sets Robolectric's active
 * network, broadcasts CONNECTIVITY_ACTION so the splash reacts, then idles. text(Dialog) flattens
 * a dialog's texts for contains checks and failure messages.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import backend.Store;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.api.Constant;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.helper.hxhelper.MyHelper;
import com.fenrotra.ui.activity.FlashActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen beyond SplashTest: the network dialog, declining, a stale session, countdown and skip. */
public class SplashFlowTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void network(NetworkInfo info) {
        // The active network is changed first, so the splash reads the new state when the
        // broadcast reaches it.
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static String text(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView(), new ArrayList<>()).toString();
    }

    @Test
    public void offlineDialogSettingsThenOnlineAgreementDeclineCloses() {
        // The default online network is saved so it can be broadcast again later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network before the start makes the splash open its network dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        FlashActivity flash = startApp();
        Dialog net = ShadowDialog.getLatestDialog();
        assertTrue(net.isShowing());
        assertTrue(text(net), text(net).contains("当前网络不可用，请设置后重试！"));
        // The settings button opens Wi-Fi settings and closes the dialog.
        net.findViewById(R.id.dialog_negative).performClick(); // 去设置
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(flash).getNextStartedActivity().getAction());
        assertFalse(net.isShowing());

        // Still offline, the broadcast shows the same dialog again; going online closes it and a
        // separate agreement dialog follows.
        network(null);
        assertTrue(net.isShowing());
        network(online);
        assertFalse(net.isShowing());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotSame(net, agreement);
        assertTrue(text(agreement), text(agreement).contains("服务协议和隐私政策"));
        // Skip stays disabled while the agreement is still unanswered.
        assertFalse(flash.findViewById(R.id.ll_skip).isEnabled());
        // Declining closes the splash, stores no acceptance (pref stays "") and starts no further
        // screen.
        agreement.findViewById(R.id.dialog_negative).performClick(); // 暂不使用
        idle();
        assertFalse(agreement.isShowing());
        assertTrue(flash.isFinishing());
        assertEquals("", pref("isShowServiceAgreement"));
        assertNull(shadowOf(flash).getNextStartedActivity());
    }

    @Test
    public void offlineQuitClosesTheSplash() {
        shadowOf(cm).setActiveNetworkInfo(null);
        FlashActivity flash = startApp();
        // The positive button quits: the splash finishes and its dialog closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick(); // 退出
        assertTrue(flash.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staleStoredSessionIsClearedAndLeadsToLogin() {
        // Agreement accepted and login values stored, but no session cookie exists for this user.
        Store.User u = user("13922220001", "旧会话");
        SpUtils.putString(app, "isShowServiceAgreement", "true");
        SpUtils.putString(app, "personalUuid", u.uuid);
        SpUtils.putString(app, "personalPassword", u.chatPassword);
        // the server out of reach: the countdown still leads to login, the stored login stays
        String url = System.getProperty("server.url");
        // Nothing listens on port 1 of the loopback address, so every request fails; the stored
        // login is then kept, and the URL is put back afterwards.
        System.setProperty("server.url", "http://127.0.0.1:1");
        next(startApp(), LoginActivity.class);
        assertEquals(u.uuid, pref("personalUuid"));
        System.setProperty("server.url", url);

        // This time the server is reached, but without a session cookie it refuses the profile, so
        // the stored uuid, password and cached profile are cleared.
        FlashActivity flash = startApp(); // no session cookie: the server refuses the profile
        // A further connectivity broadcast must not start a second login flow.
        network(cm.getActiveNetworkInfo()); // a second broadcast starts nothing more
        next(flash, LoginActivity.class);
        assertEquals("", pref("personalUuid"));
        assertEquals("", pref("personalPassword"));
        assertNull(MemoryData.getInstance().getPersonalInfoBean().getCode());
        // Waits past every countdown so that any late second start of the login screen would show
        // up.
        long end = System.currentTimeMillis() + 3000; // past the countdowns' end
        waitFor("countdown end", () -> System.currentTimeMillis() > end);
        assertNull("one login screen", shadowOf(flash).getNextStartedActivity());
    }

    @Test
    public void storedSessionLogsInCountsDownAndSkipOpensMainOnce() {
        Store.User u = user("13922220002", "老用户");
        // what an earlier login left behind: the session cookie, the uuid and the chat password
        RetrofitCreateHelper.createApi(Constant.class, "https://app.meetapp.example").getLogin(u.phone, "secret1").blockingFirst();
        SpUtils.putString(app, "isShowServiceAgreement", "true");
        SpUtils.putString(app, "personalUuid", u.uuid);
        SpUtils.putString(app, "personalPassword", u.chatPassword);
        // Clearing the cached profile and chat user name makes the values checked later come from
        // this start alone.
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        MyHelper.getInstance().setCurrentUserName("");

        FlashActivity flash = startApp();
        // The test expects the automatic login to have filled in the profile and chat user by the
        // time the countdown shows 2.
        waitFor("countdown 2", () -> "2".equals(text(flash, R.id.tv_count_down)));
        assertEquals("老用户", MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname());
        assertEquals(u.uuid, MyHelper.getInstance().getCurrentUserName());
        assertTrue(flash.findViewById(R.id.ll_skip).isEnabled());
        // Skip opens the main screen at once and finishes the splash.
        flash.findViewById(R.id.ll_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flash.isFinishing());
        // Waits past the countdown's end to show it does not also open main a second time.
        long end = System.currentTimeMillis() + 1800; // past the countdown's end
        waitFor("countdown end", () -> System.currentTimeMillis() > end);
        assertNull("the countdown opens no second screen", shadowOf(flash).getNextStartedActivity());
        assertEquals(u.uuid, pref("personalUuid"));
    }
}
