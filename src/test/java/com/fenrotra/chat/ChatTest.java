/*
 * Follows one chat end to end as a VIP user. The user goes from the courtship tab to a profile and
 * into a chat, where blank input is refused and two messages are sent. A second chat is then
 * opened and left without messages. Back on the messages tab, only the first conversation is
 * listed, and reopening it shows its history.
 */
package com.fenrotra.chat;

import static org.junit.Assert.assertEquals;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.ui.activity.ChatActivity;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.PersonShowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A chat opened from a profile, then the messages tab (the non-VIP allowance: PersonShowTest). */
public class ChatTest extends AppTestBase {

    @Test
    public void vipChatsFromProfileThenMessagesTabReopensIt() {
        user("13930000001", "小红");
        user("13930000009", "我");
        // Made VIP until a far date, so the non-VIP chat allowance does not apply.
        store.makeVip("13930000009", "2099-01-01 00:00:00");
        MainActivity main = loginToMain("13930000009", "secret1");
        main.findViewById(R.id.tab_courtship).performClick();
        RecyclerView people = main.findViewById(R.id.courtship_list);
        waitFor("courtship list", () -> people.getChildCount() == 1);
        people.getChildAt(0).performClick();
        PersonShowActivity profile = next(main, PersonShowActivity.class);
        // launch() leaves the screen underneath untouched, so main is paused here by hand and
        // resumed later by backTo.
        getInstrumentation().callActivityOnPause(main);
        waitFor("profile", () -> "小红".equals(text(profile, R.id.info_name)));

        ChatActivity chat = openChat(profile);
        assertEquals("小红", text(chat, R.id.chat_title));
        // Two spaces count as empty: the app refuses them with a toast and lists nothing.
        send(chat, "  ");
        assertEquals("不能发送空消息", lastToast());
        send(chat, "你好");
        send(chat, "周末有空吗");
        assertEquals(Arrays.asList("你好", "周末有空吗"), messages(chat));
        // The partner's uuid, checked later against the userId extra of the reopened chat.
        String other = store.user("13930000001").uuid;
        // Each screen is finished and then taken through destroy, top first, as pressing back
        // would do.
        chat.finish();
        finished(chat);
        profile.finish();
        finished(profile);
        // a chat left without a message is not listed
        user("13930000002", "小兰");
        // The profile is launched straight from the store id, not through a list.
        ChatActivity empty = openChat(profile("13930000002"));
        empty.finish();
        finished(empty);
        backTo(main);

        main.findViewById(R.id.tab_message).performClick();
        idle();
        RecyclerView conversations = main.findViewById(R.id.conversation_list);
        // Only 小红 is listed, because the chat with 小兰 had no message.
        assertEquals(1, conversations.getChildCount());
        View item = conversations.getChildAt(0);
        assertEquals("小红", text(item, R.id.conversation_name));
        assertEquals("周末有空吗", text(item, R.id.conversation_message));
        item.performClick();
        ChatActivity again = next(main, ChatActivity.class);
        assertEquals(other, again.getIntent().getStringExtra("userId"));
        assertEquals("小红", text(again, R.id.chat_title));
        assertEquals(Arrays.asList("你好", "周末有空吗"), messages(again));
    }

    /** The main screen comes back on top (it was paused under the other screens). */
    private static void backTo(Activity main) {
        getInstrumentation().callActivityOnResume(main);
        idle();
    }

    private PersonShowActivity profile(String phone) {
        // The profile screen takes the store's numeric id as a string extra.
        Intent intent = new Intent().putExtra("personalId", String.valueOf(store.user(phone).id));
        PersonShowActivity profile = launch(PersonShowActivity.class, intent);
        String name = store.user(phone).nickname;
        waitFor("profile", () -> name.equals(text(profile, R.id.info_name)));
        return profile;
    }

    private ChatActivity openChat(PersonShowActivity profile) {
        profile.findViewById(R.id.info_gotoChart).performClick();
        idle();
        return next(profile, ChatActivity.class);
    }

    private void send(Activity chat, String message) {
        setText(chat, R.id.chat_input, message);
        chat.findViewById(R.id.chat_send).performClick();
        idle();
    }

    private static List<String> messages(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_message_list);
        List<String> out = new ArrayList<>();
        // Reads the rows the list has laid out as children, in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.chat_message_text));
        }
        return out;
    }
}
