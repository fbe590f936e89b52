/*
 * Binds ActivityOrderActivity's views. The constructor finds every required text view under the
 * root and stores each one in the activity's fields. It then attaches debounced click listeners to
 * the back and pay views, and both forward to the activity's onClick. Those two views are kept in
 * fields so unbind can detach their listeners after it nulls the view fields; a second unbind is
 * refused.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class ActivityOrderActivity_ViewBinding implements Unbinder {
  private ActivityOrderActivity target;

  private View view2131296457;

  private View view2131296758;

  @UiThread
  public ActivityOrderActivity_ViewBinding(ActivityOrderActivity target) {
    // Defaults the root to the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderActivity_ViewBinding(final ActivityOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mTv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTv_order'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_address = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTv_address'", TextView.class);
    target.mTv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTv_phone'", TextView.class);
    target.mTv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTv_money'", TextView.class);
    target.mTv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTv_all'", TextView.class);
    // findRequiredView throws if the layout lacks this id and names the bound method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after another, so a
    // quick double tap on pay does not queue two sets of delayed steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_name = null;
    target.mTv_order = null;
    target.mTv_time = null;
    target.mTv_address = null;
    target.mTv_phone = null;
    target.mTv_money = null;
    target.mTv_all = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
