/*
 * Connects a PersonShowActivity to its views by looking each one up by id under a source view and
 * assigning it to the activity's matching field. Seven of these views also get a debouncing click
 * listener that calls the activity's shared onViewClicked. Those seven are remembered in private
 * View fields. The remaining views, such as the info_* and idcard_* texts, are bound for display
 * only. Construct the binding after the activity's content is laid out, and call unbind once to
 * clear the fields and detach the listeners.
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

/**
 * Implements Unbinder, so the activity releases all of these bindings through a single unbind
 * call.
 */
public class PersonShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. That null is how unbind detects a
   * repeat call.
   */
  private PersonShowActivity target;

  /**
   * Each View field like this one keeps a clickable view so unbind can remove its listener after
   * the activity's own field has been nulled.
   */
  private View view2131230767;

  private View view2131231150;

  /**
   * The declaration order of these fields differs from the order the constructor fills them. Only
   * the pairing of each field with its view matters, and unbind handles all seven.
   */
  private View view2131231245;

  private View view2131230961;

  private View view2131231101;

  private View view2131230953;

  private View view2131230952;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the first required lookup throws.
   */
  @UiThread
  public PersonShowActivity_ViewBinding(PersonShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Missing ids or mismatched view classes make the Utils calls throw, naming the quoted field.
   * Bindings made earlier in the constructor remain on the activity.
   */
  @UiThread
  public PersonShowActivity_ViewBinding(final PersonShowActivity target, View source) {
    this.target = target;

    // Holds the raw result of each clickable lookup, both for the typed cast into the activity and
    // for storage in this object.
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets the shared handler distinguish the seven clickable
        // views by id.
        target.onViewClicked(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_btn, "field 'screenBtn' and method 'onViewClicked'");
    target.screenBtn = Utils.castView(view, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    // This view and the display-only views bound after it are looked up with no listener, so
    // unbind only nulls their fields.
    target.infoHead = Utils.findRequiredViewAsType(source, R.id.info_head, "field 'infoHead'", ImageView.class);
    target.infoIsvip = Utils.findRequiredViewAsType(source, R.id.info_isvip, "field 'infoIsvip'", ImageView.class);
    // The only clickable view among the info_* views above the go-to-chart one. Its lookup message
    // names both the field and onViewClicked because it gets a listener as well as a field.
    view = Utils.findRequiredView(source, R.id.info_islike, "field 'infoIslike' and method 'onViewClicked'");
    target.infoIslike = Utils.castView(view, R.id.info_islike, "field 'infoIslike'", ImageView.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    target.infoAgeHeightEdu = Utils.findRequiredViewAsType(source, R.id.info_age_height_edu, "field 'infoAgeHeightEdu'", TextView.class);
    target.infoElselike = Utils.findRequiredViewAsType(source, R.id.info_elselike, "field 'infoElselike'", TextView.class);
    target.infoId = Utils.findRequiredViewAsType(source, R.id.info_id, "field 'infoId'", TextView.class);
    target.infoIdea = Utils.findRequiredViewAsType(source, R.id.info_idea, "field 'infoIdea'", TextView.class);
    target.infoBirthday = Utils.findRequiredViewAsType(source, R.id.info_birthday, "field 'infoBirthday'", TextView.class);
    target.infoLive = Utils.findRequiredViewAsType(source, R.id.info_live, "field 'infoLive'", TextView.class);
    target.infoHometown = Utils.findRequiredViewAsType(source, R.id.info_hometown, "field 'infoHometown'", TextView.class);
    target.infoProfesson = Utils.findRequiredViewAsType(source, R.id.info_professon, "field 'infoProfesson'", TextView.class);
    target.infoIncome = Utils.findRequiredViewAsType(source, R.id.info_income, "field 'infoIncome'", TextView.class);
    target.infoIsmarry = Utils.findRequiredViewAsType(source, R.id.info_ismarry, "field 'infoIsmarry'", TextView.class);
    target.infoHeight = Utils.findRequiredViewAsType(source, R.id.info_height, "field 'infoHeight'", TextView.class);
    target.infoWeight = Utils.findRequiredViewAsType(source, R.id.info_weight, "field 'infoWeight'", TextView.class);
    target.infoHouse = Utils.findRequiredViewAsType(source, R.id.info_house, "field 'infoHouse'", TextView.class);
    // Both this view and the next one are bound as ImageView, so the layout must provide an
    // ImageView (or a subclass) for each id.
    view = Utils.findRequiredView(source, R.id.info_gotoChart, "field 'infoGotoChart' and method 'onViewClicked'");
    target.infoGotoChart = Utils.castView(view, R.id.info_gotoChart, "field 'infoGotoChart'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_getWechat, "field 'infoGetWechat' and method 'onViewClicked'");
    target.infoGetWechat = Utils.castView(view, R.id.info_getWechat, "field 'infoGetWechat'", ImageView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to Button, unlike the image views around it. A layout that uses another widget type for
    // this id makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.to_recharge_vip, "field 'toRechargeVip' and method 'onViewClicked'");
    target.toRechargeVip = Utils.castView(view, R.id.to_recharge_vip, "field 'toRechargeVip'", Button.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a LinearLayout container, so its click handler receives the container rather than
    // any child inside it.
    view = Utils.findRequiredView(source, R.id.plice_btn, "field 'pliceBtn' and method 'onViewClicked'");
    target.pliceBtn = Utils.castView(view, R.id.plice_btn, "field 'pliceBtn'", LinearLayout.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The idcard_* views and ip_address are bound for display only and get no click handling here.
    target.idcardText = Utils.findRequiredViewAsType(source, R.id.idcard_text, "field 'idcardText'", TextView.class);
    target.idcardLl = Utils.findRequiredViewAsType(source, R.id.idcard_ll, "field 'idcardLl'", LinearLayout.class);
    target.idcardName = Utils.findRequiredViewAsType(source, R.id.idcard_name, "field 'idcardName'", TextView.class);
    target.idcardNumber = Utils.findRequiredViewAsType(source, R.id.idcard_number, "field 'idcardNumber'", TextView.class);
    target.idcardAddress = Utils.findRequiredViewAsType(source, R.id.idcard_address, "field 'idcardAddress'", TextView.class);
    target.ipAddress = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'ipAddress'", TextView.class);
  }

  /**
   * Nulls every activity field the constructor set, then detaches the seven stored listeners, so
   * no listener keeps a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonShowActivity target = this.target;
    // Throws on a second call; callers must pair each construction with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenBtn = null;
    target.rightImage = null;
    target.screenTitlebarLl = null;
    target.infoHead = null;
    target.infoIsvip = null;
    target.infoIslike = null;
    target.infoName = null;
    target.infoAgeHeightEdu = null;
    target.infoElselike = null;
    target.infoId = null;
    target.infoIdea = null;
    target.infoBirthday = null;
    target.infoLive = null;
    target.infoHometown = null;
    target.infoProfesson = null;
    target.infoIncome = null;
    target.infoIsmarry = null;
    target.infoHeight = null;
    target.infoWeight = null;
    target.infoHouse = null;
    target.infoGotoChart = null;
    target.infoGetWechat = null;
    target.toRechargeVip = null;
    target.pliceBtn = null;
    target.idcardText = null;
    target.idcardLl = null;
    target.idcardName = null;
    target.idcardNumber = null;
    target.idcardAddress = null;
    target.ipAddress = null;

    // Listeners are detached through the stored copies because the matching activity fields were
    // already nulled above.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
  }
}
