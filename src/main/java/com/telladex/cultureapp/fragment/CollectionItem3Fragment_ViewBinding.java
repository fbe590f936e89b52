/*
 * Binds the list view with id xrcv_data into CollectionItem3Fragment's mXrcv_list field and clears
 * it again under ButterKnife's Unbinder contract. The lookup fails if the layout lacks that id,
 * and unbind works only once; a second call throws.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class CollectionItem3Fragment_ViewBinding implements Unbinder {
  private CollectionItem3Fragment target;

  @UiThread
  public CollectionItem3Fragment_ViewBinding(CollectionItem3Fragment target, View source) {
    this.target = target;

    target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_data, "field 'mXrcv_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionItem3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_list = null;
  }
}
