/*
 * Connects NewsDesActivity's title, WebView and progress-bar fields to their layout views, and
 * routes clicks on the back frame to target.onClick. The one-argument constructor uses the
 * activity's decor view as the search root. unbind nulls the fields, detaches the listener and
 * clears the activity reference, so a second call fails.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class NewsDesActivity_ViewBinding implements Unbinder {
  private NewsDesActivity target;

  /**
   * Kept so unbind can remove the click listener from the same back view.
   */
  private View view7f080108;

  @UiThread
  public NewsDesActivity_ViewBinding(NewsDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDesActivity_ViewBinding(final NewsDesActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    // Each lookup fails at bind time if the layout lacks the id or the view is not the requested
    // class.
    target.mWv_news = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'mWv_news'", WebView.class);
    target.mPb_news = Utils.findRequiredViewAsType(source, R.id.pb_news, "field 'mPb_news'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f080108 = view;
    // DebouncingOnClickListener forwards the clicked view, so target.onClick can switch on its id.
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
    NewsDesActivity target = this.target;
    // target is null only after a previous unbind, which makes repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mWv_news = null;
    target.mPb_news = null;

    // Removing the listener stops further clicks from calling into the activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
