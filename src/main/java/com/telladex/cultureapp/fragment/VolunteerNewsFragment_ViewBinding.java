/*
 * Binds VolunteerNewsFragment's list view by id when constructed and clears it in unbind. The
 * target is kept so that unbind can null the same field later.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class VolunteerNewsFragment_ViewBinding implements Unbinder {
  private VolunteerNewsFragment target;

  @UiThread
  public VolunteerNewsFragment_ViewBinding(VolunteerNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the source has no R.id.xrcv_news view or that view is not
    // an XRecyclerView; the quoted field text appears in the error message.
    target.mXrcv_news = Utils.findRequiredViewAsType(source, R.id.xrcv_news, "field 'mXrcv_news'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerNewsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_news = null;
  }
}
