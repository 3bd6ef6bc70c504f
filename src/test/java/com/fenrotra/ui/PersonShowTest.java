/*
 * Drives a logged-in member from the meet list into another member's profile and checks what it
 * shows and what its buttons do: the like toggle, the report dialog, sharing, buying VIP for that
 * person, the non-VIP one-person-a-day limit on WeChat id and chat, and how VIP or flagged
 * accounts are marked. Each test seeds users in the store, logs in, then calls openProfile, which
 * waits for the card, taps it and waits for the name to load. The helpers likes and heart read the
 * like state from the store and from the heart button's drawable. Each click is followed by idle()
 * or waitFor so asynchronous answers land before anything is asserted.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Store;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.ui.activity.ChatActivity;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.PersonShowActivity;
import com.fenrotra.ui.activity.RechargeMemberActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A person's profile opened from the meet list, and the rules it rests on. */
public class PersonShowTest extends AppTestBase {

    @Test
    public void profileFromMeetListLikesReportsSharesAndBuysVipForThem() {
        user("13911190001", "阿强");
        Store.User her = user("13911190002", "小红");
        her.height = "165";
        user("13911190003", "小刚");
        // The third user likes her, so her profile is expected to count exactly one admirer
        // ("1人心动").
        store.like("13911190003", "13911190002");
        MainActivity main = loginToMain("13911190001", "secret1");
        PersonShowActivity p = openProfile(main, "小红");

        // Collects every text in the window; the list's toString is the failure message, so a
        // mismatch prints all that was shown.
        List<String> shown = texts(p.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "小红", "1人心动", "ID:" + her.id, "喜欢爬山", "1990-05-03", "东城区", "未婚", "165cm", "为TA开通会员")));

        // The first tap adds the like, and both the heart drawable and the store must agree.
        p.findViewById(R.id.info_islike).performClick();
        waitFor("liked", () -> "添加心动成功".equals(lastToast()));
        assertEquals(R.drawable.scrolike, heart(p));
        assertTrue(likes("13911190001", her));
        // The first like's aftermath settles before the second tap, which must remove it again.
        idle();
        p.findViewById(R.id.info_islike).performClick();
        waitFor("unliked", () -> heart(p) == R.drawable.likeother);
        assertFalse(likes("13911190001", her));

        p.findViewById(R.id.plice_btn).performClick();
        idle();
        assertEquals("举报", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));

        // No WeChat client is installed on the test device, so sharing to friends answers with
        // that toast instead of opening anything.
        p.findViewById(R.id.screen_btn).performClick();
        idle();
        popup().getContentView().findViewById(R.id.share_friend).performClick();
        assertEquals("您还未安装微信客户端", lastToast());
        popup().dismiss();

        // Clears the share step's identical toast, so the payment wait below can only pass on a
        // toast the purchase itself raises.
        ShadowToast.reset();
        p.findViewById(R.id.to_recharge_vip).performClick();
        waitFor("order", () -> store.orders().size() == 1);
        Store.Order order = store.orders().get(0);
        // Service "100" over the wechat channel, unpaid, with her id as target: the order buys VIP
        // for the viewed person, not for the viewer.
        assertEquals("100 wechat unpaid " + her.id, order.service + " " + order.channel + " " + order.status + " " + order.targetId);
        waitFor("WeChat pay", () -> "您还未安装微信客户端".equals(lastToast()));
    }

    @Test
    public void nonVipGetsOnePersonADayForWechatIdAndChat() {
        user("13911190011", "阿强");
        Store.User a = user("13911190012", "小红");
        a.wechat = "xiaohong88";
        user("13911190013", "小兰").wechat = "xiaolan66";
        MainActivity main = loginToMain("13911190011", "secret1");

        PersonShowActivity p = openProfile(main, "小红");
        // Two passes over the same person show that revisiting someone already used that day is
        // still allowed.
        for (int i = 0; i < 2; i++) { // the same person again that day is allowed
            p.findViewById(R.id.info_getWechat).performClick();
            idle();
            assertTrue(popup().isShowing());
            assertEquals("微信号：xiaohong88", text(popup().getContentView(), R.id.wx_number));
            popup().getContentView().findViewById(R.id.wx_close).performClick();
            p.findViewById(R.id.info_gotoChart).performClick();
            idle();
            // getNextStartedActivity consumes the intent it returns, so each pass checks the chat
            // it started itself.
            Intent chat = shadowOf(p).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            // The chat is addressed by the person's uuid, not by the numeric id the profile shows.
            assertEquals(a.uuid, chat.getStringExtra("userId"));
        }
        p.findViewById(R.id.back_image).performClick();
        finished(p);

        // A second, different person on the same day gets the VIP prompt dialogs instead of the
        // WeChat id or the chat.
        PersonShowActivity other = openProfile(main, "小兰");
        other.findViewById(R.id.info_getWechat).performClick();
        idle();
        assertEquals("VIP用户可查看对方微信号", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        other.findViewById(R.id.info_gotoChart).performClick();
        idle();
        assertEquals("VIP用户可与对方聊天", dialogText());
        // The prompt's positive button leads to the membership page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        next(other, RechargeMemberActivity.class);
    }

    @Test
    public void vipSeesAnyoneAndVipOrFlaggedPeopleShowSo() {
        user("13911190021", "阿强");
        // The viewer is VIP, so the one-a-day limit does not apply; the viewed person is both
        // flagged (black = 1) and VIP.
        store.makeVip("13911190021", "2031-01-01 00:00:00");
        Store.User flagged = user("13911190022", "小红");
        flagged.black = 1;
        store.makeVip("13911190022", "2031-01-01 00:00:00");
        user("13911190023", "小兰").wechat = "xiaolan66";
        MainActivity main = loginToMain("13911190021", "secret1");

        PersonShowActivity p = openProfile(main, "小红");
        // Opening a flagged account raises a warning toast at once.
        assertEquals("请注意：对方账户异常，已被举报封号。", lastToast());
        assertEquals(View.VISIBLE, p.findViewById(R.id.info_isvip).getVisibility());
        // She is already VIP, so the offer to buy membership for her is hidden while her VIP badge
        // shows.
        assertEquals(View.GONE, p.findViewById(R.id.to_recharge_vip).getVisibility());
        p.findViewById(R.id.info_getWechat).performClick();
        idle();
        popup().dismiss();
        p.findViewById(R.id.back_image).performClick();
        finished(p);

        // A VIP viewer may open a second person's WeChat id and chat on the same day.
        PersonShowActivity second = openProfile(main, "小兰");
        assertEquals(View.GONE, second.findViewById(R.id.info_isvip).getVisibility());
        second.findViewById(R.id.info_getWechat).performClick();
        idle();
        assertEquals("微信号：xiaolan66", text(popup().getContentView(), R.id.wx_number));
        popup().dismiss();
        second.findViewById(R.id.info_gotoChart).performClick();
        idle();
        assertEquals(ChatActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the person's card in the meet list and opens the profile it starts. */
    private PersonShowActivity openProfile(MainActivity main, String nickname) {
        RecyclerView list = main.findViewById(R.id.meetlist_ry);
        // The lambda may only capture effectively final locals, so the found card is passed out
        // through a one-element array.
        View[] item = new View[1];
        waitFor("meet list with " + nickname, () -> (item[0] = find(list, nickname)) != null);
        item[0].findViewById(R.id.meet_item_ll).performClick();
        PersonShowActivity p = next(main, PersonShowActivity.class);
        // The profile fills in asynchronously, so the name must match before the activity is
        // handed back.
        waitFor("profile of " + nickname, () -> nickname.equals(text(p, R.id.info_name)));
        return p;
    }

    /**
     * Only scans attached child views, so a card not currently laid out is not found and null is
     * returned.
     */
    private static View find(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (nickname.equals(text(list.getChildAt(i), R.id.meet_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private boolean likes(String phone, Store.User other) {
        // Asks the store for the viewed profile as the viewer sees it and reads the "like" flag
        // under its "code" map; the id goes in as a string.
        Map<String, Object> code = (Map<String, Object>) store.profileById(store.user(phone), "" + other.id).get("code");
        return (Boolean) code.get("like");
    }

    private static int heart(Activity p) {
        // The shadow drawable keeps the resource id it was created from, which the callers compare
        // with R.drawable.scrolike and R.drawable.likeother.
        return shadowOf(p.findViewById(R.id.info_islike).getBackground()).getCreatedFromResId();
    }
}
