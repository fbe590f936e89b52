/*
 * Binds the fragment's mXrcv_data field to the XRecyclerView with id xrcv_data under the given
 * root view, and unbind later sets that field back to null.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class PersonalItem2Fragment_ViewBinding implements Unbinder {
  private PersonalItem2Fragment target;

  @UiThread
  public PersonalItem2Fragment_ViewBinding(PersonalItem2Fragment target, View source) {
    this.target = target;

    target.mXrcv_data = Utils.findRequiredViewAsType(source, R.id.xrcv_data, "field 'mXrcv_data'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalItem2Fragment target = this.target;
    // Unbinding works once: target is nulled first, so a second call finds null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrcv_data = null;
  }
}
