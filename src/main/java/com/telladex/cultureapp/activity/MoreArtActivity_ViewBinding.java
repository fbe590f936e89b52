/*
 * Fills MoreArtActivity's title, tab strip and pager fields from its layout and sends back-button
 * taps to its onClick(View). unbind() nulls those fields and detaches the listener, and a binding
 * can be unbound only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;

public class MoreArtActivity_ViewBinding implements Unbinder {
  private MoreArtActivity target;

  /**
   * Kept only so unbind() can detach the back button's listener.
   */
  private View view7f0900c9;

  @UiThread
  public MoreArtActivity_ViewBinding(MoreArtActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreArtActivity_ViewBinding(final MoreArtActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mStb_art = Utils.findRequiredViewAsType(source, R.id.stb_art, "field 'mStb_art'", SlidingTabLayout.class);
    target.mVp_art = Utils.findRequiredViewAsType(source, R.id.vp_art, "field 'mVp_art'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f0900c9 = view;
    // The debouncing listener filters rapid repeat taps on the back button.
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
    MoreArtActivity target = this.target;
    // A second unbind() fails here instead of reaching the fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mStb_art = null;
    target.mVp_art = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
