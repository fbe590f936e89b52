/*
 * Binds a BookStadiumResultActivity to its layout by filling its title text and code image fields
 * and wiring the back frame to onClick(). unbind clears those fields and the listener, and may be
 * called only once.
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

public class BookStadiumResultActivity_ViewBinding implements Unbinder {
  private BookStadiumResultActivity target;

  private View flBackView;

  @UiThread
  public BookStadiumResultActivity_ViewBinding(BookStadiumResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStadiumResultActivity_ViewBinding(final BookStadiumResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIv_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick() takes no parameter here, unlike the other screens' onClick(View), so the
        // clicked view is dropped.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStadiumResultActivity target = this.target;
    // A null target means unbind already ran; clearing it first turns a repeat call into this
    // exception rather than a null dereference on flBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_code = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
