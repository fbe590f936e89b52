/*
 * Wires CommunityDesActivity to its layout. It looks up each annotated view, stores it in the
 * activity's fields, and attaches debounced click listeners that forward to the activity's
 * onClick. The view fields on this object keep the clicked views so unbind can detach their
 * listeners. unbind clears every field it set and may run only once; a second call throws.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class CommunityDesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private CommunityDesActivity target;

  private View view2131296457;

  private View view2131296631;

  private View view2131296744;

  private View view2131296540;

  @UiThread
  public CommunityDesActivity_ViewBinding(CommunityDesActivity target) {
    // Binds against the activity's whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDesActivity_ViewBinding(final CommunityDesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view that is missing from the layout or has the wrong type throws
    // instead of leaving the field null.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIv_right'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mIv_love = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIv_love'", ImageView.class);
    target.mWv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_content'", WebView.class);
    // tv_join is both stored in a field and given a click listener, so one lookup serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mTv_join' and method 'onClick'");
    target.mTv_join = Utils.castView(view, R.id.tv_join, "field 'mTv_join'", TextView.class);
    view2131296744 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view2131296540 = view;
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
    CommunityDesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_right = null;
    target.mProgress = null;
    target.mIv_love = null;
    target.mWv_content = null;
    target.mTv_join = null;

    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
