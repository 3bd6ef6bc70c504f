/*
 * Connects CertificationActivity's fields to views in its layout and sends taps on the back image,
 * the ID image and the submit button to onViewClicked. The constructor looks up every id under the
 * source view and stores the three clickable views so their listeners can be removed later. unbind
 * reverses this by nulling the activity's fields and clearing those listeners, and it may run only
 * once.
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

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CertificationActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View backImageView;
  private View certificationImgView;
  private View submitCardView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap leads to one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one step, which fails if the view has another
    // type.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.title_bars, "field 'titleBars'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.certification_img, "field 'certificationImg' and method 'onViewClicked'");
    target.certificationImg = Utils.castView(view, R.id.certification_img, "field 'certificationImg'", ImageView.class);
    certificationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_card, "field 'submitCard' and method 'onViewClicked'");
    target.submitCard = Utils.castView(view, R.id.submit_card, "field 'submitCard'", Button.class);
    submitCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isnoCertification = Utils.findRequiredViewAsType(source, R.id.isno_certification, "field 'isnoCertification'", LinearLayout.class);
    target.isyesCertification = Utils.findRequiredViewAsType(source, R.id.isyes_certification, "field 'isyesCertification'", LinearLayout.class);
    target.successName = Utils.findRequiredViewAsType(source, R.id.success_name, "field 'successName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCardid = Utils.findRequiredViewAsType(source, R.id.edt_cardid, "field 'edtCardid'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state already reads as unbound.
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.screenTitlebarLl = null;
    target.titleBars = null;
    target.certificationImg = null;
    target.submitCard = null;
    target.isnoCertification = null;
    target.isyesCertification = null;
    target.successName = null;
    target.edtName = null;
    target.edtCardid = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target.
    backImageView.setOnClickListener(null);
    backImageView = null;
    certificationImgView.setOnClickListener(null);
    certificationImgView = null;
    submitCardView.setOnClickListener(null);
    submitCardView = null;
  }
}
