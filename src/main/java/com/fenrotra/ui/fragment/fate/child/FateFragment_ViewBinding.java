/*
 * Connects FateFragment's annotated fields and its click handler to the views in the fragment's
 * layout, and disconnects them again. The constructor looks up each required view, stores it in
 * the matching fragment field and routes the three buttons' clicks to onViewClicked. unbind must
 * run at most once, after which the fragment's view fields are null.
 */
package com.fenrotra.ui.fragment.fate.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrotra.R;

public class FateFragment_ViewBinding implements Unbinder {
  private FateFragment target;

  /**
   * The three button views are kept here so that unbind can remove their click listeners.
   */
  private View view2131230911;

  private View view2131231001;

  private View view2131231210;

  @UiThread
  public FateFragment_ViewBinding(final FateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, naming the quoted
    // field in the message.
    target.titlebarFate = Utils.findRequiredViewAsType(source, R.id.titlebar_fate, "field 'titlebarFate'", LinearLayout.class);
    target.cardRecycleview = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hate_button, "field 'hateButton' and method 'onViewClicked'");
    target.hateButton = Utils.castView(view, R.id.hate_button, "field 'hateButton'", ImageButton.class);
    view2131230911 = view;
    // The debouncing listener drops repeat taps that follow too quickly, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_like, "field 'superLikeButton' and method 'onViewClicked'");
    target.superLikeButton = Utils.castView(view, R.id.super_like, "field 'superLikeButton'", ImageButton.class);
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onViewClicked'");
    target.likeButton = Utils.castView(view, R.id.like_button, "field 'likeButton'", ImageButton.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FateFragment target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the links between the fragment and its views.
    target.titlebarFate = null;
    target.cardRecycleview = null;
    target.hateButton = null;
    target.superLikeButton = null;
    target.likeButton = null;
    target.emptyLl = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
  }
}
