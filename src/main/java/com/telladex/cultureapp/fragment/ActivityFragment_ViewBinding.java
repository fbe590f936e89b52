/*
 * Binds ActivityFragment's four views from the source view, failing at once if any id is missing,
 * and sends clicks on rl_right to knife through a debouncing listener. unbind clears those fields
 * and the click listener, and it may run only once.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.filterbar.FilterBar;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View rlRightView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    target.mFl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFl_back'", FrameLayout.class);
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mXrcv_activity = Utils.findRequiredViewAsType(source, R.id.xrcv_activity, "field 'mXrcv_activity'", XRecyclerView.class);
    target.mFb_activity = Utils.findRequiredViewAsType(source, R.id.fb_activity, "field 'mFb_activity'", FilterBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'knife'");
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.knife(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl_back = null;
    target.mTv_top_title = null;
    target.mXrcv_activity = null;
    target.mFb_activity = null;

    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
