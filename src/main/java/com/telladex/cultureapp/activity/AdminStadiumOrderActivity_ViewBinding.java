/*
 * Binds the booking confirmation screen's ten display views by id from a root view onto the
 * activity's fields. It routes clicks on both the back container and the confirm button to the
 * activity's onClick(View), which tells them apart by id. Each lookup is required and fails on a
 * missing id or a wrong type. unbind must follow construction exactly once; it nulls the fields,
 * removes both listeners and throws if it is called again.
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

public class AdminStadiumOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private AdminStadiumOrderActivity target;

  private View flBackView;

  /**
   * Holds the confirm button only so unbind can remove its listener, since the activity has no
   * field for it.
   */
  private View tvOkView;

  @UiThread
  public AdminStadiumOrderActivity_ViewBinding(AdminStadiumOrderActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminStadiumOrderActivity_ViewBinding(final AdminStadiumOrderActivity target, View source) {
    this.target = target;

    View view;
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
    // The back container and the confirm button are bound for clicks only, so neither gets a field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local variable is reused for the confirm button after the back view has been saved in
    // flBackView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the activity's switch on its id decides whether to finish
        // or to verify.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminStadiumOrderActivity target = this.target;
    // Reading the target into a local first lets this.target be cleared before the fields are
    // nulled.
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

    // Both listeners are detached so the views no longer reference the activity once the bindings
    // are cleared.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
