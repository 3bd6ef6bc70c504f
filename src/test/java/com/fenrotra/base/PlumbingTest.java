/*
 * Checks the app's shared infrastructure against the in-process backend. It covers RxBus delivery
 * by code, payload and thread, and the order in which the MVP base activity and fragment attach,
 * start and detach their presenter. It also covers the session cookie kept in the config
 * preferences, the server.url setting redirecting requests, and the area data held by MemoryData.
 * The tests share the static log list, which each one clears before recording events into it.
 */
package com.fenrotra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import backend.Store;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.api.Constant;
import com.fenrotra.application.GlobalApplication;
import com.fenrotra.base.activity.BaseMVPCompatActivity;
import com.fenrotra.base.fragment.BaseMVPCompatFragment;
import com.fenrotra.bean.AreaAllBean;
import com.fenrotra.helper.RetrofitCreateHelper;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;
import com.fenrotra.rxbus.ThreadMode;
import com.fenrotra.utils.MemoryData;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shared plumbing the jobs rest on: RxBus, the MVP bases, cookies, the server.url setting, area data. */
public class PlumbingTest extends AppTestBase {

    /**
     * Static so that subscriber and presenter classes, which are called by the bus or the base
     * classes, can record into it. The tests assert the order of its entries.
     */
    static final List<String> log = new ArrayList<>();

    /**
     * Two methods share code 900001, one with no argument and one taking an Integer payload, so
     * the bus must choose between them by payload.
     */
    public static class Subscriber {
        @Subscribe(code = 900001)
        public void plain() {
            log.add("plain");
        }

        @Subscribe(code = 900001)
        public void index(Integer i) {
            log.add("index " + i);
        }

        @Subscribe(code = 900002, threadMode = ThreadMode.MAIN)
        public void onMain() {
            log.add("main " + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    @Test
    public void rxBusDeliversByCodeAndPayloadUntilUnregistered() throws Exception {
        log.clear();
        Subscriber s = new Subscriber();
        RxBus.get().register(s);
        // Registered twice, yet the expected log holds each event once, so a repeat registration
        // must not double delivery.
        RxBus.get().register(s);
        RxBus.get().send(900001);
        RxBus.get().send(900001, Integer.valueOf(4));
        // A String payload matches no subscriber method, and 900003 has no subscriber at all;
        // neither adds to the log.
        RxBus.get().send(900001, "not an index");
        RxBus.get().send(900003);
        // Sent from another thread. The MAIN-mode method must run on the main looper, which
        // happens when idle() runs it and gives "main true".
        Thread poster = new Thread(() -> RxBus.get().send(900002));
        poster.start();
        poster.join();
        idle();
        assertEquals("[plain, index 4, main true]", log.toString());
        RxBus.get().unRegister(s);
        RxBus.get().send(900001);
        RxBus.get().send(900001, 4);
        // After unregistering, the two sends leave the log at its three entries.
        assertEquals(3, log.size());
    }

    public static class OrderPresenter extends BasePresenter<String, Object> {
        /**
         * Handed to the presenter's RxManager on attach, so that detach can show it was disposed.
         */
        final Disposable request = Disposables.empty();

        @Override
        protected String getModel() {
            return "model";
        }

        @Override
        public void onStart() {
            log.add("onStart");
        }

        @Override
        public void attachMV(String model, Object view) {
            super.attachMV(model, view);
            mRxManager.register(request);
            log.add("attach " + model);
        }

        @Override
        public void detachMV() {
            super.detachMV();
            // Logs whether the view reference was cleared and the registered request disposed; the
            // test expects both to be true.
            log.add("detach " + (mIView == null) + " " + request.isDisposed());
        }

        boolean attached(Object view) {
            return mIView == view;
        }
    }

    public static class OrderActivity extends BaseMVPCompatActivity<OrderPresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_login;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            log.add("initView " + mPresenter.attached(this) + " " + (findViewById(R.id.login_btn) != null));
        }

        @Override
        public BasePresenter initPresenter() {
            return new OrderPresenter();
        }
    }

    public static class OrderFragment extends BaseMVPCompatFragment<OrderPresenter> {
        @Override
        public int getLayoutId() {
            return R.layout.activity_login;
        }

        @Override
        public void initUI(View view, Bundle savedInstanceState) {
            log.add("initUI " + mPresenter.attached(this) + " " + (view.findViewById(R.id.login_btn) != null));
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState) {
            log.add("lazy");
        }

        @Override
        public BasePresenter initPresenter() {
            return new OrderPresenter();
        }
    }

