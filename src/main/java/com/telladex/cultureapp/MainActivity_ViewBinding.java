/*
 * Binds MainActivity's views: both constructors look up the required XRecyclerView under a root
 * view, the window's decor view by default, and store it in mXrcv; unbind clears it.
 */
package com.telladex.cultureapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mXrcv = Utils.findRequiredViewAsType(source, R.id.xrcv, "field 'mXrcv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv = null;
  }
}
