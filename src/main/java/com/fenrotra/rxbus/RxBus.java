package com.fenrotra.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Event bus by code. register(Object) finds the object's @Subscribe methods; send(code) calls the
 * no-argument ones with that code, send(code, payload) the one-argument ones whose parameter type
 * takes the payload, each on the thread its ThreadMode names.
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /** Registered objects with their subscriber methods, in registration order. */
    private final List<Subscription> mSubscriptions = new ArrayList<>();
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
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (mSubscriptions) {
            if (indexOf(subscriber) >= 0) return;
            mSubscriptions.add(new Subscription(subscriber, methods));
        }
    }

    public void unRegister(Object subscriber) {
        synchronized (mSubscriptions) {
            int index = indexOf(subscriber);
            if (index >= 0) {
                mSubscriptions.remove(index);
            }
        }
    }

    public void send(int code) {
        post(code, false, null);
    }

    public void send(int code, Object payload) {
        post(code, true, payload);
    }

    private void post(int code, boolean withPayload, Object payload) {
        List<Subscription> subscriptions;
        synchronized (mSubscriptions) {
            subscriptions = new ArrayList<>(mSubscriptions);
        }
        for (Subscription subscription : subscriptions) {
            for (Method method : subscription.methods) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe.code() != code) continue;
                Class<?>[] types = method.getParameterTypes();
                if (withPayload) {
                    if (types.length != 1 || !accepts(types[0], payload)) continue;
                } else if (types.length != 0) {
                    continue;
                }
                deliver(subscription, method, subscribe.threadMode(), withPayload, payload);
            }
        }
    }

    private void deliver(final Subscription subscription, final Method method, ThreadMode threadMode,
                         final boolean withPayload, final Object payload) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // Skipped when the object was unregistered before a posted delivery ran.
                synchronized (mSubscriptions) {
                    if (!mSubscriptions.contains(subscription)) return;
                }
                invoke(subscription.subscriber, method, withPayload, payload);
            }
        };
        switch (threadMode) {
            case MAIN:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mMainHandler.post(call);
                }
                break;
            case NEW_THREAD:
                new Thread(call).start();
                break;
            case CURRENT_THREAD:
            default:
                call.run();
                break;
        }
    }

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

    private static boolean accepts(Class<?> type, Object payload) {
        if (!type.isPrimitive()) {
            return payload == null || type.isInstance(payload);
        }
        if (payload == null) return false;
        Class<?> c = payload.getClass();
        return (type == int.class && c == Integer.class)
                || (type == long.class && c == Long.class)
                || (type == boolean.class && c == Boolean.class)
                || (type == double.class && c == Double.class)
                || (type == float.class && c == Float.class)
                || (type == short.class && c == Short.class)
                || (type == byte.class && c == Byte.class)
                || (type == char.class && c == Character.class);
    }

    /**
     * @Subscribe methods of the class and its superclasses (framework classes skipped); an
     * overridden method is taken once.
     */
    private static List<Method> findSubscriberMethods(Class<?> clazz) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) break;
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class)) continue;
                String key = method.getName() + Arrays.toString(method.getParameterTypes());
                if (!seen.add(key)) continue;
                method.setAccessible(true);
                methods.add(method);
            }
        }
        return methods;
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < mSubscriptions.size(); i++) {
            if (mSubscriptions.get(i).subscriber == subscriber) return i;
        }
        return -1;
    }

    private static class Subscription {
        final Object subscriber;
        final List<Method> methods;

        Subscription(Object subscriber, List<Method> methods) {
            this.subscriber = subscriber;
            this.methods = methods;
        }
    }
}
