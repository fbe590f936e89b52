/*
 * Connects the fragment's list field to its layout through ButterKnife's Unbinder contract.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class AdminStadiumFragment_ViewBinding implements Unbinder {
  private AdminStadiumFragment target;

  @UiThread
  public AdminStadiumFragment_ViewBinding(AdminStadiumFragment target, View source) {
    this.target = target;

    // Finds R.id.xrcv_record in the inflated view and stores it, cast to XRecyclerView, in
    // mXrcv_list.
    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_record, "field 'mXrcv_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminStadiumFragment target = this.target;
    // unbind works once: target is cleared before the field, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_list = null;
  }
}
