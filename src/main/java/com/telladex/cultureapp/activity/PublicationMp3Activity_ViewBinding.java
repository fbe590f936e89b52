/*
 * Connects PublicationMp3Activity's audio player, description text and HTML WebView fields to
 * their layout views, and sends clicks on the back frame to target.onClick. The one-argument
 * constructor searches from the activity's decor view. unbind clears the three fields and the
 * listener, and it can run only once.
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

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.jiaozi.JzvdStdMp3;

public class PublicationMp3Activity_ViewBinding implements Unbinder {
  private PublicationMp3Activity target;

  /**
   * Kept so unbind can detach the click listener from the same back view.
   */
  private View view7f080108;

  @UiThread
  public PublicationMp3Activity_ViewBinding(PublicationMp3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicationMp3Activity_ViewBinding(final PublicationMp3Activity target, View source) {
    this.target = target;

    View view;
    // Binding fails if jz_mp3 is missing or is not a JzvdStdMp3.
    target.mJz_mp3 = Utils.findRequiredViewAsType(source, R.id.jz_mp3, "field 'mJz_mp3'", JzvdStdMp3.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    target.mWv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicationMp3Activity target = this.target;
    // target is cleared by the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJz_mp3 = null;
    target.mTv_content = null;
    target.mWv_content = null;

    // Removing the listener stops clicks from reaching the activity after release.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
