/*
 * Links ShowVolunteerFragment to its layout: the constructor looks up the required XRecyclerView
 * with id xrcv_show and assigns it to the fragment, and unbind nulls that field and the target.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class ShowVolunteerFragment_ViewBinding implements Unbinder {
  private ShowVolunteerFragment target;

  @UiThread
  public ShowVolunteerFragment_ViewBinding(ShowVolunteerFragment target, View source) {
    this.target = target;

    target.mXrcv_show = Utils.findRequiredViewAsType(source, R.id.xrcv_show, "field 'mXrcv_show'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVolunteerFragment target = this.target;
    // After the first unbind the target is null, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_show = null;
  }
}
