/*
 * Binds ForgetPasswordActivity's fields to its layout. The code button, the submit button and the
 * back text are found by id, stored and wired to the activity's onViewClicked, then the three
 * input fields are found and cast to EditText. The three clickable views are also kept here so
 * unbind can remove their listeners after it clears all six activity fields, and unbind can run
 * only once.
 */
package com.fenrotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotra.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * The get-code button, held so unbind can remove its listener.
     */
    private View view2131230903;

    /**
     * The submit button, held for the same reason.
     */
    private View view2131230902;

    /**
     * The back text view, held for the same reason.
     */
    private View view2131230906;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Defaults the lookup root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks this id; the same lookup serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.get_messagecode, "field 'getMessagecode' and method 'onViewClicked'");
        target.getMessagecode = Utils.castView(view, R.id.get_messagecode, "field 'getMessagecode'", Button.class);
        view2131230903 = view;
        // All three listeners forward to one activity method, which tells the views apart by id,
        // and debouncing lets one click through until the main thread has handled it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_submit, "field 'forgetSubmit' and method 'onViewClicked'");
        target.forgetSubmit = Utils.castView(view, R.id.forget_submit, "field 'forgetSubmit'", Button.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goback, "field 'goback' and method 'onViewClicked'");
        target.goback = Utils.castView(view, R.id.goback, "field 'goback'", TextView.class);
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input fields take no listener, so they are found and cast in one step.
        target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
        target.forgetMescode = Utils.findRequiredViewAsType(source, R.id.forget_mescode, "field 'forgetMescode'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getMessagecode = null;
        target.forgetSubmit = null;
        target.goback = null;
        target.forgetPhone = null;
        target.forgetMescode = null;
        target.newPassword = null;

        // Detaching the listeners stops clicks from reaching the activity after its fields are
        // cleared.
        view2131230903.setOnClickListener(null);
        view2131230903 = null;
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
    }
}
