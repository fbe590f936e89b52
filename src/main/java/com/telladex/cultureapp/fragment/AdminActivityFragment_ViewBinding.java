/*
 * Binds AdminActivityFragment's record list from R.id.xrcv_record, failing at once if it is
 * missing. unbind clears it and may run only once; a second call throws IllegalStateException.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class AdminActivityFragment_ViewBinding implements Unbinder {
  private AdminActivityFragment target;

  @UiThread
  public AdminActivityFragment_ViewBinding(AdminActivityFragment target, View source) {
    this.target = target;

    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_record, "field 'mXrcv_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminActivityFragment target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_list = null;
  }
}
