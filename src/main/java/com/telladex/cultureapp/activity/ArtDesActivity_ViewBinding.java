/*
 * Connects an ArtDesActivity to its layout. The constructor looks up the title, content and
 * picture views by ID, stores them in the activity's fields, and routes clicks on the back frame
 * to the activity's onClick. unbind reverses this by nulling those fields and removing the
 * listener, and it may run only once per binding.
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

public class ArtDesActivity_ViewBinding implements Unbinder {
  private ArtDesActivity target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View view2131296457;

  @UiThread
  public ArtDesActivity_ViewBinding(ArtDesActivity target) {
    // With no explicit root, IDs are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtDesActivity_ViewBinding(final ArtDesActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run onClick twice.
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
    ArtDesActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_content = null;
    target.mIv_pic = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
