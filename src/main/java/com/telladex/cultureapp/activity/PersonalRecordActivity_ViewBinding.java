/*
 * Connects PersonalRecordActivity's title, tab strip and pager fields to their layout views, and
 * makes a click on the back frame call target.onClick. The one-argument form uses the activity's
 * decor view as the lookup root. unbind clears the fields and the listener, and it can succeed
 * only once.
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

public class PersonalRecordActivity_ViewBinding implements Unbinder {
  private PersonalRecordActivity target;

  /**
   * Holds the back view so the listener can be detached from it in unbind.
   */
  private View view7f080108;

  @UiThread
  public PersonalRecordActivity_ViewBinding(PersonalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRecordActivity_ViewBinding(final PersonalRecordActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the id is absent or the view is not the requested class; the quoted text
    // identifies the field in the error.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mStb_nav = Utils.findRequiredViewAsType(source, R.id.stb_nav, "field 'mStb_nav'", SlidingTabLayout.class);
    target.mVp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVp_list'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRecordActivity target = this.target;
    // This throws on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mStb_nav = null;
    target.mVp_list = null;

    // Detaching the listener stops a late click from finishing a released activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
