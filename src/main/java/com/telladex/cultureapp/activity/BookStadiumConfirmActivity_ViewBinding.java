/*
 * Connects a BookStadiumConfirmActivity to its layout. The constructor looks up ten views by id
 * and stores them in the activity's fields. It then attaches debounced click listeners to the back
 * frame, the confirm button and the cancel text, and all three forward to the activity's single
 * onClick(View). Those three clickable views are also kept here so unbind can detach their
 * listeners. unbind reverses the work once, nulling the activity's view fields and the listeners;
 * a second call throws.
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

public class BookStadiumConfirmActivity_ViewBinding implements Unbinder {
  private BookStadiumConfirmActivity target;

  private View flBackView;

  private View btnConfirmView;

  private View tvCancleView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups below fail.
   */
  @UiThread
  public BookStadiumConfirmActivity_ViewBinding(BookStadiumConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStadiumConfirmActivity_ViewBinding(final BookStadiumConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is absent or the view is not the requested type, Butter
    // Knife throws, and the quoted text names the field in the message.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTv_price'", TextView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTv_date'", TextView.class);
    target.mTv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTv_no'", TextView.class);
    target.mTv_tell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'mTv_tell'", TextView.class);
    target.mTv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTv_start'", TextView.class);
    target.mTv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTv_end'", TextView.class);
    // The same onClick(View) serves all three views, so the activity tells them apart by the id of
    // the view passed in; the debouncing wrapper drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    tvCancleView = view;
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
    BookStadiumConfirmActivity target = this.target;
    // target is cleared before any other work, which makes a repeated unbind throw here instead of
    // calling setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_pic = null;
    target.mTv_title = null;
    target.mTv_price = null;
    target.mTv_location = null;
    target.mTv_date = null;
    target.mTv_no = null;
    target.mTv_tell = null;
    target.mTv_start = null;
    target.mTv_end = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
