/*
 * Connects StadiumListActivity's title, list, date and time fields to views found by id in the
 * given root. It makes the date, time and back views call target.onClick through
 * DebouncingOnClickListener. unbind clears every field and listener it set, and can run only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class StadiumListActivity_ViewBinding implements Unbinder {
  private StadiumListActivity target;

  private View view2131296776;

  private View view2131296736;

  private View view2131296457;

  @UiThread
  public StadiumListActivity_ViewBinding(StadiumListActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StadiumListActivity_ViewBinding(final StadiumListActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_list, "field 'mXrcv_list'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    // tv_date is both a field and a click target, so it is found once and then cast into the
    // field.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The found view is kept so its listener can be removed in unbind.
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    // tv_time is handled the same way: one lookup serves both the tvTime field and the click
    // listener.
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is not a field, so it is only looked up and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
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
    StadiumListActivity target = this.target;
    // target is set to null below, so a repeated unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mXrcv_list = null;
    target.tvDate = null;
    target.tvTime = null;

    // Removing all three listeners means clicks that arrive after unbinding never reach the
    // activity.
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
