/*
 * Walks the login screen's flows under Robolectric: field checks and server messages on login,
 * registration with an SMS countdown, password recovery and WeChat login. Most steps fill fields
 * with setText, click a button, and read either the toast or the next started activity. The
 * register and forget screens hand phone and password back to the login screen as an activity
 * result. The tests deliver that result by hand and then log in with it. A successful login is
 * checked in the places the session lands: shared preferences, the memory cache, the chat helper,
 * the chat client and the session cookie the backend knows.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import backend.Store;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.helper.hxhelper.MyHelper;
import com.fenrotra.ui.activity.ForgetPasswordActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.RegisterActivity;
import com.fenrotra.utils.MemoryData;
import com.hyphenate.chat.EMClient;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, register, forgotten password, WeChat login, from the launcher. */
public class LoginFlowTest extends AppTestBase {

    @After
    public void resetRx() {
        // Removes the virtual clock that the register test installs as computation scheduler,
        // including when that test fails before its own reset.
        RxJavaPlugins.reset();
    }

    /** Clicks, then waits for the toast the click brings (on the main thread or from a network thread). */
    private String toastOf(Activity activity, int buttonId) {
        // Clears earlier toasts so the wait below cannot be met by a toast from a previous click.
        ShadowToast.reset();
        idle(); // lets ButterKnife take the next click
        activity.findViewById(buttonId).performClick();
        waitFor("a toast", () -> lastToast() != null);
        return lastToast();
    }

    /**
     * Sets both fields before each click, so each attempt starts from exactly the given values and
     * returns the toast it caused.
     */
    private String login(LoginActivity login, String phone, String password) {
        setText(login, R.id.login_phone, phone);
        setText(login, R.id.login_password, password);
        return toastOf(login, R.id.login_btn);
    }

