/*
 * Walks the app as a user would, against a backend that is already running: it skips the base
 * class's in-process server, so server.url must be given. Each screen or showing dialog it reaches
 * is printed as its visible texts and, when laid out, saved as a numbered PNG. The login and the
 * tab tour run only when a phone property is set.
 */
package com.fenrotra;


import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenrotra.ui.activity.FlashActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the README's start command. Starts the app from its launcher intent against the
 * backend at -Dserver.url, prints what each screen it reaches shows and writes a PNG of it to
 * target/screens. With -Dphone and -Dpassword it logs in and visits the five tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour extends AppTestBase {

    private int shots;

    /**
     * With this override no server is made, so server and store stay null and stopAll skips
     * stopping one.
     */
    @Override
    public void startServer() {
        if (System.getProperty("server.url") == null) {
            throw new IllegalStateException("start the backend and pass -Dserver.url=http://127.0.0.1:PORT");
        }
    }

    @Test
    public void tour() throws Exception {
        FlashActivity flash = startApp();
        show(flash, null);
        show(flash, ShadowDialog.getLatestDialog());
        agreeToService();
        LoginActivity login = next(flash, LoginActivity.class);
        show(login, null);
        String phone = System.getProperty("phone");
        if (phone == null) {
            return;
        }
        setText(login, R.id.login_phone, phone);
        setText(login, R.id.login_password, System.getProperty("password", ""));
        login.findViewById(R.id.login_btn).performClick();
        MainActivity main = next(login, MainActivity.class);
        int[] tabs = {R.id.tab_meet, R.id.tab_fate, R.id.tab_courtship, R.id.tab_message, R.id.tab_mine};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // Each tab gets 30 rounds of a 50 ms sleep plus an idle, about 1.5 s, for its network
            // data to arrive and be posted.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(50);
                idle();
            }
            show(main, null);
        }
    }

    private void show(Activity activity, Dialog dialog) throws Exception {
        // A showing dialog is captured instead of the activity window. A dismissed or null dialog
        // falls back to the window.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog)");
        System.out.println("== " + name + ": " + String.join(" | ", texts(root, new ArrayList<String>())));
        // A view that was never laid out has zero size and cannot back a bitmap, so only the text
        // line is printed for it.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // The counter orders the files. For example, the flash dialog as the second shot
            // becomes 2-FlashActivity-dialog.png.
            File png = new File(dir, (++shots) + "-" + name.replace(" (dialog)", "-dialog") + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png.getPath());
        }
    }
}
