/*
 * Binds IndexActivity's pager, bottom tab layout and header view to its fields, using the window's
 * decor view when no source view is given. No click listeners are set. unbind nulls the three
 * fields and fails if called a second time.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telladex.cultureapp.R;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    target.mVp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVp_main'", ViewPager.class);
    target.mCtl_main = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mCtl_main'", CommonTabLayout.class);
    target.header = Utils.findRequiredView(source, R.id.view_header, "field 'header'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // target is cleared before the fields, so any second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp_main = null;
    target.mCtl_main = null;
    target.header = null;
  }
}
