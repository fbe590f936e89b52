/*
 * Binds an ExhibitionDesActivity's title text view and web view to its fields, and sends clicks on
 * the back frame and the join text view to the activity's onClick through ButterKnife debouncing
 * listeners. The one-argument constructor binds against the activity window's decor view. unbind
 * clears both fields and detaches both listeners. It works only once, because it nulls target
 * first.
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

public class ExhibitionDesActivity_ViewBinding implements Unbinder {
  private ExhibitionDesActivity target;

  /**
   * Kept only so unbind can take the click listener off the back frame. Its partner field does the
   * same for the join view.
   */
  private View view2131296457;

  private View view2131296744;

  @UiThread
  public ExhibitionDesActivity_ViewBinding(ExhibitionDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionDesActivity_ViewBinding(final ExhibitionDesActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mWv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    view2131296744 = view;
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
    ExhibitionDesActivity target = this.target;
    // Because target is nulled just below, a second unbind call always ends here with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mWv_content = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
