/*
 * Binds AdminActivityOrderActivity's annotated fields to views and routes both the back button and
 * the confirm button to its single onClick(View), which switches on the view id. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class AdminActivityOrderActivity_ViewBinding implements Unbinder {
  private AdminActivityOrderActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View flBackView;

  private View tvOkView;

  @UiThread
  public AdminActivityOrderActivity_ViewBinding(AdminActivityOrderActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivityOrderActivity_ViewBinding(final AdminActivityOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or holds a different view type.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTv_order_type'", TextView.class);
    target.mTv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTv_no'", TextView.class);
    target.mTv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTv_order_time'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTv_price'", TextView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_tell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'mTv_tell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    // The clicked view is passed through so onClick can tell fl_back from tv_ok by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // Debouncing also guards the confirm button: a second tap that lands before the first has been
    // handled is dropped rather than posting another verify request.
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
    AdminActivityOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_order_type = null;
    target.mTv_no = null;
    target.mTv_order_time = null;
    target.mIv_pic = null;
    target.mTv_price = null;
    target.mTv_title = null;
    target.mTv_location = null;
    target.mTv_time = null;
    target.mTv_tell = null;

    // Removes the listeners, whose anonymous classes hold the activity, before dropping the view
    // references.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
