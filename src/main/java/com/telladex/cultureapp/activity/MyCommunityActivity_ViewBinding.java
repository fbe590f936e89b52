/*
 * Fills MyCommunityActivity's title and list fields from its layout and sends back-button taps to
 * its knife(View) method. unbind() clears both fields and detaches the listener, and a binding can
 * be unbound only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class MyCommunityActivity_ViewBinding implements Unbinder {
  private MyCommunityActivity target;

  /**
   * Kept only so unbind() can detach the back button's listener.
   */
  private View view7f0900c9;

  @UiThread
  public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mXrcv_community = Utils.findRequiredViewAsType(source, R.id.xrcv_community, "field 'mXrcv_community'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'knife'");
    view7f0900c9 = view;
    // The debouncing listener filters rapid repeat taps before they reach knife.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.knife(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityActivity target = this.target;
    // A second call fails here rather than on the listener field that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mXrcv_community = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
