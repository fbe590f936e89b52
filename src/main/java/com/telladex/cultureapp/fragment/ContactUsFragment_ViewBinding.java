/*
 * Binds the WebView with id wv_content into ContactUsFragment's mWv_contet field and sets it back
 * to null on unbind. The lookup fails if the id is absent, and a second unbind throws because the
 * target was already cleared.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  @UiThread
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    target.mWv_contet = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_contet'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv_contet = null;
  }
}
