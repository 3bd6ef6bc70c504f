/*
 * Logs in to the main screen, then checks its tab bar labels and which tab fragment shows as tabs
 * are clicked and RxBus codes are sent. shownTab() looks up the five fragments by tag and fails if
 * any is missing or more than one is visible. Each wait on it therefore also checks that switching
 * hides the previous tab.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The main screen's five tabs, tab switching, RxBus 10010 and 10012. */
public class MainScreenTest extends AppTestBase {

    private static final String[] TAGS = {"meet", "fate", "courtship", "message", "mine"};

    /** The one tab fragment that is shown, checking that all five exist. */
    private static String shownTab(MainActivity main) {
        // Stays null when all five are hidden, which makes the waits below fail.
        String shown = null;
        for (String tag : TAGS) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull(tag, f);
            if (!f.isHidden()) {
                assertEquals("only one tab shown", null, shown);
                shown = tag;
            }
        }
        return shown;
    }

    @Test
    public void fiveTabsSwitchAndBusCodes() {
        user("13910060001", "小六");
        MainActivity main = loginToMain("13910060001", "secret1");
        // shownTab asserts that all five tags exist, so the test first waits until mine has been
        // added.
        waitFor("tabs", () -> main.getSupportFragmentManager().findFragmentByTag("mine") != null);
        assertEquals(Arrays.asList("遇见", "缘分", "求爱", "消息", "我的"),
                texts((View) main.findViewById(R.id.tab_meet).getParent(), new ArrayList<>()));
        assertEquals("meet", shownTab(main));

        main.findViewById(R.id.tab_courtship).performClick();
        waitFor("courtship tab", () -> "courtship".equals(shownTab(main)));
        main.findViewById(R.id.tab_message).performClick();
        waitFor("message tab", () -> "message".equals(shownTab(main)));

        // what the fate tab's upload prompt sends: the mine tab opens and shows the user
        RxBus.get().send(10010, Integer.valueOf(4));
        waitFor("mine tab", () -> "mine".equals(shownTab(main)));
        // The mine tab shows the logged-in nickname somewhere in the window.
        waitFor("mine shows the user", () -> texts(main.getWindow().getDecorView(), new ArrayList<>()).contains("小六"));

        main.findViewById(R.id.tab_meet).performClick();
        waitFor("meet tab", () -> "meet".equals(shownTab(main)));

        // password changed: the main screen closes
        assertFalse(main.isFinishing());
        RxBus.get().send(10012);
        waitFor("main finished", main::isFinishing);
    }
}
