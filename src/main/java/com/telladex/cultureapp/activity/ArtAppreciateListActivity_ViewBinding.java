/*
 * Binds ArtAppreciateListActivity's title and grid views from a root view and routes back-area
 * clicks to its onClick. The one-argument constructor uses the activity window's decor view as the
 * root. unbind clears the two fields and the listener.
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

public class ArtAppreciateListActivity_ViewBinding implements Unbinder {
  private ArtAppreciateListActivity target;

  /**
   * Kept only so that unbind can remove the back-area listener.
   */
  private View view2131296457;

  @UiThread
  public ArtAppreciateListActivity_ViewBinding(ArtAppreciateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtAppreciateListActivity_ViewBinding(final ArtAppreciateListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    // Throws if the grid id is missing or is not an XRecyclerView.
    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_list, "field 'mXrcv_list'", XRecyclerView.class);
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
    ArtAppreciateListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mXrcv_list = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
