/*
 * Connects RechargeMemberActivity's bound fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id under the given root and casts it into the
 * matching field. For the four clickable ids it also sets a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and it keeps those four views in fields. unbind undoes all of
 * this: it clears the target, nulls every field and detaches the four listeners, and a second call
 * throws IllegalStateException.
 */
package com.fenrotra.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotra.R;
import com.fenrotra.widgets.UMExpandLayout;

public class RechargeMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks the bindings as
   * already cleared.
   */
  private RechargeMemberActivity target;

  /**
   * Holds the ali_pay view so that unbind can remove its click listener.
   */
  private View view2131230759;

  /**
   * Holds the back_image view so that unbind can remove its click listener.
   */
  private View view2131230767;

  /**
   * Holds the expand_ll view so that unbind can remove its click listener.
   */
  private View view2131230880;

  /**
   * Holds the wx_pay view so that unbind can remove its click listener.
   */
  private View view2131231308;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  @UiThread
  public RechargeMemberActivity_ViewBinding(RechargeMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMemberActivity_ViewBinding(final RechargeMemberActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast separately, because the raw
    // View is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131230767 = view;
    // The debouncing listener in ButterKnife drops a click that arrives while an earlier click is
    // still being dispatched. It then passes the clicked view on, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, and no reference to them is
    // kept here.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.noVipshowLl = Utils.findRequiredViewAsType(source, R.id.no_vipshow_ll, "field 'noVipshowLl'", LinearLayout.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
    target.vipId = Utils.findRequiredViewAsType(source, R.id.vip_id, "field 'vipId'", TextView.class);
    target.vipDuetime = Utils.findRequiredViewAsType(source, R.id.vip_duetime, "field 'vipDuetime'", TextView.class);
    target.vipshowLl = Utils.findRequiredViewAsType(source, R.id.vipshow_ll, "field 'vipshowLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_pay, "field 'wxPay' and method 'onViewClicked'");
    target.wxPay = Utils.castView(view, R.id.wx_pay, "field 'wxPay'", Button.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", Button.class);
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reminderTx = Utils.findRequiredViewAsType(source, R.id.reminder_tx, "field 'reminderTx'", TextView.class);
    target.settingAboutContent = Utils.findRequiredViewAsType(source, R.id.setting_about_content, "field 'settingAboutContent'", UMExpandLayout.class);
    target.expandTv = Utils.findRequiredViewAsType(source, R.id.expand_tv, "field 'expandTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand_ll, "field 'expand_ll' and method 'onViewClicked'");
    target.expand_ll = Utils.castView(view, R.id.expand_ll, "field 'expand_ll'", LinearLayout.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandImg = Utils.findRequiredViewAsType(source, R.id.expand_img, "field 'expandImg'", ImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
  }

  /**
   * Must run at most once. After it returns, the activity's bound fields are null and the four
   * views no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeMemberActivity target = this.target;
    // A second unbind reaches this check with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenBtn = null;
    target.screenTitlebarLl = null;
    target.rightImage = null;
    target.noVipshowLl = null;
    target.vipName = null;
    target.vipId = null;
    target.vipDuetime = null;
    target.vipshowLl = null;
    target.wxPay = null;
    target.aliPay = null;
    target.reminderTx = null;
    target.settingAboutContent = null;
    target.expandTv = null;
    target.expand_ll = null;
    target.expandImg = null;
    target.priceText = null;

    // Removing the listeners breaks the link from each view to the anonymous listener that holds
    // the target.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
  }
}
