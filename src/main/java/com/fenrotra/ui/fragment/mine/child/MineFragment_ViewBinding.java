/*
 * Connects MineFragment's @BindView fields and @OnClick handler to the inflated layout. The
 * constructor looks up each id in source, failing with a message naming the field if a view is
 * missing or of the wrong type, and gives each of the seven clickable views a debouncing listener
 * that calls target.onViewClicked. Each clickable view is also kept in its own field so unbind can
 * later remove its listener. unbind clears every bound field and listener and may run only once
 * per binding.
 */
package com.fenrotra.ui.fragment.mine.child;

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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks an already-unbound instance.
   */
  private MineFragment target;

  /**
   * Holds the mine_information view so unbind can remove its listener; the six fields below do the
   * same for ilikewho, wholikeme, vip_center, login_out, mine_headview and certerfition_ll in that
   * order.
   */
  private View view2131231056;

  private View view2131230935;

  private View view2131231298;

  private View view2131231289;

  private View view2131231028;

  private View view2131231054;

  private View view2131230802;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Non-clickable views use one typed lookup; clickable ones are first found as a plain View so
    // the same reference can be cast into the field and also get a listener.
    target.titlebarMine = Utils.findRequiredViewAsType(source, R.id.titlebar_mine, "field 'titlebarMine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_information, "field 'mineInformation' and method 'onViewClicked'");
    target.mineInformation = Utils.castView(view, R.id.mine_information, "field 'mineInformation'", LinearLayout.class);
    view2131231056 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked switches on by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ilikewho, "field 'ilikewho' and method 'onViewClicked'");
    target.ilikewho = Utils.castView(view, R.id.ilikewho, "field 'ilikewho'", LinearLayout.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholikeme, "field 'wholikeme' and method 'onViewClicked'");
    target.wholikeme = Utils.castView(view, R.id.wholikeme, "field 'wholikeme'", LinearLayout.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_center, "field 'vipCenter' and method 'onViewClicked'");
    target.vipCenter = Utils.castView(view, R.id.vip_center, "field 'vipCenter'", LinearLayout.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", LinearLayout.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certerfition_ll, "field 'certerfitionLl' and method 'onViewClicked'");
    target.certerfitionLl = Utils.castView(view, R.id.certerfition_ll, "field 'certerfitionLl'", LinearLayout.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showError = Utils.findRequiredViewAsType(source, R.id.show_error, "field 'showError'", TextView.class);
    // The avatar is both a bound ImageView and a click target, so it takes the two-step path.
    view = Utils.findRequiredView(source, R.id.mine_headview, "field 'mineHeadview' and method 'onViewClicked'");
    target.mineHeadview = Utils.castView(view, R.id.mine_headview, "field 'mineHeadview'", ImageView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headIsvip = Utils.findRequiredViewAsType(source, R.id.head_isvip, "field 'headIsvip'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
    target.haveNumber = Utils.findRequiredViewAsType(source, R.id.have_number, "field 'haveNumber'", TextView.class);
    target.addNumber = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'addNumber'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressLl = Utils.findRequiredViewAsType(source, R.id.progress_ll, "field 'progressLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views, and finishMineDialog's null check
    // relies on progressLl becoming null here.
    target.titlebarMine = null;
    target.mineInformation = null;
    target.ilikewho = null;
    target.wholikeme = null;
    target.vipCenter = null;
    target.loginOut = null;
    target.certerfitionLl = null;
    target.showError = null;
    target.mineHeadview = null;
    target.headIsvip = null;
    target.mineName = null;
    target.mineId = null;
    target.haveNumber = null;
    target.addNumber = null;
    target.progressTv = null;
    target.progressLl = null;

    // Listeners are removed before the saved views are released, so the views no longer hold
    // anonymous listeners that refer to target.
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
