/*
 * Binds the list view with id xrcv_news into CultrueFragment's mXrcv_news field and clears it
 * again on unbind. The lookup fails if the layout lacks the id, and calling unbind twice throws.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class CultrueFragment_ViewBinding implements Unbinder {
  private CultrueFragment target;

  @UiThread
  public CultrueFragment_ViewBinding(CultrueFragment target, View source) {
    this.target = target;

    target.mXrcv_news = Utils.findRequiredViewAsType(source, R.id.xrcv_news, "field 'mXrcv_news'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultrueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_news = null;
  }
}
