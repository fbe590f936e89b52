/*
 * Connects ArtAppreciateActivity's annotated view fields to views found under a root view, and
 * routes clicks on the back area and the right-hand area to the activity's onClick(View). The
 * one-argument constructor uses the window's decor view as that root. unbind releases every field
 * and listener and may be called only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class ArtAppreciateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private ArtAppreciateActivity target;

  /**
   * Holds the back view so that unbind can remove its listener.
   */
  private View view2131296457;

  /**
   * Holds the right-hand filter area for the same reason.
   */
  private View view2131296631;

  @UiThread
  public ArtAppreciateActivity_ViewBinding(ArtAppreciateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtAppreciateActivity_ViewBinding(final ArtAppreciateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type, and
    // the message names the field.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_list, "field 'mXrcv_list'", XRecyclerView.class);
    target.mIv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIv_right'", ImageView.class);
    target.mTv_right = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'mTv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtAppreciateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind call fails with the exception above.
    this.target = null;

    target.mTv_top_title = null;
    target.mXrcv_list = null;
    target.mIv_right = null;
    target.mTv_right = null;

    // Listeners are detached before the view references are dropped.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
