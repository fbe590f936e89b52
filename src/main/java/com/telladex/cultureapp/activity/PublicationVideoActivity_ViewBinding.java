/*
 * Connects PublicationVideoActivity's video player, description and HTML WebView fields to their
 * layout views, and makes the back frame call target.onClick. The one-argument constructor uses
 * the activity's decor view as the root. unbind clears the fields and the listener and forgets the
 * activity, so it cannot run twice.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.telladex.cultureapp.R;

public class PublicationVideoActivity_ViewBinding implements Unbinder {
  private PublicationVideoActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view7f080108;

  @UiThread
  public PublicationVideoActivity_ViewBinding(PublicationVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicationVideoActivity_ViewBinding(final PublicationVideoActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if videoplayer is missing or is not a JzvdStd; the quoted text names the
    // field.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    target.mWv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler has no View parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicationVideoActivity target = this.target;
    // This throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.mTv_content = null;
    target.mWv_content = null;

    // Clearing the listener stops a late click from calling finish on a released activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
