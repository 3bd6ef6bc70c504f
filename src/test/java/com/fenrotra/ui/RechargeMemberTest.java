/*
 * Opens the membership page through the mine tab's VIP centre and checks the non-VIP price and
 * folded payment methods, the member card and renewals, what a paid Alipay answer refreshes, a
 * failed payment, a refused order and the fallback price offline. PayTask.testAnswer decides what
 * Alipay answers, and the recorder collects the RxBus refresh codes that follow. The @After method
 * clears both so they cannot leak into the next test. Orders are read back from the store to see
 * what the page sent.
 */
package com.fenrotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Store;

import com.alipay.sdk.app.PayTask;
import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.utils.MemoryData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The membership page (from the mine tab's VIP centre), its purchases and their answers. */
public class RechargeMemberTest extends AppTestBase {

    /**
     * Codes are kept in arrival order, so the paid test can assert the exact sequence 10009,
     * 10002, 10007.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
    /** Records the refresh events a paid answer sends. */
    private final Object recorder = new Object() {
        // Each handler only notes its code; the recorder is registered only in the tests that
        // check events.
        @Subscribe(code = 10009)
        public void mine() { events.add(10009); }

        @Subscribe(code = 10002)
        public void membership() { events.add(10002); }

        @Subscribe(code = 10007)
        public void profile() { events.add(10007); }
    };

    @After
    public void unpaidAgain() {
        // The answer is static and shared, so it is reset here; unpaid answers are the default for
        // the next test.
        PayTask.testAnswer = null;
        RxBus.get().unRegister(recorder);
    }

    @Test
    public void nonVipSeesPriceFoldsMethodsAndOrdersUnpaid() {
        Store.User me = user("13911200001", "阿强");
        // The server's price becomes 168, which the page must show as "168/年".
        store.setPrice("168");
        RechargeMemberActivity page = openMembership(loginToMain("13911200001", "secret1"));
        waitFor("price", () -> "168/年".equals(text(page, R.id.price_text)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_vipshow_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.vipshow_ll).getVisibility());
        assertEquals("微信支付", text(page, R.id.wx_pay));

        // The other payment methods start folded; the toggle switches both their visibility and
        // its own label.
        assertFalse(page.findViewById(R.id.ali_pay).isShown());
        page.findViewById(R.id.expand_ll).performClick();
        idle();
        assertTrue(page.findViewById(R.id.ali_pay).isShown());
        assertEquals("收起更多付款方式", text(page, R.id.expand_tv));
        page.findViewById(R.id.expand_ll).performClick();
        idle();
        assertEquals("展开更多付款方式", text(page, R.id.expand_tv));
        assertEquals(View.GONE, page.findViewById(R.id.setting_about_content).getVisibility());

        page.findViewById(R.id.wx_pay).performClick();
        waitFor("WeChat order", () -> store.orders().size() == 1);
        waitFor("WeChat pay", () -> "您还未安装微信客户端".equals(lastToast()));
        // Lets the WeChat flow finish before the Alipay tap starts a second order.
        idle();
        page.findViewById(R.id.ali_pay).performClick();
        // With no test answer set, the Alipay call comes back as cancelled.
        waitFor("unpaid answer", () -> "支付取消".equals(lastToast()));
        // Both orders carry service "zl11", target the buyer's own id and an amount equal to the
        // price set above.
        assertEquals("zl11 wechat zl11 alipay " + me.id + " 168",
                order(0).service + " " + order(0).channel + " " + order(1).service + " " + order(1).channel
                        + " " + order(1).targetId + " " + order(1).amount);
        assertEquals("No", MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip());

        // no membership state, then no cached profile at all: nothing is ordered
        MemoryData.getInstance().getPersonalInfoBean().setCode(
                new Gson().fromJson("{\"id\":" + me.id + "}", PersonalInfoBean.CodeBean.class));
        // Without the isVip field, and then without any cached profile code, neither payment
        // button creates an order, so the count stays at two.
        page.findViewById(R.id.wx_pay).performClick();
        page.findViewById(R.id.ali_pay).performClick();
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        page.findViewById(R.id.wx_pay).performClick();
        page.findViewById(R.id.ali_pay).performClick();
        idle();
        assertEquals(2, store.orders().size());
    }

    @Test
    public void vipSeesMemberCardAndRenews() {
        Store.User me = user("13911200011", "阿强");
        // VIP until a given moment; the card shows only the date part of the due time.
        store.makeVip("13911200011", "2030-03-15 08:00:00");
        RechargeMemberActivity page = openMembership(loginToMain("13911200011", "secret1"));
        assertEquals(View.GONE, page.findViewById(R.id.no_vipshow_ll).getVisibility());
        assertEquals(list("阿强", "ID:" + me.id, "到期时间:2030-03-15", "微信续费", "支付宝续费"),
                list(text(page, R.id.vip_name), text(page, R.id.vip_id),
                        text(page, R.id.vip_duetime), text(page, R.id.wx_pay), text(page, R.id.ali_pay)));
        page.findViewById(R.id.wx_pay).performClick();
        // Each renewal tap adds exactly one order; the wait between taps keeps the two requests
        // apart.
        waitFor("WeChat renewal order", () -> store.orders().size() == 1);
        idle();
        page.findViewById(R.id.ali_pay).performClick();
        waitFor("Alipay renewal order", () -> store.orders().size() == 2);
        waitFor("unpaid answer", () -> "支付取消".equals(lastToast()));
    }

    @Test
    public void paidAlipayRefreshesAndTheReopenedPageShowsTheMemberCard() {
        Store.User me = user("13911200021", "阿强");
        MainActivity main = loginToMain("13911200021", "secret1");
        RechargeMemberActivity page = openMembership(main);
        // Registered after opening, so only events caused by the payment are recorded.
        RxBus.get().register(recorder);
        PayTask.testAnswer = new PayTask.Answer() {
            @Override
            public Map<String, String> payV2(String orderInfo, boolean showLoading) {
                // the billing service settles the order and the server marks the user VIP
                store.makeVip("13911200021", "2031-06-30 12:00:00");
                // "9000" is taken as a successful payment.
                return Collections.singletonMap("resultStatus", "9000");
            }
        };
        page.findViewById(R.id.ali_pay).performClick();
        waitFor("paid answer", () -> "支付成功".equals(lastToast()));
        assertEquals(list(10009, 10002, 10007), events);
        // The refreshed profile caches isVip "Yes", and the main screen's header badge appears.
        waitFor("profile refresh", () -> "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.head_isvip).getVisibility());

        page.findViewById(R.id.back_image).performClick();
        finished(page);
        // A reopened page builds the member card from the new state, with the 2031-06-30 due date.
        RechargeMemberActivity again = openMembership(main);
        assertEquals(View.VISIBLE, again.findViewById(R.id.vipshow_ll).getVisibility());
        assertEquals("ID:" + me.id, text(again, R.id.vip_id));
        assertEquals("到期时间:2031-06-30", text(again, R.id.vip_duetime));
    }

    @Test
    public void refusedOrderFailedPaymentAndUnreachablePrice() {
        user("13911200031", "阿强");
        MainActivity main = loginToMain("13911200031", "secret1");
        RechargeMemberActivity page = openMembership(main);
        RxBus.get().register(recorder);
        PayTask.testAnswer = new PayTask.Answer() {
            @Override
            public Map<String, String> payV2(String orderInfo, boolean showLoading) {
                // "4000" is answered as a failed payment, which must send no refresh events.
                return Collections.singletonMap("resultStatus", "4000");
            }
        };
        page.findViewById(R.id.ali_pay).performClick();
        waitFor("failed answer", () -> "支付失败".equals(lastToast()));
        assertEquals(Collections.emptyList(), events);

        // made VIP elsewhere: the server refuses a first purchase the page still offers
        store.makeVip("13911200031", "2031-01-01 00:00:00");
        idle();
        page.findViewById(R.id.ali_pay).performClick();
        waitFor("refusal", () -> "网络错误...".equals(lastToast()));
        assertEquals(1, store.orders().size());

        page.findViewById(R.id.back_image).performClick();
        finished(page);
        // With the server stopped, the price request fails, the page falls back to 29.9 a year and
        // shows the error toast.
        server.stop();
        RechargeMemberActivity offline = openMembership(main);
        waitFor("fallback price", () -> "29.9/年".equals(text(offline, R.id.price_text)));
        assertEquals("网络错误...", lastToast());
    }

    private RechargeMemberActivity openMembership(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        // The tab switch must complete before its VIP centre view can be clicked.
        idle();
        main.findViewById(R.id.vip_center).performClick();
        return next(main, RechargeMemberActivity.class);
    }

    private Store.Order order(int i) {
        return store.orders().get(i);
    }

    /**
     * Safe to mark since the array is only wrapped; Arrays.asList gives a fixed-size list that
     * compares by element.
     */
    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return java.util.Arrays.asList(items);
    }
}
