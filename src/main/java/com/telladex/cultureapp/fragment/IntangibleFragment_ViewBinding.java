/*
 * Binds and unbinds the XRecyclerView field of an IntangibleFragment. The constructor finds the
 * view by id in source and assigns it. unbind clears the field, and a second call throws because
 * target is already null.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class IntangibleFragment_ViewBinding implements Unbinder {
  private IntangibleFragment target;

  @UiThread
  public IntangibleFragment_ViewBinding(IntangibleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type.
    target.mXrcv_intangible = Utils.findRequiredViewAsType(source, R.id.xrcv_intangible, "field 'mXrcv_intangible'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntangibleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_intangible = null;
  }
}
