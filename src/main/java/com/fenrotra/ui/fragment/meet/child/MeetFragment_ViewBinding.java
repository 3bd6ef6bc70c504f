/*
 * Fills MeetFragment's view fields from a root view and routes clicks on nine of those views to
 * the fragment's single onViewClicked method. The constructor looks up every view by id and casts
 * it to the field's class, then attaches a debouncing click listener to each clickable view and
 * keeps that view in a field of this class. unbind undoes both steps by nulling the fragment's
 * fields and removing the listeners. The expected order is one construction on the UI thread,
 * followed later by exactly one unbind.
 */
package com.fenrotra.ui.fragment.meet.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrotra.R;

public class MeetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and a second unbind uses that null to detect
   * that the bindings are already cleared.
   */
  private MeetFragment target;

  /**
   * Clickable views are kept in their own fields, one for each of the nine listeners, so unbind
   * can still reach them and remove the listeners after the fragment's fields are cleared.
   */
  private View screenBtnView;
  private View backImageView;
  private View resetContentView;
  private View searchResultView;
  private View llLiveItemView;
  private View llAgeendItemView;
  private View llAgestartItemView;
  private View llMarryItemView;
  private View llEducationItemView;

  @UiThread
  public MeetFragment_ViewBinding(final MeetFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found untyped first, so the same reference can be
    // cast into the fragment field and also given a listener.
    View view;
    // Fields without a click handler are found and cast in one step. A missing id, or a view of
    // another class, throws an exception whose message names the field, so a layout mismatch fails
    // here rather than later.
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebar_ll, "field 'titlebarLl'", LinearLayout.class);
    target.slideDrawer = Utils.findRequiredViewAsType(source, R.id.slide_drawer, "field 'slideDrawer'", DrawerLayout.class);
    // The description names both the field and onViewClicked, so an error for a missing screen_btn
    // points to both uses of that view.
    view = Utils.findRequiredView(source, R.id.screen_btn, "field 'screenBtn' and method 'onViewClicked'");
    target.screenBtn = Utils.castView(view, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    screenBtnView = view;
    // Each listener debounces rapid repeated clicks before calling doClick. Every clickable view
    // passes itself as v to the same onViewClicked, so the fragment has to tell the views apart by
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slideMenu = Utils.findRequiredViewAsType(source, R.id.slide_menu, "field 'slideMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    // The list and its refresh container are checked against RecyclerView and SmartRefreshLayout.
    // Changing their classes in the layout without changing the fragment fields makes this cast
    // throw.
    target.meetlistRy = Utils.findRequiredViewAsType(source, R.id.meetlist_ry, "field 'meetlistRy'", RecyclerView.class);
    target.meetRefreshLayout = Utils.findRequiredViewAsType(source, R.id.meet_refreshLayout, "field 'meetRefreshLayout'", SmartRefreshLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.liveShow = Utils.findRequiredViewAsType(source, R.id.live_show, "field 'liveShow'", TextView.class);
    target.liveScreen = Utils.findRequiredViewAsType(source, R.id.live_screen, "field 'liveScreen'", TextView.class);
    target.startAge = Utils.findRequiredViewAsType(source, R.id.start_age, "field 'startAge'", TextView.class);
    target.endAge = Utils.findRequiredViewAsType(source, R.id.end_age, "field 'endAge'", TextView.class);
    target.marryShow = Utils.findRequiredViewAsType(source, R.id.marry_show, "field 'marryShow'", TextView.class);
    target.marryScreen = Utils.findRequiredViewAsType(source, R.id.marry_screen, "field 'marryScreen'", TextView.class);
    target.educationShow = Utils.findRequiredViewAsType(source, R.id.education_show, "field 'educationShow'", TextView.class);
    target.educationScreen = Utils.findRequiredViewAsType(source, R.id.education_screen, "field 'educationScreen'", TextView.class);
    // Of the nine clickable views, the reset and search buttons are the only ones bound as Button.
    // The rest are bound as LinearLayout or ImageView.
    view = Utils.findRequiredView(source, R.id.reset_content, "field 'resetContent' and method 'onViewClicked'");
    target.resetContent = Utils.castView(view, R.id.reset_content, "field 'resetContent'", Button.class);
    resetContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result, "field 'searchResult' and method 'onViewClicked'");
    target.searchResult = Utils.castView(view, R.id.search_result, "field 'searchResult'", Button.class);
    searchResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.screenText = Utils.findRequiredViewAsType(source, R.id.screentext, "field 'screenText'", TextView.class);
    // The five ll_*_item rows follow the same pattern. For example, a tap on ll_marry_item calls
    // target.onViewClicked with that LinearLayout as v.
    view = Utils.findRequiredView(source, R.id.ll_live_item, "field 'llLiveItem' and method 'onViewClicked'");
    target.llLiveItem = Utils.castView(view, R.id.ll_live_item, "field 'llLiveItem'", LinearLayout.class);
    llLiveItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ageend_item, "field 'llAgeendItem' and method 'onViewClicked'");
    target.llAgeendItem = Utils.castView(view, R.id.ll_ageend_item, "field 'llAgeendItem'", LinearLayout.class);
    llAgeendItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agestart_item, "field 'llAgestartItem' and method 'onViewClicked'");
    target.llAgestartItem = Utils.castView(view, R.id.ll_agestart_item, "field 'llAgestartItem'", LinearLayout.class);
    llAgestartItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marry_item, "field 'llMarryItem' and method 'onViewClicked'");
    target.llMarryItem = Utils.castView(view, R.id.ll_marry_item, "field 'llMarryItem'", LinearLayout.class);
    llMarryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education_item, "field 'llEducationItem' and method 'onViewClicked'");
    target.llEducationItem = Utils.castView(view, R.id.ll_education_item, "field 'llEducationItem'", LinearLayout.class);
    llEducationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so the
    // fragment's fields can still be reached below while a repeat call already sees null.
    MeetFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field means the fragment holds no references to these views after
    // unbinding. Using one of the fields after this point gives a NullPointerException.
    target.titlebarLl = null;
    target.slideDrawer = null;
    target.screenBtn = null;
    target.slideMenu = null;
    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenTitlebarLl = null;
    target.meetlistRy = null;
    target.meetRefreshLayout = null;
    target.rightImage = null;
    target.liveShow = null;
    target.liveScreen = null;
    target.startAge = null;
    target.endAge = null;
    target.marryShow = null;
    target.marryScreen = null;
    target.educationShow = null;
    target.educationScreen = null;
    target.resetContent = null;
    target.searchResult = null;
    target.screenText = null;
    target.llLiveItem = null;
    target.llAgeendItem = null;
    target.llAgestartItem = null;
    target.llMarryItem = null;
    target.llEducationItem = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the fragment reachable, and nulling the stored views drops this object's own references to
    // them.
    screenBtnView.setOnClickListener(null);
    screenBtnView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    resetContentView.setOnClickListener(null);
    resetContentView = null;
    searchResultView.setOnClickListener(null);
    searchResultView = null;
    llLiveItemView.setOnClickListener(null);
    llLiveItemView = null;
    llAgeendItemView.setOnClickListener(null);
    llAgeendItemView = null;
    llAgestartItemView.setOnClickListener(null);
    llAgestartItemView = null;
    llMarryItemView.setOnClickListener(null);
    llMarryItemView = null;
    llEducationItemView.setOnClickListener(null);
    llEducationItemView = null;
  }
}