    @Test
    public void presenterAttachedBeforeInitStartedAfterDetachedAtTheEnd() {
        log.clear();
        // Expected order: the presenter is attached with its model before initView sees it and the
        // inflated layout, onStart follows init, and detach with cleanup comes at destroy.
        ActivityController<OrderActivity> activity = Robolectric.buildActivity(OrderActivity.class).setup();
        activity.pause().stop().destroy();
        assertEquals("[attach model, initView true true, onStart, detach true true]", log.toString());

        log.clear();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new OrderFragment();
        // commitNow adds the fragment at once, and idle runs posted work, so the lazy step is
        // logged before removal.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals("[attach model, initUI true true, onStart, lazy, detach true true]", log.toString());
    }

    @Test
    public void sessionCookieKeptReplacedAndCleared() {
        Store.User u = user("13933330001", "饼干");
        // This base URL is not what gets reached: the server.url property set by the base class
        // sends the calls to the local backend.
        Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://app.meetapp.example");
        SharedPreferences config = GlobalApplication.getContext().getSharedPreferences("config", 0);
        // Before any login there is no cookie, so the personal-info call reports fail.
        assertEquals("fail", api.getPersonalInfoLogin(u.uuid).blockingFirst().getStatus());

        api.getLogin(u.phone, "secret1").blockingFirst();
        // Login stores the session cookie as a one-string set under cookie in the config
        // preferences. It is copied because the next login replaces it.
        Set<String> first = new HashSet<>(config.getStringSet("cookie", null));
        assertEquals(first.toString(), 1, first.size());
        assertEquals("success", api.getPersonalInfoLogin(u.uuid).blockingFirst().getStatus());

        api.getLogin(u.phone, "secret1").blockingFirst();
        Set<String> second = config.getStringSet("cookie", null);
        assertEquals(second.toString(), 1, second.size());
        // A second login replaces the stored cookie rather than adding a second one, and the new
        // session works.
        assertNotEquals(first, second);
        assertEquals("success", api.getPersonalInfoLogin(u.uuid).blockingFirst().getStatus());

        // Clearing the preference drops the session, so the next call fails again.
        config.edit().putStringSet("cookie", null).commit(); // as the logout and the splash clear it
        assertEquals("fail", api.getPersonalInfoLogin(u.uuid).blockingFirst().getStatus());
    }

    @Test
    public void serverUrlSendsEveryRequestHereKeepingPathAndQuery() throws Exception {
        List<String> seen = new ArrayList<>();
        // A bare JDK HttpServer on a free port records each method and URI and answers every
        // request with a failing status body.
        HttpServer here = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        here.createContext("/", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            byte[] body = "{\"status\":\"fail\",\"msg\":\"x\"}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        here.start();
        try {
            System.setProperty("server.url", "http://127.0.0.1:" + here.getAddress().getPort());
            Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://app.meetapp.example");
            api.getCourtShipList("u-1", "2").blockingFirst();
            // A full URL with its own query, passed as the endpoint, keeps that query with page
            // appended after it, yet still goes to the local server.
            api.getMeetListDatasForScreen("https://service.example?live=3&age_from=20", "1").blockingFirst();
            // Even a raw OkHttp call to another host through the shared client arrives here, with
            // its root path kept.
            RetrofitCreateHelper.getOkHttpClient().newCall(new Request.Builder().url("https://up.qiniu.com/").build())
                    .execute().close();
        } finally {
            here.stop(0);
        }
        assertEquals("[GET /courtship?uuid=u-1&page=2, GET /?live=3&age_from=20&page=1, GET /]", seen.toString());
    }

    @Test
    public void areaDataLoadedOnceWithTheServersCities() {
        // Two reads return the same instance, so the area data is loaded once and kept.
        AreaAllBean area = MemoryData.getInstance().getAreaAllBean();
        assertNotNull(area);
        assertSame(area, MemoryData.getInstance().getAreaAllBean());
        assertEquals(4, area.getAreaAllData().size());
        Set<Integer> ids = new HashSet<>();
        int cities = 0;
        for (AreaAllBean.AreaAllDataBean province : area.getAreaAllData()) {
            // Province and city ids share one set, so an id reused anywhere in the tree makes add
            // return false.
            assertTrue(ids.add(province.getId()));
            assertTrue(province.getCity().size() >= 2 && province.getCity().size() <= 4);
            for (AreaAllBean.CityBean city : province.getCity()) {
                assertTrue(ids.add(city.getId()));
                assertEquals(city.getName(), store.area().cityName(city.getId()));
                cities++;
            }
        }
        // Every city the backend knows appears exactly once in the tree, because the ids are
        // unique and the counts match.
        assertEquals(cities, store.area().cityIds().size());
    }
}
