/*
 * Base for the app's Robolectric tests. Before each test it starts a backend in this process on a
 * free port and points the app at it through the server.url system property; after each test it
 * tears down every activity it launched, newest first, and stops that backend. Helpers drive the
 * app as the system and a user would: launch records each ActivityController, next waits for a
 * started intent and launches it, and finished completes a finished activity's life. The rest read
 * toasts, dialogs, pickers and view texts or make touch input, calling idle() so that work posted
 * to the paused main looper runs.
 */
package com.fenrotra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.fenrotra.ui.activity.FlashActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the stand-in backend started in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected Store store;
    /**
     * Holds every controller launch made, in launch order; stopAll walks it backwards and
     * finished() looks activities up in it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        // Port 0 lets the server pick a free port, which port() reads back to build the URL.
        server = BackendServer.start(0);
        store = server.store();
        System.setProperty("server.url", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopAll() {
        // Goes newest first, so an activity is torn down before the ones beneath it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        // Runs work posted during teardown while the backend is still up.
        idle();
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds, while the network threads do their work. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // The 15 s deadline is polled every 20 ms plus the idle time, so there are roughly at most
        // 750 checks.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Running the looper first lets callbacks posted by the network threads update the
            // views before the condition reads them.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        // setup() takes the activity through create, start, post-create and resume to visible, so
        // its views are ready on return.
        return controller.setup().get();
    }

    /** Starts the app from its launcher activity, as the system does, and reports the network. */
    protected FlashActivity startApp() {
        FlashActivity flash = launch(FlashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Tells receivers that connectivity changed; idle then delivers the broadcast and whatever
        // it posts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        return flash;
    }

    /** Waits until the activity starts another one, then launches that one as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // A one-element array lets the lambda hand out the intent it consumed.
        // getNextStartedActivity removes each intent it returns, so the intent can be read only
        // once.
        final Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Compares full class names and fails with the component that was actually started.
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but started " + started[0].getComponent());
        }
        // The old screen is completed first if it called finish(), as the system would do before
        // the new one shows.
        finished(from);
        return launch(expected, started[0]);
    }

    /** Takes an activity that called finish() through the rest of its life, as the system does. */
    protected void finished(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            // Only a finishing activity that is not yet destroyed is advanced, so calling this
            // twice, or on a live activity, does nothing.
            if (controller.get() == activity && activity.isFinishing() && !activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected void agreeToService() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("agreement dialog", dialog);
        dialog.findViewById(R.id.dialog_positive).performClick();
        idle();
    }

    /** A user made through the server's store, as an operator would. */
    protected Store.User user(String phone, String nickname) {
        // Every such user gets the password secret1, which callers of the login helpers pass. The
        // avatar is built from the phone, so it differs for each user.
        return store.createUser(phone, "secret1", nickname, "man", "1990-05-03", 1101, "Unmarried", "Undergraduate",
                "喜欢爬山", "avatar-" + phone);
    }

    /** From the first start of the launcher, past the agreement, to the login screen. */
    protected LoginActivity toLogin() {
        FlashActivity flash = startApp();
        agreeToService();
        return next(flash, LoginActivity.class);
    }

    /** From the launcher through the login screen to the main screen. */
    protected MainActivity loginToMain(String phone, String password) {
        LoginActivity login = toLogin();
        setText(login, R.id.login_phone, phone);
        setText(login, R.id.login_password, password);
        login.findViewById(R.id.login_btn).performClick();
        return next(login, MainActivity.class);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String pref(String key) {
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The message of the CommomDialog on top. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), R.id.dialog_content);
    }

    /** Sets the shown picker's columns (NumberPickers, or the DatePicker's year, month, day) and presses 确定. */
    protected static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("picker shown", dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        List<View> columns = new ArrayList<>();
        pickers(root, columns);
        // A DatePicker is one column set from the first three values: year, zero-based month (as
        // Android's updateDate takes it) and day. Otherwise each value goes to the NumberPicker at
        // the same index, in the depth-first order pickers() found them.
        if (columns.get(0) instanceof DatePicker) {
            ((DatePicker) columns.get(0)).updateDate(values[0], values[1], values[2]);
        } else {
            for (int i = 0; i < values.length; i++) {
                ((NumberPicker) columns.get(i)).setValue(values[i]);
            }
        }
        // The confirm button is found by its tag, not by an id.
        root.findViewWithTag("submit").performClick();
        idle();
    }

    private static void pickers(View v, List<View> out) {
        // A hidden view and its whole subtree are skipped, so only the columns the user sees are
        // counted.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof NumberPicker || v instanceof DatePicker) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger dragging from y by 20 steps of step pixels (positive: down), e.g. a pull to refresh. */
    protected static void drag(View layout, float y, float step) {
        // Touches run down the horizontal middle of the view.
        float x = layout.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 20; i++) {
            // Example: y 100 with step 10 ends at 300 after 20 moves. The moves are stamped 0 to
            // 380 ms after the down, and the up comes at 500 ms.
            y += step;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Every text a view tree shows, in order. */
    public static List<String> texts(View view, List<String> out) {
        // Hidden views and all their children are left out, and a TextView with empty text adds
        // nothing. The list therefore holds the visible non-empty texts in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
