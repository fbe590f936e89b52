/*
 * Binds HomeFragment's four annotated view fields and its rl_right click handler to views found in
 * a root view, and clears them again in unbind. Each lookup is required, so a missing id or wrong
 * type fails during construction. The click goes through DebouncingOnClickListener, which ignores
 * repeat clicks that arrive too quickly.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the rl_right view so unbind can detach its click listener.
   */
  private View view2131296631;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mFl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFl_back'", FrameLayout.class);
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIv_right'", ImageView.class);
    target.mXrcv_home = Utils.findRequiredViewAsType(source, R.id.xrcv_home, "field 'mXrcv_home'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'knife'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.knife(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl_back = null;
    target.mTv_top_title = null;
    target.mIv_right = null;
    target.mXrcv_home = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
