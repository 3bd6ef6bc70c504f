/*
 * Checks the meet list's filter drawer against a backend seeded with people who differ in age,
 * city, marriage and education. A VIP can filter by all of these, the filter survives a restart,
 * and reset clears it. A non-VIP is sent to membership for city, marriage and education but may
 * filter by age, and an end age below the start is refused. The last test checks that paging still
 * works after reset and search, once the drawer has closed. Lists are compared by names in shown
 * order, latest created first.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.utils.SpUtils;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;

/** The meet filter drawer, its VIP gate, the saved filter, reset and the age check. */
public class MeetFilterTest extends AppTestBase {

    /** Five people whom the filters tell apart (东城区 = 1101, 黄浦区 = 3101). */
    private void people() {
        // Created in this order, so the unfiltered list shows them reversed: 戊, 丁, 丙, 乙, 甲.
        person("13910080001", "甲", 25, 1101, "Unmarried", "Undergraduate");
        person("13910080002", "乙", 40, 1101, "Unmarried", "Undergraduate");
        person("13910080003", "丙", 25, 3101, "Unmarried", "Undergraduate");
        person("13910080004", "丁", 19, 1101, "Unmarried", "Undergraduate");
        person("13910080005", "戊", 28, 1101, "Divorce", "College");
    }

    private void person(String phone, String name, int age, int city, String marry, String education) {
        // The birthday falls one day past the given number of years, so each person is exactly the
        // given age today and never one short on the day itself.
        store.createUser(phone, "secret1", name, "woman", LocalDate.now().minusYears(age).minusDays(1).toString(),
                city, marry, education, "", "avatar-" + phone);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Lets the click's work run before the next step reads the screen.
        idle();
    }

    private void waitForList(MainActivity main, String... names) {
        RecyclerView list = main.findViewById(R.id.meetlist_ry);
        // Waits until the shown names equal the given ones, in the same order.
        waitFor(Arrays.toString(names), () -> MeetTest.names(list).equals(Arrays.asList(names)));
    }

    @Test
    public void vipFiltersByCityAndAgeKeepsItAfterRestartAndResets() {
        people();
        store.createUser("13910080000", "secret1", "会员", "man");
        // Membership lasts far beyond the test, so the VIP filters are open.
        store.makeVip("13910080000", "2099-01-01 00:00:00");
        MainActivity main = loginToMain("13910080000", "secret1");
        waitForList(main, "戊", "丁", "丙", "乙", "甲");

        click(main, R.id.screen_btn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_screen).getVisibility());
        click(main, R.id.ll_live_item);
        pick(0, 0); // 北京 东城区
        click(main, R.id.ll_agestart_item);
        pick(1); // 20
        click(main, R.id.ll_ageend_item);
        pick(11); // 30
        assertEquals(Arrays.asList("东城区", "20", "30"), Arrays.asList(text(main, R.id.live_screen),
                text(main, R.id.start_age), text(main, R.id.end_age)));
        click(main, R.id.search_result);
        // 东城区 with ages 20 to 30 keeps 甲 (25) and 戊 (28). 乙 is 40, 丙 lives in 黄浦区 and 丁 is 19.
        waitForList(main, "戊", "甲");
        assertEquals("已筛选", text(main, R.id.screentext));
        // pulling refreshes the filtered list
        person("13910080006", "己", 22, 1101, "Unmarried", "College");
        // 己, aged 22 and in 东城区, matches, and the pull brings it to the top without reopening the
        // drawer.
        drag(main.findViewById(R.id.meet_refreshLayout), 10, 20);
        waitForList(main, "己", "戊", "甲");

        // the next start restores the filter, in the drawer and in the list
        MainActivity again = next(startApp(), MainActivity.class);
        waitForList(again, "己", "戊", "甲");
        View root = again.getWindow().getDecorView();
        assertEquals("已筛选", text(root, R.id.screentext));
        assertEquals(Arrays.asList("东城区", "20", "30"),
                Arrays.asList(text(root, R.id.live_screen), text(root, R.id.start_age), text(root, R.id.end_age)));

