/*
 * Wires ExhibitionActivity to its layout. It looks up the title, list and filter bar views into
 * the activity's fields, throwing if any is missing or of the wrong type, and attaches a debounced
 * listener to the back button that calls the activity's no-argument onClick. unbind may run only
 * once; it clears those fields and detaches the listener, and a second call throws.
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
import com.telladex.filterbar.FilterBar;

public class ExhibitionActivity_ViewBinding implements Unbinder {
  private ExhibitionActivity target;

  /**
   * Back button kept here so unbind can remove its listener.
   */
  private View view2131296457;

  @UiThread
  public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionActivity_ViewBinding(final ExhibitionActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mXrcv_exhibition = Utils.findRequiredViewAsType(source, R.id.xrcv_exhibition, "field 'mXrcv_exhibition'", XRecyclerView.class);
    target.mFb_exhibition = Utils.findRequiredViewAsType(source, R.id.fb_exhibition, "field 'mFb_exhibition'", FilterBar.class);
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
    ExhibitionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mXrcv_exhibition = null;
    target.mFb_exhibition = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
