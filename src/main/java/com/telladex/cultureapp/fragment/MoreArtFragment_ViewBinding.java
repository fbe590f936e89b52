/*
 * Binds MoreArtFragment's mXrcv_art field to the xrcv_art view, with a type check, and clears it
 * in unbind.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class MoreArtFragment_ViewBinding implements Unbinder {
  private MoreArtFragment target;

  @UiThread
  public MoreArtFragment_ViewBinding(MoreArtFragment target, View source) {
    this.target = target;

    target.mXrcv_art = Utils.findRequiredViewAsType(source, R.id.xrcv_art, "field 'mXrcv_art'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreArtFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_art = null;
  }
}
