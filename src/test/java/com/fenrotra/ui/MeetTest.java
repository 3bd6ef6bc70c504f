package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Store;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.PersonShowActivity;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The meet tab's two-column list, paging on scroll, pull to refresh, tap to the profile. */
public class MeetTest extends AppTestBase {

    /** The names the list holds, in order, read through the adapter's own item views. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            out.add(text(holder.itemView, R.id.meet_name));
        }
        return out;
    }

    @Test
    public void listPagesOnScrollRefreshesAndOpensProfile() {
        Store.User me = user("13910070000", "我自己");
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            user("139100701" + String.format("%02d", i), "会员" + i);
            all.add(0, "会员" + i); // the server lists the newest first
        }
        MainActivity main = loginToMain(me.phone, "secret1");
        RecyclerView list = main.findViewById(R.id.meetlist_ry);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(all.subList(0, 10), names(list));

        // two per row: the first two cards side by side, the third below them
        waitFor("laid out", () -> list.getChildCount() > 2);
        View a = list.getChildAt(0), b = list.getChildAt(1), c = list.getChildAt(2);
        assertEquals(a.getTop(), b.getTop());
        assertTrue(b.getLeft() >= a.getRight());
        assertEquals(a.getLeft(), c.getLeft());
        assertTrue(c.getTop() >= a.getBottom());

        // the first card shows the person as the server has them
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        int age = Period.between(LocalDate.of(1990, 5, 3), LocalDate.now()).getYears();
        assertEquals(Arrays.asList("东城区", "会员24", age + "岁·本科·未婚"), texts(first, new ArrayList<>()));

        // scrolling down asks for the next pages; someone joining meanwhile shifts the server's
        // pages by one, and the card seen already is not shown twice
        user("13910070200", "新来的");
        list.scrollBy(0, 4000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 19);
        list.scrollBy(0, 4000);
        waitFor("third page", () -> list.getAdapter().getItemCount() == 24);
        assertEquals(all, names(list));
        list.scrollBy(0, 4000);
        waitFor("end of the list", () -> "已经到底了".equals(lastToast()));
        assertEquals(24, list.getAdapter().getItemCount());

        // pull to refresh: page 1 again, with the newcomer first
        list.scrollToPosition(0);
        idle();
        SmartRefreshLayout refresh = main.findViewById(R.id.meet_refreshLayout);
        drag(refresh, 10, 20);
        waitFor("refreshed", () -> list.getAdapter().getItemCount() == 10 && "新来的".equals(names(list).get(0)));
        assertEquals(all.subList(0, 9), names(list).subList(1, 10));
        assertFalse(refresh.isRefreshing());

        // a tap opens that person's profile
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.meet_item_ll).performClick();
        PersonShowActivity show = next(main, PersonShowActivity.class);
        assertEquals(String.valueOf(store.user("13910070124").id), show.getIntent().getStringExtra("personalId"));
        waitFor("profile shown", () -> "会员24".equals(text(show, R.id.info_name)));
    }
}
