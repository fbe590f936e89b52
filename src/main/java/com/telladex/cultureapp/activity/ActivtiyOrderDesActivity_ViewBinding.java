/*
 * Binds the views of an ActivtiyOrderDesActivity to its fields and wires four of them to the
 * activity's onClick, then undoes all of it in unbind. Construction looks up every view under one
 * root and assigns fourteen fields. The four clickable views are also kept in the view-prefixed
 * fields so that unbind can detach their listeners after it nulls the target and its fields. Each
 * listener passes the tapped View through, so one onClick serves all four sources.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class ActivtiyOrderDesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private ActivtiyOrderDesActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the same holds for
   * the three fields below.
   */
  private View view2131296494;

  private View view2131296457;

  private View view2131296730;

  private View view2131296732;

  @UiThread
  public ActivtiyOrderDesActivity_ViewBinding(ActivtiyOrderDesActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivtiyOrderDesActivity_ViewBinding(final ActivtiyOrderDesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTv_order_type'", TextView.class);
    target.mTv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTv_no'", TextView.class);
    target.mTv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTv_order_time'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTv_price'", TextView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_seat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTv_seat'", TextView.class);
    target.mTv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTv_type'", TextView.class);
    target.mRl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRl_code'", RelativeLayout.class);
    // iv_code is both a field and a click source, so the raw view is fetched once, then cast for
    // the field and kept uncast for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIv_code' and method 'onClick'");
    target.mIv_code = Utils.castView(view, R.id.iv_code, "field 'mIv_code'", ImageView.class);
    view2131296494 = view;
    // The debouncing listener drops a click that follows another in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv_code_2 = Utils.findRequiredViewAsType(source, R.id.iv_code_2, "field 'mIv_code_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131296732 = view;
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
    ActivtiyOrderDesActivity target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the guard above trips on any later call.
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
    target.mTv_seat = null;
    target.mTv_type = null;
    target.mRl_code = null;
    target.mIv_code = null;
    target.mIv_code_2 = null;

    // Removing each listener drops the anonymous class that holds the target, so these views stop
    // referencing the activity.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
