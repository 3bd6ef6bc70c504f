/*
 * Exercises the fate tab's swipe card stack through the full app and, in stackRules, through
 * CardTouchHelperCallback, CardLayoutManager and CardAdapter wired by hand on a bare RecyclerView.
 * App tests log in with openFate, which fills main and cards, then act with button clicks or
 * synthetic drags from swipe and read results on screen (topName reads the last child) and in the
 * store (whoLikes). swipe feeds MotionEvents while stepping the main looper, so the touch helper
 * sees a slow drag with no fling and decides by distance. stackRules records the listener's
 * callbacks as strings to pin their order and the list size each one sees.
 */
package com.fenrotra.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.adapter.CardAdapter;
import com.fenrotra.model.bean.CardsBean;
import com.fenrotra.rxbus.RxBus;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.PersonShowActivity;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.widgets.swipecards.CardLayoutManager;
import com.fenrotra.widgets.swipecards.CardSetting;
import com.fenrotra.widgets.swipecards.CardTouchHelperCallback;
import com.fenrotra.widgets.swipecards.OnSwipeCardListener;
import com.fenrotra.widgets.swipecards.utils.ReItemTouchHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The fate tab's card stack. */
public class FateTest extends AppTestBase {

    /**
     * Set by openFate; every other helper reads them, so openFate must run first.
     */
    private MainActivity main;
    private RecyclerView cards;

    @Test
    public void cardsLikeDislikeRefillAndProfile() {
        user("13910000001", "阿花");
        user("13910000002", "小丽");
        user("13910000003", "小芳");
        user("13910000009", "我");
        openFate("13910000009", 3);
        // The top card is 小芳, the last of the three created.
        assertEquals("小芳", topName());

        click(R.id.like_button);
        // The like reaches the store only after a wait, while the deck moves on at once.
        waitFor("like of 小芳", () -> whoLikes("13910000003").contains("我"));
        assertEquals("小丽", topName());
        // A dislike; later checks show it is never stored as a like.
        click(R.id.hate_button);
        assertEquals("阿花", topName());
        user("13910000004", "新人");
        // Ten right steps reach 10/15 of the width, far enough to throw 阿花 out as a like.
        swipe(cards, 8, 10);
        // the last card went out: the deck asks the server for more (小丽 was only disliked); the
        // like of 阿花 goes out beside the refill, so she may come back once more
        waitFor("refill", () -> cards.getChildCount() > 0 && "新人".equals(topName()));
        List<String> deck = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            deck.add(text(cards.getChildAt(i), R.id.tv_name));
        }
        // 小芳 was liked and must not come back; 小丽 was only disliked and is served again.
        assertTrue(deck.toString(), deck.contains("小丽") && !deck.contains("小芳"));
        // The buttons are usable again once the refilled deck shows.
        assertTrue(main.findViewById(R.id.like_button).isEnabled());
        assertEquals(Arrays.asList("我"), whoLikes("13910000001"));
        assertEquals(Arrays.asList(), whoLikes("13910000002"));

