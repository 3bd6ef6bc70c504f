/*
 * Connects a PersonInfoActivity to its laid-out views. The constructor looks up each view by id
 * under a source view and stores it in the activity's matching field. For fourteen of those views
 * it also installs a click listener that forwards to the activity's single onViewClicked method.
 * Those fourteen clickable views are also kept in this object's private View fields so that unbind
 * can later detach their listeners. Construct the binding once, after the layout exists, and call
 * unbind exactly once when the views are discarded; a second unbind throws.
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

/**
 * Implements Unbinder so the activity can hold this object and release every binding through one
 * call.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it and relies on that null as
   * the "already cleared" marker.
   */
  private PersonInfoActivity target;

  /**
   * Each View field like this one holds one clickable view for unbind. By the time unbind detaches
   * listeners it has already nulled the activity's own field, so this copy is the only remaining
   * handle.
   */
  private View view2131230767;

  private View view2131231150;

  private View view2131230805;

  private View view2131231105;

  private View view2131231009;

  private View view2131231107;

  private View view2131230771;

  private View view2131230921;

  private View view2131231031;

  private View view2131230864;

  private View view2131230917;

  private View view2131231296;

  private View view2131230945;

  private View view2131230924;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The
   * activity must already have set its content view; otherwise the required-view lookups fail.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, makes the Utils call throw with the
   * quoted field description in its message. Fields assigned before the failing lookup stay set on
   * the activity.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup: it holds the raw View from findRequiredView, and castView
    // checks the type before the value is assigned to the activity.
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    // Stored here rather than read back from target.backImage later, because unbind clears the
    // target fields before it removes listeners.
    view2131230767 = view;
    // Every clickable view shares target.onViewClicked, so that method must tell the views apart
    // by the one passed in. The debouncing base class drops clicks that arrive before its
    // re-enable step has run, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, which lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener, so unbind
    // only has to null their fields.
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
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    // The lookup uses the id love_word, even though the field is named loveWordEdt.
    target.loveWordEdt = Utils.findRequiredViewAsType(source, R.id.love_word, "field 'loveWordEdt'", EditText.class);
    // The Button cast means the layout must use a Button or a subclass of it for this id, or the
    // constructor throws.
    view = Utils.findRequiredView(source, R.id.changge_password, "field 'changgePassword' and method 'onViewClicked'");
    target.changgePassword = Utils.castView(view, R.id.changge_password, "field 'changgePassword'", Button.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacyButton' and method 'onViewClicked'");
    target.privacyButton = Utils.castView(view, R.id.privacy, "field 'privacyButton'", Button.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.liveCityTx = Utils.findRequiredViewAsType(source, R.id.live_city_tx, "field 'liveCityTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_city_ll, "field 'liveCityLl' and method 'onViewClicked'");
    target.liveCityLl = Utils.castView(view, R.id.live_city_ll, "field 'liveCityLl'", LinearLayout.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameEdt = Utils.findRequiredViewAsType(source, R.id.nickname_edt, "field 'nicknameEdt'", EditText.class);
    target.nicknameLl = Utils.findRequiredViewAsType(source, R.id.nickname_ll, "field 'nicknameLl'", LinearLayout.class);
    target.wxidEdt = Utils.findRequiredViewAsType(source, R.id.wxid_edt, "field 'wxidEdt'", EditText.class);
    target.wxidLl = Utils.findRequiredViewAsType(source, R.id.wxid_ll, "field 'wxidLl'", LinearLayout.class);
    // Although the field name ends in Edt, the lookup casts to TextView. An EditText in the layout
    // would still pass, because it is a TextView subclass.
    target.professionEdt = Utils.findRequiredViewAsType(source, R.id.profession_edt, "field 'professionEdt'", TextView.class);
    // From here on each *_tx text view is paired with a *_ll container. Only the container gets a
    // listener, so taps on the row reach onViewClicked with the container as the clicked view.
    view = Utils.findRequiredView(source, R.id.profession_ll, "field 'professionLl' and method 'onViewClicked'");
    target.professionLl = Utils.castView(view, R.id.profession_ll, "field 'professionLl'", LinearLayout.class);
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTx = Utils.findRequiredViewAsType(source, R.id.birthday_tx, "field 'birthdayTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_ll, "field 'birthdayLl' and method 'onViewClicked'");
    target.birthdayLl = Utils.castView(view, R.id.birthday_ll, "field 'birthdayLl'", LinearLayout.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hometownTx = Utils.findRequiredViewAsType(source, R.id.hometown_tx, "field 'hometownTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hometown_ll, "field 'hometownLl' and method 'onViewClicked'");
    target.hometownLl = Utils.castView(view, R.id.hometown_ll, "field 'hometownLl'", LinearLayout.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marriageTx = Utils.findRequiredViewAsType(source, R.id.marriage_tx, "field 'marriageTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.marriage_ll, "field 'marriageLl' and method 'onViewClicked'");
    target.marriageLl = Utils.castView(view, R.id.marriage_ll, "field 'marriageLl'", LinearLayout.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.educationTx = Utils.findRequiredViewAsType(source, R.id.education_tx, "field 'educationTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.education_ll, "field 'educationLl' and method 'onViewClicked'");
    target.educationLl = Utils.castView(view, R.id.education_ll, "field 'educationLl'", LinearLayout.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hightTx = Utils.findRequiredViewAsType(source, R.id.hight_tx, "field 'hightTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hight_ll, "field 'hightLl' and method 'onViewClicked'");
    target.hightLl = Utils.castView(view, R.id.hight_ll, "field 'hightLl'", LinearLayout.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weightTx = Utils.findRequiredViewAsType(source, R.id.weight_tx, "field 'weightTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weight_ll, "field 'weightLl' and method 'onViewClicked'");
    target.weightLl = Utils.castView(view, R.id.weight_ll, "field 'weightLl'", LinearLayout.class);
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTx = Utils.findRequiredViewAsType(source, R.id.income_tx, "field 'incomeTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.income_ll, "field 'incomeLl' and method 'onViewClicked'");
    target.incomeLl = Utils.castView(view, R.id.income_ll, "field 'incomeLl'", LinearLayout.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseTx = Utils.findRequiredViewAsType(source, R.id.house_tx, "field 'houseTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_ll, "field 'houseLl' and method 'onViewClicked'");
    target.houseLl = Utils.castView(view, R.id.house_ll, "field 'houseLl'", LinearLayout.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in two passes: first it nulls every activity field the constructor set, then it
   * detaches and drops each stored clickable view's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // This null check is the only guard against repeat calls, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so any later call fails the check above.
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenBtn = null;
    target.screenTitlebarLl = null;
    target.loveWordEdt = null;
    target.changgePassword = null;
    target.privacyButton = null;
    target.rightImage = null;
    target.liveCityTx = null;
    target.liveCityLl = null;
    target.nicknameEdt = null;
    target.nicknameLl = null;
    target.wxidEdt = null;
    target.wxidLl = null;
    target.professionEdt = null;
    target.professionLl = null;
    target.birthdayTx = null;
    target.birthdayLl = null;
    target.hometownTx = null;
    target.hometownLl = null;
    target.marriageTx = null;
    target.marriageLl = null;
    target.educationTx = null;
    target.educationLl = null;
    target.hightTx = null;
    target.hightLl = null;
    target.weightTx = null;
    target.weightLl = null;
    target.incomeTx = null;
    target.incomeLl = null;
    target.houseTx = null;
    target.houseLl = null;

    // Each anonymous listener captures target. Detaching the listener removes that path from the
    // view back to the activity, even if the view itself is still referenced.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
