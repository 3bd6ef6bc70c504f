/*
 * Drives the courtship list end to end against the store and, on its own, binds CourtShipAdapter
 * to a bare list to check the fold toggle. The end-to-end test seeds people, logs in, opens the
 * tab, then walks folding, pull-to-refresh, paging and opening a profile in that order, each step
 * relying on the rows the step before left. The list field is shared with row, which scrolls a
 * position into view before reading its holder, so it must be set before row is called.
 */
package com.fenrotra.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.adapter.CourtShipAdapter;
import com.fenrotra.model.bean.CourtShipBean;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.PersonShowActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The courtship tab. Real text layout (native graphics), so line counts are real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourtShipTest extends AppTestBase {

    /** About ten lines on a phone-wide row. */
    static final String LONG = new String(new char[12]).replace("\0", "我喜欢安静的周末,也喜欢说走就走的旅行。");

    /**
     * Set by each test before any call to row, which reads it.
     */
    private RecyclerView list;

    @Test
    public void listFoldsRefreshesPagesAndOpensProfile() {
        // Nine short ideas, then 人10 with the long one; the top row checked below is 人10.
        for (int i = 1; i <= 9; i++) {
            person(i, "你好");
        }
        person(10, LONG);
        store.createUser("13920000099", "secret1", "我", "man", "1990-01-01", 1101, "Unmarried", "Master", LONG, "me");
        MainActivity main = loginToMain("13920000099", "secret1");
        main.findViewById(R.id.tab_courtship).performClick();
        list = main.findViewById(R.id.courtship_list);
        // One full page of ten rows.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);

        View top = row(0);
        assertEquals("人10", text(top, R.id.courtship_name));
        // LONG runs to about ten lines, so exactly 3 lines means the idea starts folded.
        assertEquals(3, ((TextView) top.findViewById(R.id.courtship_idea)).getLineCount());
        assertEquals("全文", text(top, R.id.tv_expand_or_fold));
        top.findViewById(R.id.tv_expand_or_fold).performClick();
        idle();
        assertTrue(((TextView) top.findViewById(R.id.courtship_idea)).getLineCount() > 3);
        assertEquals("收起", text(top, R.id.tv_expand_or_fold));

        person(11, "你好");
        person(12, "你好");
        View refreshLayout = main.findViewById(R.id.courtship_refreshLayout);
        // A pull down starting 10 px from the top refreshes; the two new people should come first.
        drag(refreshLayout, 10, 20);
        waitFor("refreshed", () -> "人12".equals(text(row(0), R.id.courtship_name)));
        // The refresh replaces the rows with a fresh first page instead of adding to them, so the
        // count stays 10.
        assertEquals(10, list.getAdapter().getItemCount());

        person(13, "你好"); // shifts the next page by one: 人3 comes again and is not listed twice
        list.scrollBy(0, 100000);
        // After the refresh the rows are 人12 down to 人3; with 人13 added the second page starts at
        // 人3 again, so only 人2 and 人1 are new: 10 + 2 = 12.
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("人1", text(row(11), R.id.courtship_name));
        drag(refreshLayout, refreshLayout.getHeight() - 10, -20); // at the end already: a drag up
        waitFor("end", () -> "已经到底了".equals(lastToast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 0 is 人12 from the refresh, so the profile must carry 人12's store id as a string.
        row(0).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonShowActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(store.user("13920000012").id), profile.getStringExtra("personalId"));
    }

    /** The fold rules on their own: short text has no toggle, the state is kept by id over rebinds. */
    @Test
    public void foldStateIsKeptPerPerson() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<CourtShipBean.CodeBean.DataBean> data = new ArrayList<>();
        data.add(bean("7", LONG));
        data.add(bean("8", "你好"));
        data.add(bean(null, LONG)); // no id: its fold state is kept all the same
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CourtShipAdapter(activity, data));
        activity.setContentView(list);
        idle();

        // The short idea fits in three lines, so its toggle is hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_expand_or_fold).getVisibility());
        row(0).findViewById(R.id.tv_expand_or_fold).performClick();
        data.add(0, data.remove(1)); // the rows swap: each is bound again in the other's holder
        list.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_expand_or_fold).getVisibility());
        // Row 1 now binds id 7, expanded before the swap, so the expansion followed the id and not
        // the holder.
        assertEquals("收起", text(row(1), R.id.tv_expand_or_fold));
        assertTrue(((TextView) row(1).findViewById(R.id.courtship_idea)).getLineCount() > 3);
        row(1).findViewById(R.id.tv_expand_or_fold).performClick();
        // Read with no idle after the click, so folding takes effect during the click itself.
        assertEquals(3, ((TextView) row(1).findViewById(R.id.courtship_idea)).getLineCount());
        assertEquals("全文", text(row(1), R.id.tv_expand_or_fold));
        // The id-less row stays folded: toggling id 7 left it alone.
        assertEquals("全文", text(row(2), R.id.tv_expand_or_fold));
    }

    private void person(int n, String idea) {
        // n is padded to two digits, so person 3 gets phone 13920000003 and nickname 人3.
        store.createUser(String.format("139200000%02d", n), "secret1", "人" + n, "woman", "1992-01-01", 1101,
                "Unmarried", "Master", idea, "k" + n);
    }

    private static CourtShipBean.CodeBean.DataBean bean(String id, String idea) {
        CourtShipBean.CodeBean.DataBean bean = new CourtShipBean.CodeBean.DataBean();
        bean.setId(id);
        bean.setIdea(idea);
        return bean;
    }

    /** The row of an adapter position, scrolled into view and laid out. */
    private View row(int position) {
        list.scrollToPosition(position);
        idle();
        // Null when no holder is laid out for that position, which callers then dereference.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
