/*
 * Wires BookExplainDesActivity's ten annotated views and its back button. The constructor finds
 * each id under the source view, casts it and stores it in the activity's field. Clicks on fl_back
 * go through a debouncing listener to the activity's onClick. unbind reverses this by clearing
 * every field and detaching the listener, and it may run only once per binding.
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

/**
 * Binds the appointment detail's views and back button into the activity.
 */
public class BookExplainDesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private BookExplainDesActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View flBackView;

  @UiThread
  public BookExplainDesActivity_ViewBinding(BookExplainDesActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookExplainDesActivity_ViewBinding(final BookExplainDesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type; the
    // quoted text names the field in that error.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
    target.mTv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mTv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTv_company'", TextView.class);
    target.mTv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTv_num'", TextView.class);
    target.mTv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTv_phone'", TextView.class);
    // The description names only the method, because this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a
    // double tap on back reaches onClick once.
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
    BookExplainDesActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_pic = null;
    target.mTv_title = null;
    target.mTv_location = null;
    target.mTv_state = null;
    target.mTv_time = null;
    target.mTv_name = null;
    target.mTv_company = null;
    target.mTv_num = null;
    target.mTv_phone = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
