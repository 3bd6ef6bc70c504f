package com.fenrotra.helper.hxhelper;

import com.fenrotra.rxbus.RxBus;
import com.fenrotra.rxbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat helper: the signed-in chat user name, and the people chats were opened with (RxBus 10005),
 * kept by uuid so conversations can show their nickname and avatar.
 */
public class MyHelper {

    private static MyHelper instance;

    private String currentUserName = "";

    private final Map<String, TestUserBean> userBeans = new HashMap<>();

    private MyHelper() {
    }

    /**
     * Created and registered on RxBus on first use. First used from the chat login callback, so
     * this may run off the main thread.
     */
    public static synchronized MyHelper getInstance() {
        if (instance == null) {
            instance = new MyHelper();
            RxBus.get().register(instance);
        }
        return instance;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    /**
     * PersonShowActivity sends the person before it opens the chat; a later one replaces an
     * earlier one with the same uuid.
     */
    @Subscribe(code = 10005)
    public void rxBusEvent(TestUserBean testUserBean) {
        userBeans.put(testUserBean.getUuid(), testUserBean);
    }

    /**
     * The person kept for this chat user name (uuid), or null when none was sent.
     */
    public TestUserBean getTestUserBean(String uuid) {
        return userBeans.get(uuid);
    }
}
