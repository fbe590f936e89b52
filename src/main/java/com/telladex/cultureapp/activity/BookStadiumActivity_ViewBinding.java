/*
 * Connects BookStadiumActivity's nine annotated views and three click targets. The constructor
 * finds each id under the source view and stores it in the activity's field. It gives tv_date,
 * fl_back and tv_next debouncing listeners that all call the single onClick, which tells them
 * apart by view id. unbind may run only once; it nulls every field and detaches all three
 * listeners.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

/**
 * Binds the booking screen's venue views, date, slot list and click targets into the activity.
 */
public class BookStadiumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard in unbind relies on this to reject a second call.
   */
  private BookStadiumActivity target;

  /**
   * The three click views are held only so unbind can remove their listeners.
   */
  private View tvDateView;

  private View flBackView;

  private View tvNextView;

  @UiThread
  public BookStadiumActivity_ViewBinding(BookStadiumActivity target) {
    // Binds from the decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStadiumActivity_ViewBinding(final BookStadiumActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTv_price'", TextView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_tell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'mTv_tell'", TextView.class);
    // tv_date is both a field and a click target, so it is found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTv_date' and method 'onClick'");
    // castView throws when the found view is not a TextView.
    target.mTv_date = Utils.castView(view, R.id.tv_date, "field 'mTv_date'", TextView.class);
    tvDateView = view;
    // Debounced so a fast double tap does not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and its empty view get no listener here; row clicks are attached by the activity in
    // initEvents.
    target.mLv_time = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'mLv_time'", ListView.class);
    target.mTv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_next is bound only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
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
    BookStadiumActivity target = this.target;
    // Fails fast on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_pic = null;
    target.mTv_title = null;
    target.mTv_price = null;
    target.mTv_location = null;
    target.mTv_tell = null;
    target.mTv_date = null;
    target.mLv_time = null;
    target.mTv_empty = null;

    // Removing each listener drops the anonymous classes' references to the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