        // The last child is the top card, 新人 per the refill wait.
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.card_item_ll).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonShowActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(store.user("13910000004").id), profile.getStringExtra("personalId"));
    }

    @Test
    public void withoutAvatarEverySwipeIsRefusedAndLeadsToTheMineTab() {
        user("13910000011", "阿花");
        // The short createUser form; every swipe below is refused for this account.
        store.createUser("13910000019", "secret1", "我", "man");
        openFate("13910000019", 1);
        // Each button is refused with the same dialog and leaves the single card; each dialog is
        // dismissed so getLatestDialog reads the next one.
        for (int button : new int[] {R.id.like_button, R.id.hate_button, R.id.super_like}) {
            click(button);
            assertEquals("请上传照片通过后使用缘分!", dialogText());
            assertEquals(1, cards.getAdapter().getItemCount());
            assertEquals("阿花", topName());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // A finished drag is refused too and shows the prompt.
        swipe(cards, 8, 10);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The positive button closes the prompt and switches to the tab tagged mine.
        prompt.findViewById(R.id.dialog_positive).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mine").isHidden());
        // The thrown card is put back: still one card and no like stored for 阿花.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(Arrays.asList(), whoLikes("13910000011"));
    }

    @Test
    public void superLikeNeedsVip() {
        user("13910000021", "阿花");
        user("13910000022", "小丽");
        user("13910000029", "我");
        openFate("13910000029", 2);
        // Not VIP yet: super like shows the membership dialog and changes neither deck nor store.
        click(R.id.super_like);
        assertEquals("办理会员,添加超级喜欢!", dialogText());
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("小丽", topName());
        assertEquals(Arrays.asList(), whoLikes("13910000022"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        idle();
        assertEquals(RechargeMemberActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // paid (the billing side's act), then the pay answer's 10009 refreshes the mine tab's profile
        click(R.id.tab_mine);
        // The mine tab was opened just before, so it is in place when 10009 is sent; makeVip comes
        // first so the refreshed profile reads Yes.
        store.makeVip("13910000029", "2099-01-01 00:00:00");
        RxBus.get().send(10009);
        waitFor("VIP profile", () -> "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip()));
        click(R.id.tab_fate);
        // An upward ten-step drag is a super like of 小丽, the top card; now accepted, it leaves 阿花
        // on top.
        swipe(cards, 1, 10);
        waitFor("super like", () -> whoLikes("13910000022").contains("我"));
        assertEquals("阿花", topName());
    }

    /** The stack's own rules, on a bare list: removal before onSwipedOut, a card put back, refill. */
    @Test
    public void stackRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Final because the listener reads and changes it; the events show index 0 is the card
        // each swipe takes.
        final List<CardsBean.CodeBean> list = new ArrayList<>(Arrays.asList(bean("1"), bean("2")));
        final List<String> events = new ArrayList<>();
        CardSetting setting = new CardSetting();
        setting.setSwipeListener(new OnSwipeCardListener<CardsBean.CodeBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder holder, float ratio, float alphaRatio, int direction) {
            }

            @Override
            public void onSwipedOut(RecyclerView.ViewHolder holder, CardsBean.CodeBean o, int direction) {
                // list.size() is taken after the card was removed, which is how the events prove
                // removal comes before this call.
                events.add("out " + o.getId() + " dir " + direction + " left " + list.size());
                if (direction == 1) {
                    // A direction-1 swipe is treated as refused here, so the card goes back to
                    // index 0.
                    list.add(0, o); // refused: put back
                }
            }

            @Override
            public void onSwipedClear() {
                events.add("clear");
            }
        });
        RecyclerView rv = new RecyclerView(activity);
        // The callback holds the same list the adapter shows, and the layout manager shares the
        // helper and setting, so a removal is seen by all.
        ReItemTouchHelper helper = new ReItemTouchHelper(new CardTouchHelperCallback<>(rv, list, setting));
        rv.setLayoutManager(new CardLayoutManager(helper, setting));
        rv.setAdapter(new CardAdapter(activity, list));
        activity.setContentView(rv);
        idle();

        // Two steps are 2/15 of the width, too short to throw the card; no event is recorded.
        swipe(rv, 8, 2); // short drag: the card comes back
        helper.swipeManually(1);
        swipe(rv, 4, 10);
        helper.swipeManually(4);
        // Trace: 1 goes up, seen with 1 left, and is put back; 1 goes left; 2 goes left leaving 0;
        // clear then fires for the empty list.
        assertEquals(Arrays.asList("out 1 dir 1 left 1", "out 1 dir 4 left 1", "out 2 dir 4 left 0", "clear"), events);
        helper.swipeManually(8); // nothing left to swipe
        assertEquals(4, events.size());
        // A card added after notifyDataSetChanged can be swiped, and clear fires again once it is
        // gone.
        list.add(bean("3"));
        rv.getAdapter().notifyDataSetChanged();
        helper.swipeManually(8);
        assertEquals(Arrays.asList("out 3 dir 8 left 0", "clear"), events.subList(4, 6));
    }

    private void openFate(String phone, int count) {
        main = loginToMain(phone, "secret1");
        main.findViewById(R.id.tab_fate).performClick();
        idle();
        cards = main.findViewById(R.id.card_list);
        // Waits for both the item count and a laid-out child, since topName reads a child.
        waitFor(count + " cards", () -> cards.getAdapter().getItemCount() == count && cards.getChildCount() > 0);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** The top card is the last child (drawn above the others). */
    private String topName() {
        // Lets pending layout run so the child order reflects the last swipe.
        idle();
        return text(cards.getChildAt(cards.getChildCount() - 1), R.id.tv_name);
    }

    /** The person's who-likes-me list on the server (read as an operator: the list is for VIPs). */
    @SuppressWarnings("unchecked")
    private List<String> whoLikes(String phone) {
        // Makes that person VIP as a side effect, so it is only asked about people whose VIP state
        // the test does not check.
        store.makeVip(phone, "2099-01-01 00:00:00");
        // The answer's code.data rows each carry the liker under usersI.
        Map<String, Object> code = (Map<String, Object>) store.likeList(store.user(phone), false, "1").get("code");
        List<String> names = new ArrayList<>();
        for (Map<String, Object> like : (List<Map<String, Object>>) code.get("data")) {
            names.add((String) ((Map<String, Object>) like.get("usersI")).get("nickname"));
        }
        return names;
    }

    private static CardsBean.CodeBean bean(String id) {
        CardsBean.CodeBean bean = new CardsBean.CodeBean();
        bean.setId(id);
        return bean;
    }

    /**
     * A finger drag from the middle by steps of 1/15 of the list (direction 8 right, 4 left, 1 up),
     * held still before it is lifted, so only the distance counts (no fling).
     */
    private static void swipe(RecyclerView rv, int direction, int steps) {
        float x = rv.getWidth() / 2f;
        float y = rv.getHeight() / 2f;
        // Any direction other than 8, 4 or 1 gives no movement.
        float dx = direction == 8 ? 1 : direction == 4 ? -1 : 0;
        float dy = direction == 1 ? -1 : 0;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each step waits 50 ms and moves 1/15 of the width or height; ten right steps end 10/15
        // of the width from the centre.
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            x += dx * rv.getWidth() / 15f;
            y += dy * rv.getHeight() / 15f;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The 300 ms pause and a repeated MOVE at the same point bring the tracked speed to zero
        // before UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // One second lets the throw or return animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the frame a device would draw next (the touch helper clears its finished animations there)
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
