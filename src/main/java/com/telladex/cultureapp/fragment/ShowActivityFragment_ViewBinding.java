/*
 * Links ShowActivityFragment to its layout: the constructor finds the required XRecyclerView with
 * id xrcv_show in the inflated view and stores it in the fragment, and unbind nulls that field and
 * the target reference.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class ShowActivityFragment_ViewBinding implements Unbinder {
  private ShowActivityFragment target;

  @UiThread
  public ShowActivityFragment_ViewBinding(ShowActivityFragment target, View source) {
    this.target = target;

    target.mXrcv_show = Utils.findRequiredViewAsType(source, R.id.xrcv_show, "field 'mXrcv_show'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivityFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_show = null;
  }
}
