/*
 * Connects RegisterActivity's bound fields and its onViewClicked handler to the views of a layout.
 * The constructor finds each required view by id under the given root and casts it into its field.
 * For the five clickable views it also sets a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and it keeps those views in fields. unbind nulls the target and every
 * field and detaches the five listeners. A second call throws IllegalStateException because the
 * target is already null.
 */
package com.fenrotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotra.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first and uses it to detect a
   * repeated unbind.
   */
  private RegisterActivity target;

  /**
   * Holds the rg_messagecode view so that unbind can remove its click listener.
   */
  private View view2131231126;

  /**
   * Holds the rg_goback view so that unbind can remove its click listener.
   */
  private View view2131231124;

  /**
   * Holds the rg_man view so that unbind can remove its click listener.
   */
  private View view2131231125;

  /**
   * Holds the rg_woman view so that unbind can remove its click listener.
   */
  private View view2131231130;

  /**
   * Holds the sure_register view so that unbind can remove its click listener.
   */
  private View view2131231211;

  /**
   * Searches the whole activity window for the ids by using its decor view as the root.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing rg_messagecode view throws here, with a message that names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rg_messagecode, "field 'rgMessagecode' and method 'onViewClicked'");
    target.rgMessagecode = Utils.castView(view, R.id.rg_messagecode, "field 'rgMessagecode'", Button.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is only bound, with no listener. Gender is set from clicks on the individual
    // radio buttons instead.
    target.rgAll = Utils.findRequiredViewAsType(source, R.id.rg_all, "field 'rgAll'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rg_man, "field 'rbMan' and method 'onViewClicked'");
    target.rbMan = Utils.castView(view, R.id.rg_man, "field 'rbMan'", RadioButton.class);
    view2131231125 = view;
    // This click is how onViewClicked sets gender to "man". Without the listener the field would
    // stay "".
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_woman, "field 'rbWoman' and method 'onViewClicked'");
    target.rbWoman = Utils.castView(view, R.id.rg_woman, "field 'rbWoman'", RadioButton.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_register, "field 'sureRegister' and method 'onViewClicked'");
    target.sureRegister = Utils.castView(view, R.id.sure_register, "field 'sureRegister'", Button.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_goback, "field 'rgGoback' and method 'onViewClicked'");
    target.rgGoback = Utils.castView(view, R.id.rg_goback, "field 'rgGoback'", TextView.class);
    view2131231124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields get no listeners. Their contents are read only when the code or register
    // button is clicked.
    target.rgPhone = Utils.findRequiredViewAsType(source, R.id.rg_phone, "field 'rgPhone'", EditText.class);
    target.rgCode = Utils.findRequiredViewAsType(source, R.id.rg_code, "field 'rgCode'", EditText.class);
    target.rgPassword = Utils.findRequiredViewAsType(source, R.id.rg_password, "field 'rgPassword'", EditText.class);
    target.rgNickname = Utils.findRequiredViewAsType(source, R.id.rg_nickname, "field 'rgNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMessagecode = null;
    target.rgAll = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.sureRegister = null;
    target.rgGoback = null;
    target.rgPhone = null;
    target.rgCode = null;
    target.rgPassword = null;
    target.rgNickname = null;

    // Detaching each listener removes the views' link to the listener that references the
    // activity.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
  }
}
