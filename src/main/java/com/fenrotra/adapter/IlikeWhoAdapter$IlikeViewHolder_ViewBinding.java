/*
 * Connects an IlikeWhoAdapter.IlikeViewHolder's six view fields to views in an inflated row, and
 * later releases them. The constructor finds each child of source by its resource ID and stores it
 * in the holder, checking that it is present and of the expected widget type. unbind() hands the
 * views back by setting every field to null. It may run only once per binding.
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

public class IlikeWhoAdapter$IlikeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind(), which marks the binding as used
   * up.
   */
  private IlikeWhoAdapter.IlikeViewHolder target;

  @UiThread
  public IlikeWhoAdapter$IlikeViewHolder_ViewBinding(IlikeWhoAdapter.IlikeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the field in its description string, so a failed lookup reports which view
    // is missing or has the wrong type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
    target.isvip = Utils.findRequiredViewAsType(source, R.id.isvip, "field 'isvip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IlikeWhoAdapter.IlikeViewHolder target = this.target;
    // A second unbind() call ends here with an exception, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.name = null;
    target.adress = null;
    target.time = null;
    target.itemLl = null;
    target.isvip = null;
  }
}
