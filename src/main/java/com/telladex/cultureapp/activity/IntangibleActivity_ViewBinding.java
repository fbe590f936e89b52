/*
 * Binds IntangibleActivity's title, tab strip, pager, right label, right icon and right layout to
 * its fields. Clicks on the right label, the right layout and the back frame go to the activity's
 * onClick through debouncing listeners. The one-argument constructor binds against the window's
 * decor view. unbind nulls all six fields, detaches the three listeners and throws if called
 * again.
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

public class IntangibleActivity_ViewBinding implements Unbinder {
  private IntangibleActivity target;

  /**
   * Kept, like the next two fields, only so unbind can remove the click listener from the view.
   */
  private View view2131296760;

  private View view2131296631;

  private View view2131296457;

  @UiThread
  public IntangibleActivity_ViewBinding(IntangibleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntangibleActivity_ViewBinding(final IntangibleActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mStb_intangible = Utils.findRequiredViewAsType(source, R.id.stb_intangible, "field 'mStb_intangible'", SlidingTabLayout.class);
    target.mVp_intangible = Utils.findRequiredViewAsType(source, R.id.vp_intangible, "field 'mVp_intangible'", ViewPager.class);
    // One lookup serves both the field and the listener. castView then checks that the view really
    // is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTv_right' and method 'onClick'");
    target.mTv_right = Utils.castView(view, R.id.tv_pic, "field 'mTv_right'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIv_right'", ImageView.class);
    // The right layout is bound the same way, typed as a RelativeLayout, and its listener leads to
    // the same onClick as the label.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRl_right' and method 'onClick'");
    target.mRl_right = Utils.castView(view, R.id.rl_right, "field 'mRl_right'", RelativeLayout.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back frame is not stored on the activity, so only this binding keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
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
    IntangibleActivity target = this.target;
    // target is nulled just after this check, so a repeated unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mStb_intangible = null;
    target.mVp_intangible = null;
    target.mTv_right = null;
    target.mIv_right = null;
    target.mRl_right = null;

    // Listeners are removed so the views no longer call into, or keep hold of, the unbound
    // activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
