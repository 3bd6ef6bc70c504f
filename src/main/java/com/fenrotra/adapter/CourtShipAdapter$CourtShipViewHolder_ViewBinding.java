/*
 * Attaches the ten views of a courtship list item to a CourtShipAdapter.CourtShipViewHolder by
 * resource id, and later detaches them. The constructor finds each view within source and stores
 * it, cast to its type, in the holder's field. unbind nulls those fields and the stored holder.
 * Each binding is constructed once and unbound at most once.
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

public class CourtShipAdapter$CourtShipViewHolder_ViewBinding implements Unbinder {
  private CourtShipAdapter.CourtShipViewHolder target;

  @UiThread
  public CourtShipAdapter$CourtShipViewHolder_ViewBinding(CourtShipAdapter.CourtShipViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class; the
    // message names the field.
    target.courtshipSmall = Utils.findRequiredViewAsType(source, R.id.courtship_small, "field 'courtshipSmall'", ImageView.class);
    target.courtshipName = Utils.findRequiredViewAsType(source, R.id.courtship_name, "field 'courtshipName'", TextView.class);
    target.courtshipIdea = Utils.findRequiredViewAsType(source, R.id.courtship_idea, "field 'courtshipIdea'", TextView.class);
    target.courtshipBig = Utils.findRequiredViewAsType(source, R.id.courtship_big, "field 'courtshipBig'", ImageView.class);
    target.courtshipLl = Utils.findRequiredViewAsType(source, R.id.courtship_ll, "field 'courtshipLl'", LinearLayout.class);
    // The fold label field is named tvFold but binds the id tv_expand_or_fold.
    target.tvFold = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_fold, "field 'tvFold'", TextView.class);
    target.courEducation = Utils.findRequiredViewAsType(source, R.id.cour_education, "field 'courEducation'", TextView.class);
    target.courHeight = Utils.findRequiredViewAsType(source, R.id.cour_height, "field 'courHeight'", TextView.class);
    target.courWeight = Utils.findRequiredViewAsType(source, R.id.cour_weight, "field 'courWeight'", TextView.class);
    target.courLive = Utils.findRequiredViewAsType(source, R.id.cour_live, "field 'courLive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourtShipAdapter.CourtShipViewHolder target = this.target;
    // Once cleared, the target is null, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is reset, matching the ten set in the constructor.
    target.courtshipSmall = null;
    target.courtshipName = null;
    target.courtshipIdea = null;
    target.courtshipBig = null;
    target.courtshipLl = null;
    target.tvFold = null;
    target.courEducation = null;
    target.courHeight = null;
    target.courWeight = null;
    target.courLive = null;
  }
}
