/*
 * Binds the title, picture and content views of ArtAppreciateDesActivity and routes clicks on the
 * back area to its no-argument onClick. The one-argument constructor binds against the window's
 * decor view. unbind clears the fields and the listener, and throws if called a second time.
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

import com.telladex.cultureapp.R;

public class ArtAppreciateDesActivity_ViewBinding implements Unbinder {
  private ArtAppreciateDesActivity target;

  /**
   * Kept so that unbind can detach the back-area click listener.
   */
  private View view2131296457;

  @UiThread
  public ArtAppreciateDesActivity_ViewBinding(ArtAppreciateDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtAppreciateDesActivity_ViewBinding(final ArtAppreciateDesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the required id is missing from the layout or has the wrong type.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtAppreciateDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mIv_pic = null;
    target.mTv_content = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
