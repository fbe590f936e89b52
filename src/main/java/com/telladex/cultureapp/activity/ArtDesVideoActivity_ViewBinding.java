/*
 * Connects an ArtDesVideoActivity to its layout. The constructor finds the title, the video player
 * and the content text by ID, assigns them to the activity's fields, and makes clicks on the back
 * frame call onClick through a debouncing listener. unbind clears all three fields and the
 * listener, and a second unbind throws.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.telladex.cultureapp.R;

public class ArtDesVideoActivity_ViewBinding implements Unbinder {
  private ArtDesVideoActivity target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View view2131296457;

  @UiThread
  public ArtDesVideoActivity_ViewBinding(ArtDesVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtDesVideoActivity_ViewBinding(final ArtDesVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    // The view with this ID must be a JzvdStd or a subclass of it, or the lookup fails and names
    // the field.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtDesVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.videoplayer = null;
    target.mTv_content = null;

    // Removing the listener stops later clicks on the back frame from reaching an unbound
    // activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
