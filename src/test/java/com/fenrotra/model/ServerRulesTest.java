/*
 * Drives the app's register, login and meet models against the running backend, then checks what
 * the store and a recording view see. answer() subscribes to one model Observable, waits for its
 * first item and returns it, so each call reads like a blocking request. The register test checks
 * that a wrong SMS code leaves no user and the right code creates one. The meet test logs in and
 * attaches the meet model and a recording view to the presenter. It then pages a filtered list and
 * an unfiltered list, and stops the server to see the error path.
 */
package com.fenrotra.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import backend.BackendServer;

import com.fenrotra.AppTestBase;
import com.fenrotra.contract.meet.MeetContract;
import com.fenrotra.model.bean.MeetBean;
import com.fenrotra.model.bean.RegisterBean;
import com.fenrotra.model.login.LoginModel;
import com.fenrotra.model.login.RegisterModel;
import com.fenrotra.model.meet.Meetmodel;
import com.fenrotra.presenter.meet.MeetPresenter;

import io.reactivex.Observable;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The server rules the jobs rest on, through the app's own models and the meet presenter. */
public class ServerRulesTest extends AppTestBase {

    /** The one answer of a model call, delivered on the main thread as the app receives it. */
    private <T> T answer(Observable<T> call) {
        // The subscriber fills this list and waitFor polls it, so only the first item is returned
        // even if more arrive.
        List<T> got = new ArrayList<>();
        call.subscribe(got::add, e -> { throw new AssertionError(e); });
        waitFor("answer", () -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterModel register = RegisterModel.newInstance();
        assertEquals("success", answer(register.getMesCode("13910090001")).getStatus());
        String code = store.lastSmsCode("13910090001");
        // Picks a code sure to differ from the real one: a sent code of 0000 gets 1111, and any
        // other sent code gets 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        RegisterBean refused = answer(register.toRegister("13910090001", wrong, "pw1234", "小九", "woman"));
        assertEquals("fail", refused.getStatus());
        assertEquals("验证码错误", refused.getMsg());
        // The refused attempt must create no account, so the same phone can still register with
        // the right code next.
        assertNull(store.user("13910090001"));
        assertEquals("success", answer(register.toRegister("13910090001", code, "pw1234", "小九", "woman")).getStatus());
        assertEquals("小九", store.user("13910090001").nickname);
    }

    /** What the meet presenter tells its view. */
    private static class MeetView implements MeetContract.IMeetView {
        /**
         * Each view callback appends one entry in call order, so a whole exchange compares as one
         * string such as "[loading true, loading false, list[...]]".
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void showList(MeetBean meetBean) {
            List<String> names = new ArrayList<>();
            for (MeetBean.CodeBean.DataBean d : meetBean.getCode().getData()) {
                names.add(d.getNickname());
            }
            calls.add("list" + names);
        }

        @Override
        public void finishRefresh() {
            calls.add("finish");
        }

        @Override
        public void showNetworkError(String msg) {
            calls.add(msg);
        }

        @Override
        public void changeIsLoadMore(Boolean loadMore) {
            calls.add("loading " + loadMore);
        }

        @Override
        public Activity getBindActivity() {
            // No activity exists in this test, so the presenter is given null.
            return null;
        }
    }

    @Test
    public void meetPresenterPagesFilteredListToItsEndAndReportsNetworkErrors() {
        user("13910090010", "我");
        // Creates twelve women with phones 13910090111 to 13910090122. Even i are 25 and odd i are
        // 45, so age_to=30 keeps 人2, 人4 … 人12, shown latest created first.
        for (int i = 1; i <= 12; i++) {
            store.createUser("139100901" + (10 + i), "secret1", "人" + i, "woman",
                    LocalDate.now().minusYears(i % 2 == 0 ? 25 : 45).toString(), 1101, "Unmarried", "College", "", "a");
        }
        answer(LoginModel.newInstance().toLogin("13910090010", "secret1"));
        MeetPresenter presenter = MeetPresenter.newInstance();
        MeetView view = new MeetView();
        presenter.attachMV(Meetmodel.newInstance(), view);

        // the 25-year-olds on page 1; all twelve are two pages, the second holds the last two
        presenter.toGetMeetList("https://service.example?age_to=30", "1");
        // A successful load makes three calls: loading on, loading off, then the list.
        waitFor("filtered page", () -> view.calls.size() == 3);
        assertEquals("[loading true, loading false, list[人12, 人10, 人8, 人6, 人4, 人2]]", view.calls.toString());
        view.calls.clear();
        // An empty URL sets no filter, so page 2 of all twelve holds 人2 and 人1. The logged-in user
        // 我 is in none of the lists.
        presenter.toGetMeetList("", "2");
        waitFor("page 2", () -> view.calls.size() == 3);
        assertEquals("list[人2, 人1]", view.calls.get(2));
        view.calls.clear();
        presenter.toGetMeetList("https://service.example?age_to=30", "2");
        waitFor("past the end", () -> view.calls.size() == 3);
        // Only six people match the filter, so its second page comes back as an empty list rather
        // than an error.
        assertEquals("list[]", view.calls.get(2));

        view.calls.clear();
        server.stop();
        presenter.toGetMeetList("", "1");
        // With the server down a fourth call arrives: the refresh is finished and the view gets
        // the network-error message instead of a list.
        waitFor("error", () -> view.calls.size() == 4);
        assertEquals("[loading true, loading false, finish, 网络错误...]", view.calls.toString());
        server = BackendServer.start(0); // for the base's stopAll
    }
}
