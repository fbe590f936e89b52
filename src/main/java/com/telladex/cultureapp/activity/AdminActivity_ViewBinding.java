/*
 * Binds the admin screen's title, icons, tab strip and pager from a root view onto the activity's
 * fields, and sends clicks on the right container, the other container and the back container to
 * the activity's onClick(View). The constructor looks up each id and fails if a view is missing or
 * of the wrong type. It keeps the three clickable views so unbind can detach their listeners.
 * unbind nulls every bound field and listener, and calling it a second time throws.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;

public class AdminActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private AdminActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View rlRightView;

  private View rlOtherView;

  private View flBackView;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_riht = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIv_riht'", ImageView.class);
    // Looked up once as a plain View and then cast, so the same instance serves as both the field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRl_right' and method 'onClick'");
    target.mRl_right = Utils.castView(view, R.id.rl_right, "field 'mRl_right'", RelativeLayout.class);
    rlRightView = view;
    // The debouncing listener drops rapid repeat taps, and the tapped view is passed on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv_other = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'mIv_other'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_other, "field 'mRl_other' and method 'onClick'");
    target.mRl_other = Utils.castView(view, R.id.rl_other, "field 'mRl_other'", RelativeLayout.class);
    rlOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStb_nav = Utils.findRequiredViewAsType(source, R.id.stb_nav, "field 'mStb_nav'", SlidingTabLayout.class);
    target.mVp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVp_list'", ViewPager.class);
    // The back container is bound for its click only and has no field, so flBackView is the only
    // reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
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
    // Copied to a local before this.target is cleared, so the fields below can still be nulled.
    AdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_riht = null;
    target.mRl_right = null;
    target.mIv_other = null;
    target.mRl_other = null;
    target.mStb_nav = null;
    target.mVp_list = null;

    // Listeners are removed so the views no longer hold the activity through the click callbacks.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlOtherView.setOnClickListener(null);
    rlOtherView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
