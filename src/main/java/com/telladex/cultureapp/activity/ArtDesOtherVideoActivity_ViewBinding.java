/*
 * Connects an ArtDesOtherVideoActivity to its layout. The constructor finds the title text and the
 * WebView by ID, assigns them to the activity's fields, and routes clicks on the back frame to
 * onClick. unbind drops those references and the listener, and throws if the binding was already
 * cleared.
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

public class ArtDesOtherVideoActivity_ViewBinding implements Unbinder {
  private ArtDesOtherVideoActivity target;

  /**
   * Saved reference to the back frame so unbind can clear its listener.
   */
  private View view2131296457;

  @UiThread
  public ArtDesOtherVideoActivity_ViewBinding(ArtDesOtherVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtDesOtherVideoActivity_ViewBinding(final ArtDesOtherVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    // The layout must hold a WebView with this ID, or binding fails with the field name in the
    // message.
    target.mWv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_content'", WebView.class);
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
    ArtDesOtherVideoActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mWv_content = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
