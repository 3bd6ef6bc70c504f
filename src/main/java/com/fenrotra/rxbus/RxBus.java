/*
 * Keeps one process-wide bus whose only shared state is the subscriber map, and every read or
 * change of that map happens while holding the map's own lock. register scans a class once and
 * stores its annotated methods. post copies the map's entries, matches each method's code and
 * parameter shape, and hands each match to deliver, which either calls the method straight away or
 * posts it to the main looper. Deliveries follow registration order, then each object's stored
 * method order.
 */
package com.fenrotra.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus by code. register(Object) finds the object's @Subscribe methods; send(code) calls the
 * no-argument ones with that code, send(code, payload) the one-argument ones whose parameter type
 * takes the payload; ThreadMode.MAIN methods run on the main thread, the others on the sender's.
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in get() hand other threads a fully built
     * instance.
     */
    private static volatile RxBus sInstance;

    /** Registered objects with their subscriber methods, in registration order. */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so every posted delivery runs on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus get() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers the object; an object already registered is not added again.
     */
    public void register(Object subscriber) {
        synchronized (mSubscribers) {
            // Registering the same object a second time keeps the first method list. The map
            // matches objects by their equals and hashCode.
            if (mSubscribers.containsKey(subscriber)) return;
            // Methods are found once here, so later sends do no scanning.
            mSubscribers.put(subscriber, findSubscriberMethods(subscriber.getClass()));
        }
    }

    public void unRegister(Object subscriber) {
        synchronized (mSubscribers) {
            // Removing the object also cancels any of its deliveries already posted to the main
            // thread, through the check in deliver.
            mSubscribers.remove(subscriber);
        }
    }

    public void send(int code) {
        post(code, false, null);
    }

    public void send(int code, Object payload) {
        post(code, true, payload);
    }

    private void post(int code, boolean withPayload, Object payload) {
        List<Map.Entry<Object, List<Method>>> subscribers;
        synchronized (mSubscribers) {
            // Delivery works on a copy taken under the lock. Handlers can therefore register or
            // unregister without disturbing the loop, and no handler runs while the lock is held.
            subscribers = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : subscribers) {
            for (Method method : entry.getValue()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Never null, because only methods carrying the annotation are stored.
                if (subscribe.code() != code) continue;
                Class<?>[] types = method.getParameterTypes();
                if (withPayload) {
                    // isInstance is false for a null payload and for primitive parameter types, so
                    // such a send reaches no method. For example, the handler for send(10010, 4)
                    // declares Integer, which the boxed payload matches.
                    if (types.length != 1 || !types[0].isInstance(payload)) continue;
                } else if (types.length != 0) {
                    continue;
                }
                deliver(entry.getKey(), method, subscribe.threadMode(), withPayload, payload);
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, ThreadMode threadMode,
                         final boolean withPayload, final Object payload) {
        // A MAIN method sent from the main thread runs at once, just like the default mode.
        if (threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the object was unregistered before the posted delivery ran.
                    synchronized (mSubscribers) {
                        if (!mSubscribers.containsKey(subscriber)) return;
                    }
                    invoke(subscriber, method, withPayload, payload);
                }
            });
        } else {
            invoke(subscriber, method, withPayload, payload);
        }
    }

    /**
     * Runtime exceptions and errors thrown by the subscriber reach the caller unwrapped. Checked
     * exceptions are wrapped in RuntimeException.
     */
    private static void invoke(Object subscriber, Method method, boolean withPayload, Object payload) {
        try {
            if (withPayload) {
                method.invoke(subscriber, payload);
            } else {
                method.invoke(subscriber);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    /**
     * The @Subscribe methods the class declares (no subscriber class is subclassed).
     */
    private static List<Method> findSubscriberMethods(Class<?> clazz) {
        List<Method> methods = new ArrayList<>();
        for (Method method : clazz.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(Subscribe.class)) continue;
            // Lets private and package-private handlers be called.
            method.setAccessible(true);
            methods.add(method);
        }
        return methods;
    }
}
