/*
 * Binds WelcomeVPFragment's ImageView the same way: the constructor looks up R.id.iv_wel in the
 * source view and assigns it, and unbind clears both the field and the target.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class WelcomeVPFragment_ViewBinding implements Unbinder {
  private WelcomeVPFragment target;

  @UiThread
  public WelcomeVPFragment_ViewBinding(WelcomeVPFragment target, View source) {
    this.target = target;

    // Throws if the source has no such view or the view is not an ImageView.
    target.mIV_wel = Utils.findRequiredViewAsType(source, R.id.iv_wel, "field 'mIV_wel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeVPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any later unbind call throw instead of running twice.
    this.target = null;

    target.mIV_wel = null;
  }
}
