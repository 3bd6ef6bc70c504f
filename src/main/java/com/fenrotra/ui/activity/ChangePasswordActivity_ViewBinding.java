/*
 * Connects a ChangePasswordActivity to its layout. The constructor finds each required view by id
 * under a root view, casts it to the field's widget type and stores it on the activity. The back
 * image and the submit button also get click listeners that forward to the activity's
 * onViewClicked. Those two views are kept in fields so unbind can detach their listeners after it
 * clears every bound field, and unbind works once per binding.
 */
package com.fenrotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotra.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Back image, kept only so unbind can remove its click listener.
     */
    private View view2131230767;

    /**
     * Submit button, kept for the same reason as the back image.
     */
    private View view2131230790;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // With no explicit root, lookups search the window's decor view, so every view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and appears in the error
        // ButterKnife raises when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
        view2131230767 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a fast double tap on back or submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
        target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
        target.newPasswordAgain = Utils.findRequiredViewAsType(source, R.id.new_password_again, "field 'newPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call hits the check above.
        this.target = null;

        target.backImage = null;
        target.titleContent = null;
        target.rightText = null;
        target.screenBtn = null;
        target.screenTitlebarLl = null;
        target.rightImage = null;
        target.oldPassword = null;
        target.newPassword = null;
        target.newPasswordAgain = null;
        target.btnSubmit = null;

        // Removing the listeners stops these views from calling into the released activity.
        view2131230767.setOnClickListener(null);
        view2131230767 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
    }
}
