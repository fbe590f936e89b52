/*
 * Connects SelSeatActivity's four view fields to views found by id in the given root. It also
 * routes clicks on the back and confirm views to target.onClick through DebouncingOnClickListener.
 * unbind reverses all of this and can run only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class SelSeatActivity_ViewBinding implements Unbinder {
  private SelSeatActivity target;

  private View view2131296457;

  private View view2131296753;

  @UiThread
  public SelSeatActivity_ViewBinding(SelSeatActivity target) {
    // With only the activity given, the window's decor view is the root that views are looked up
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelSeatActivity_ViewBinding(final SelSeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not a TextView.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mGv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGv_list'", GridView.class);
    target.mGv_sel = Utils.findRequiredViewAsType(source, R.id.gv_sel, "field 'mGv_sel'", GridView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    // The clickable view is kept so unbind can remove its listener later.
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131296753 = view;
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
    SelSeatActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_time = null;
    target.mGv_list = null;
    target.mGv_sel = null;

    // Removing the listeners means a later click cannot reach the released activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
