/*
 * Attaches the ten views of a card item to a CardAdapter.CardHolder by resource id, and detaches
 * them again. The constructor finds each view inside source and stores it, cast to its type, in
 * the holder's field. unbind nulls those fields and drops the stored holder. Each binding is
 * constructed once and unbound at most once.
 */
package com.fenrotra.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrotra.R;
import com.fenrotra.widgets.SrcImageView;

public class CardAdapter$CardHolder_ViewBinding implements Unbinder {
  private CardAdapter.CardHolder target;

  @UiThread
  public CardAdapter$CardHolder_ViewBinding(CardAdapter.CardHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view is not of the given
    // class; the quoted field name only labels that error.
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", SrcImageView.class);
    target.ivDislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'ivDislike'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
    target.cardItemLl = Utils.findRequiredViewAsType(source, R.id.card_item_ll, "field 'cardItemLl'", LinearLayout.class);
    target.cardIsvip = Utils.findRequiredViewAsType(source, R.id.card_isvip, "field 'cardIsvip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter.CardHolder target = this.target;
    // A second unbind sees the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the item views, matching the ten set
    // in the constructor.
    target.cardImg = null;
    target.ivDislike = null;
    target.ivLike = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvLive = null;
    target.tvEducation = null;
    target.tvMarry = null;
    target.cardItemLl = null;
    target.cardIsvip = null;
  }
}
