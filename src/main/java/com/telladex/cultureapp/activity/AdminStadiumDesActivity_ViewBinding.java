/*
 * Binds the venue booking detail screen's ten display views by id from a root view onto the
 * activity's fields, and wires the back container to the activity's no-argument onClick. Every
 * lookup is required and fails on a missing id or a wrong view type. unbind clears each bound
 * field and the back listener, and it may run only once per binding.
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

public class AdminStadiumDesActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AdminStadiumDesActivity target;

  /**
   * The back view has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View flBackView;

  @UiThread
  public AdminStadiumDesActivity_ViewBinding(AdminStadiumDesActivity target) {
    // Looks views up under the window's decor view, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminStadiumDesActivity_ViewBinding(final AdminStadiumDesActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTv_no'", TextView.class);
    target.mTv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTv_order_time'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTv_price'", TextView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_tell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'mTv_tell'", TextView.class);
    target.mTv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTv_type'", TextView.class);
    // Only the click is bound here, so the description names the method and not a field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity's handler takes no argument and always
        // finishes the screen.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminStadiumDesActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listeners that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_no = null;
    target.mTv_order_time = null;
    target.mIv_pic = null;
    target.mTv_price = null;
    target.mTv_title = null;
    target.mTv_location = null;
    target.mTv_time = null;
    target.mTv_tell = null;
    target.mTv_type = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
