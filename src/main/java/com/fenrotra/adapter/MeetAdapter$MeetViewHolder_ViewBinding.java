/*
 * Connects a MeetAdapter.MeetViewHolder's six view fields to views in an inflated meet row, and
 * releases them again. The constructor finds each child of source by resource ID, checking that it
 * exists and has the expected type. unbind() sets all six fields back to null, and a second call
 * is rejected.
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

public class MeetAdapter$MeetViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. When null, unbind() has already run.
   */
  private MeetAdapter.MeetViewHolder target;

  @UiThread
  public MeetAdapter$MeetViewHolder_ViewBinding(MeetAdapter.MeetViewHolder target, View source) {
    this.target = target;

    target.meetHeadview = Utils.findRequiredViewAsType(source, R.id.meet_headview, "field 'meetHeadview'", ImageView.class);
    target.meetIsvip = Utils.findRequiredViewAsType(source, R.id.meet_isvip, "field 'meetIsvip'", ImageView.class);
    target.meetLive = Utils.findRequiredViewAsType(source, R.id.meet_live, "field 'meetLive'", TextView.class);
    target.meetName = Utils.findRequiredViewAsType(source, R.id.meet_name, "field 'meetName'", TextView.class);
    target.meetIntroduce = Utils.findRequiredViewAsType(source, R.id.meet_introduce, "field 'meetIntroduce'", TextView.class);
    // If any required view is missing from the row layout, construction stops with an error naming
    // the field.
    target.meetItemLl = Utils.findRequiredViewAsType(source, R.id.meet_item_ll, "field 'meetItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetAdapter.MeetViewHolder target = this.target;
    // The guard and the null assignment just after it make unbind() usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetHeadview = null;
    target.meetIsvip = null;
    target.meetLive = null;
    target.meetName = null;
    target.meetIntroduce = null;
    target.meetItemLl = null;
  }
}
