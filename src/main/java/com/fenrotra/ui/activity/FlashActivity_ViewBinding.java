/*
 * Binds the splash layout to FlashActivity. The skip container, the countdown text and the
 * background image are looked up by id under the root view and stored in the activity's fields,
 * and clicks on the skip container go to the activity's onClick. unbind clears the three fields
 * and removes the skip listener, and a second call throws.
 */
package com.fenrotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotra.R;

public class FlashActivity_ViewBinding implements Unbinder {
    private FlashActivity target;

    /**
     * The skip container, kept so unbind can remove its listener.
     */
    private View view2131231026;

    @UiThread
    public FlashActivity_ViewBinding(FlashActivity target) {
        // Uses the decor view as root, so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashActivity_ViewBinding(final FlashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onClick'");
        target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
        view2131231026 = view;
        // The debouncing listener lets one click through until the main thread has handled it, so
        // a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSkip = null;
        target.tvCountDown = null;
        target.bgImage = null;

        view2131231026.setOnClickListener(null);
        view2131231026 = null;
    }
}
