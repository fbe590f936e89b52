/*
 * Connects NewsActivity's annotated fields and back-button handler to the views in its layout, and
 * later undoes that wiring. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each required id, casts it to the field's type, and sets a
 * debouncing click listener that forwards to target.onClick. unbind clears those fields and the
 * listener and drops the activity reference, so it can run only once.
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

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Keeps the back view so unbind can remove the listener from that same view.
   */
  private View view7f080108;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mStb_news = Utils.findRequiredViewAsType(source, R.id.stb_news, "field 'mStb_news'", SlidingTabLayout.class);
    target.mVp_news = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'mVp_news'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f080108 = view;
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
    NewsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mStb_news = null;
    target.mVp_news = null;

    // Detaching the listener stops a later click from reaching the released activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
