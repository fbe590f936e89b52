/*
 * Links PublicationFragment to its layout: the constructor finds the required XRecyclerView with
 * id xrcv_publication in the inflated view and assigns it to the fragment, and unbind clears both
 * that field and the stored target.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class PublicationFragment_ViewBinding implements Unbinder {
  private PublicationFragment target;

  @UiThread
  public PublicationFragment_ViewBinding(PublicationFragment target, View source) {
    this.target = target;

    target.mXrcv_publication = Utils.findRequiredViewAsType(source, R.id.xrcv_publication, "field 'mXrcv_publication'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicationFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_publication = null;
  }
}
