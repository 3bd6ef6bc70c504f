package com.fenrotra.rxbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an RxBus subscriber method: no parameter for RxBus.send(code), one parameter for
 * RxBus.send(code, payload).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    int code();

    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;
}
