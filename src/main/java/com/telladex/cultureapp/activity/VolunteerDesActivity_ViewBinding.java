/*
 * Connects VolunteerDesActivity to its layout. The constructor looks up nine display views and
 * writes them into the activity's fields. It then wires six clickable views so that each click
 * reaches the activity's single onClick. The clickable views are kept in fields so that unbind can
 * later detach their listeners and drop every reference, after which this binding cannot be used
 * again.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class VolunteerDesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private VolunteerDesActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the same holds for
   * the five view fields below.
   */
  private View view2131296492;

  private View view2131296510;

  private View view2131296563;

  private View view2131296541;

  private View view2131296540;

  private View view2131296744;

  @UiThread
  public VolunteerDesActivity_ViewBinding(VolunteerDesActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerDesActivity_ViewBinding(final VolunteerDesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type, so a layout change fails here at once.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTv_tv_date'", TextView.class);
    target.mWv_des = Utils.findRequiredViewAsType(source, R.id.wv_volunteer_des, "field 'mWv_des'", WebView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
    target.mTv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTv_tip'", TextView.class);
    target.mTv_zbdw = Utils.findRequiredViewAsType(source, R.id.tv_zbdw, "field 'mTv_zbdw'", TextView.class);
    target.mTv_cbdw = Utils.findRequiredViewAsType(source, R.id.tv_cbdw, "field 'mTv_cbdw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296492 = view;
    // The debouncing listener drops repeat taps that come in a quick burst. All six views share
    // one onClick, so the activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerDesActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.mTv_title = null;
    target.mTv_tv_date = null;
    target.mWv_des = null;
    target.mTv_location = null;
    target.mTv_time = null;
    target.mTv_state = null;
    target.mTv_tip = null;
    target.mTv_zbdw = null;
    target.mTv_cbdw = null;

    // Listeners are removed before the references are dropped, since afterwards this object could
    // no longer reach the views.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
