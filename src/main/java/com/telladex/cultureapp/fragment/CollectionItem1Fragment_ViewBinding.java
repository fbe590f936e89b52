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

public class CollectionItem1Fragment_ViewBinding implements Unbinder {
  private CollectionItem1Fragment target;

  @UiThread
  public CollectionItem1Fragment_ViewBinding(CollectionItem1Fragment target, View source) {
    this.target = target;

    // Finds R.id.xrcv_data in the inflated view and stores it, cast to XRecyclerView, in
    // mXrcv_list.
    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_data, "field 'mXrcv_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionItem1Fragment target = this.target;
    // unbind works once: target is cleared before the field is nulled, so calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_list = null;
  }
}