    @Test
    public void loginChecksThenServerMessageThenMainWithSession() {
        Store.User u = user("13911110001", "阿明");
        LoginActivity login = toLogin();
        // Local checks come first: an empty phone and a ten-digit phone both fail the phone check.
        // The unregistered-phone and wrong-password toasts come back from the server.
        assertEquals("请输入您正确的手机号", login(login, "", "secret1"));
        assertEquals("请输入您正确的手机号", login(login, "1391111000", "secret1"));
        assertEquals("请输入密码", login(login, "13911110001", ""));
        assertEquals("该手机号未注册", login(login, "13911119999", "secret1"));
        assertEquals("密码错误", login(login, "13911110001", "wrong"));
        // After these failures the wait dialog is closed, no screen was started and no user id was
        // saved.
        assertFalse("wait dialog closed", ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("personalUuid"));

        // the chat server refusing: its message, the wait closed, the callback thread not kept
        String chatPassword = u.chatPassword;
        // An empty chat password makes the chat login fail after the app's own server has accepted
        // the phone and password.
        u.chatPassword = "";
        assertEquals("网络不好，请重新点击登录按钮...", login(login, "13911110001", "secret1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor("chat callback ended", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("EMClient-callback")));
        u.chatPassword = chatPassword;

        // The phone field still holds 13911110001 from the refused attempt. This click is followed
        // by the main screen, not by a toast.
        setText(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // The saved session is the user id and chat password in preferences and the nickname under
        // username. The same id appears in the memory cache, the chat helper and the chat client.
        assertEquals(u.uuid, pref("personalUuid"));
        assertEquals(u.chatPassword, pref("personalPassword"));
        assertEquals("阿明", pref("username"));
        assertEquals(u.uuid, MemoryData.getInstance().getPersonalInfoBean().getCode().getUuid());
        assertEquals(u.uuid, MyHelper.getInstance().getCurrentUserName());
        assertEquals(u.uuid, EMClient.getInstance().getCurrentUser());
        Set<String> cookies = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                .getStringSet("cookie", null);
        // Takes the value of the first stored cookie, so "SESSION=abc; Path=/" becomes "abc". The
        // store must map that token back to the same user.
        String token = cookies.iterator().next().replaceAll("^SESSION=([^;]*).*$", "$1");
        assertEquals(u.id, store.sessionUser(token).id);
    }

    @Test
    public void registerWithSmsCodeHandsPhoneAndPasswordBack() {
        // A virtual clock drives the countdown; it is installed as computation scheduler only once
        // the register screen is open.
        TestScheduler clock = new TestScheduler();
        LoginActivity login = toLogin();
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        setText(reg, R.id.rg_phone, "13911110002");
        reg.findViewById(R.id.rg_messagecode).performClick();
        Button codeButton = reg.findViewById(R.id.rg_messagecode);
        // Each poll advances one virtual second until the label changes. Ticks before the
        // countdown subscribes do nothing, as the test clock only runs tasks already scheduled.
        waitFor("countdown", () -> {
            if (!codeButton.getText().toString().equals("获取验证码")) {
                return true;
            }
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return false;
        });
        // The first tick shows the full 60 seconds and disables the button.
        assertEquals("(60秒)", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // Thirty more seconds take the label to 30. The next 31 run it past zero, re-enable the
        // button and change its text.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        idle();
        assertEquals("(30秒)", codeButton.getText().toString());
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        idle();
        assertEquals("再次获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());
        // Back to real schedulers, so the rest of the flow does not wait on the virtual clock.
        RxJavaPlugins.reset();

        // The store's last code for this phone is the one the server expects.
        setText(reg, R.id.rg_code, store.lastSmsCode("13911110002"));
        setText(reg, R.id.rg_password, "pw2222");
        setText(reg, R.id.rg_nickname, "小红");
        reg.findViewById(R.id.rg_woman).performClick();
        assertEquals("注册成功", toastOf(reg, R.id.sure_register));
        assertTrue(reg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        Store.User u = store.user("13911110002");
        assertEquals("小红", u.nickname);
        assertEquals("woman", u.gender);

        // Robolectric does not deliver activity results by itself. This call passes the register
        // screen's result to the login screen, which fills in the phone and password.
        shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        finished(reg);
        assertEquals("13911110002", text(login, R.id.login_phone));
        assertEquals("pw2222", text(login, R.id.login_password));
        login.findViewById(R.id.login_btn).performClick();
        next(login, MainActivity.class);
        assertEquals(u.uuid, pref("personalUuid"));
    }

    @Test
    public void registerChecksAndServerAnswers() {
        user("13911110003", "已注册");
        LoginActivity login = toLogin();
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity reg = next(login, RegisterActivity.class);
        setText(reg, R.id.rg_phone, "1391111000");
        assertEquals("请输入正确的手机号", toastOf(reg, R.id.rg_messagecode));
        setText(reg, R.id.rg_phone, "13911110003");
        assertEquals("该手机号已注册", toastOf(reg, R.id.rg_messagecode));
        // The refusal leaves the button label untouched, so no countdown started.
        assertEquals("获取验证码", text(reg, R.id.rg_messagecode));

        setText(reg, R.id.rg_phone, "13911110004");
        setText(reg, R.id.rg_code, "123");
        // A three-digit code fails locally, while four digits pass on to the next check.
        assertEquals("请输入正确的验证码", toastOf(reg, R.id.sure_register));
        setText(reg, R.id.rg_code, "1234");
        assertEquals("请输入密码", toastOf(reg, R.id.sure_register));
        // A two-letter password is accepted by this check.
        setText(reg, R.id.rg_password, "pw");
        assertEquals("请输入昵称", toastOf(reg, R.id.sure_register));
        setText(reg, R.id.rg_nickname, "新人");
        assertEquals("请选择性别", toastOf(reg, R.id.sure_register));
        reg.findViewById(R.id.rg_man).performClick();
        // Every field passes, yet no code was requested for 13911110004, so registration is
        // refused and no account appears.
        assertEquals("请先获取验证码", toastOf(reg, R.id.sure_register));
        assertFalse(reg.isFinishing());
        assertNull(store.user("13911110004"));
    }

    @Test
    public void forgottenPasswordResetThenNewPasswordLogsIn() {
        Store.User u = user("13911110005", "阿强");
        LoginActivity login = toLogin();
        login.findViewById(R.id.login_forget).performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        setText(forget, R.id.forget_phone, "13911110006");
        assertEquals("该手机号未注册", toastOf(forget, R.id.get_messagecode));
        setText(forget, R.id.forget_phone, "13911110005");
        forget.findViewById(R.id.get_messagecode).performClick();
        // The button turning into a seconds countdown shows that the code request succeeded.
        waitFor("countdown", () -> text(forget, R.id.get_messagecode).endsWith("秒)"));
        assertFalse(forget.findViewById(R.id.get_messagecode).isEnabled());
        String code = store.lastSmsCode("13911110005");

        // A code sure to differ from the sent one, which the server refuses.
        setText(forget, R.id.forget_mescode, code.equals("0000") ? "1111" : "0000");
        setText(forget, R.id.new_password, "newpw9");
        assertEquals("验证码错误", toastOf(forget, R.id.forget_submit));
        setText(forget, R.id.forget_mescode, code);
        // With the right code, an empty new password is caught.
        setText(forget, R.id.new_password, "");
        assertEquals("请输入您的新密码", toastOf(forget, R.id.forget_submit));
        setText(forget, R.id.new_password, "newpw9");
        assertEquals("密码找回成功", toastOf(forget, R.id.forget_submit));
        // u is the store's own user record, so the reset password shows on it directly.
        assertEquals("newpw9", u.password);
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());

        // Hands the forget screen's result to the login screen, as for registration.
        shadowOf(login).receiveResult(forget.getIntent(), shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        finished(forget);
        assertEquals("13911110005", text(login, R.id.login_phone));
        assertEquals("newpw9", text(login, R.id.login_password));
        login.findViewById(R.id.login_btn).performClick();
        next(login, MainActivity.class);
        assertEquals(u.uuid, pref("personalUuid"));
    }

    @Test
    public void wechatLoginSaysWechatIsMissingAndClosesTheWait() {
        LoginActivity login = toLogin();
        // The test device has no WeChat client, so the click ends in this toast.
        assertEquals("您还未安装微信客户端", toastOf(login, R.id.login_wx));
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait shown for the click is a ProgressDialog and is closed again; nothing is started
        // and the login screen stays open.
        assertTrue(wait instanceof android.app.ProgressDialog);
        assertFalse(wait.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