        // marriage and education narrow it further
        click(again, R.id.screen_btn);
        click(again, R.id.ll_marry_item);
        pick(0); // 未婚
        click(again, R.id.search_result);
        // 未婚 drops 戊, whose status is Divorce.
        waitForList(again, "己", "甲");
        click(again, R.id.ll_education_item);
        pick(0); // 大专
        click(again, R.id.search_result);
        // 大专 keeps only 己, the one College entry left.
        waitForList(again, "己");

        // reset brings everybody back and forgets the saved filter
        click(again, R.id.reset_content);
        click(again, R.id.search_result);
        waitForList(again, "己", "戊", "丁", "丙", "乙", "甲");
        assertEquals("筛选", text(root, R.id.screentext));
        // The default x tells a missing key apart from one cleared to an empty string.
        assertEquals("", SpUtils.getString(again, "meetScreenContent", "x"));
    }

    @Test
    public void nonVipGoesToMembershipButFiltersByAgeAndEndBelowStartIsRefused() {
        people();
        store.createUser("13910080010", "secret1", "普通", "man");
        MainActivity main = loginToMain("13910080010", "secret1");
        waitForList(main, "戊", "丁", "丙", "乙", "甲");

        click(main, R.id.screen_btn);
        // Non-VIPs see live_show in place of the city picker.
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_show).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.live_screen).getVisibility());
        for (int id : new int[]{R.id.ll_live_item, R.id.ll_marry_item, R.id.ll_education_item}) {
            click(main, id);
            // Each locked item starts the membership screen instead of opening a picker.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(RechargeMemberActivity.class.getName(), started.getComponent().getClassName());
        }

        click(main, R.id.ll_ageend_item);
        pick(11); // 30
        click(main, R.id.search_result);
        // With only an end age of 30, 乙 at 40 drops and 丁 at 19 stays, since no start age is set.
        waitForList(main, "戊", "丁", "丙", "甲");
        assertEquals("已筛选", text(main, R.id.screentext));

        click(main, R.id.screen_btn);
        click(main, R.id.ll_agestart_item);
        pick(16); // 35, above the end age 30
        click(main, R.id.search_result);
        // The search is refused with a toast, and the list keeps the earlier filter.
        assertEquals("结束年龄请小于起始年龄", lastToast());
        waitForList(main, "戊", "丁", "丙", "甲");

        // the last age entry, 不限, sets no lower limit
        click(main, R.id.ll_agestart_item);
        pick(80);
        click(main, R.id.search_result);
        waitForList(main, "戊", "丁", "丙", "甲");
        // No lower age limit is saved, and the list matches the end-age-only result above.
        assertFalse(SpUtils.getString(main, "meetScreenContent", "").contains("不限"));
    }

    /** Reset and search load the first page once, though the drawer closes before the answer, so paging goes on. */
    @Test
    public void resetThenSearchStillPages() {
        for (int i = 10; i <= 21; i++) {
            person("139100800" + i, "人" + i, 30, 1101, "Unmarried", "College");
        }
        store.createUser("13910080030", "secret1", "普通", "man");
        MainActivity main = loginToMain("13910080030", "secret1");
        RecyclerView list = main.findViewById(R.id.meetlist_ry);
        // Twelve people match, but the first page holds ten.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        DrawerLayout drawer = main.findViewById(R.id.slide_drawer);
        click(main, R.id.screen_btn);
        drawer.openDrawer(GravityCompat.END, false); // the slide ends (nothing draws frames here)
        click(main, R.id.reset_content);
        main.findViewById(R.id.search_result).performClick();
        drawer.closeDrawer(GravityCompat.END, false); // closed before the answer comes
        long end = System.currentTimeMillis() + 1500; // the answers land
        // Waits a fixed 1.5 seconds of real time, since there is no view change to watch for.
        waitFor("answers", () -> System.currentTimeMillis() > end);
        // Scrolling far down asks for the next page, and the two remaining people bring the count
        // to twelve.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
