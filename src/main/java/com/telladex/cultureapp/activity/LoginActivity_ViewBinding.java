/*
 * Binds the login screen's views into fields of a LoginActivity and sends clicks on four views to
 * its one onClick(View) handler, which has to tell them apart by view id. The constructor looks up
 * every view under a root view and fails at once if one is missing or has the wrong type. It keeps
 * its own reference to each clicked view so unbind() can later clear the activity's fields and
 * detach the listeners. A binding can be unbound only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null here marks the binding as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * These four fields hold the clicked views so unbind() can detach their listeners: tv_code,
   * tv_register, btn_login and iv_close, in the order the constructor binds them.
   */
  private View view7f0901dd;

  private View view7f0901fa;

  private View view7f09005a;

  private View view7f0900ed;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, the top of the activity's view tree, so the
    // activity's layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEt_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEt_phone'", EditText.class);
    target.mEt_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEt_code'", EditText.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    // The view is looked up without a cast first because the same view both fills the field and
    // gets the listener; the description text goes into the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTv_code' and method 'onClick'");
    target.mTv_code = Utils.castView(view, R.id.tv_code, "field 'mTv_code'", TextView.class);
    view7f0901dd = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTv_register' and method 'onClick'");
    target.mTv_register = Utils.castView(view, R.id.tv_register, "field 'mTv_register'", TextView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtn_login' and method 'onClick'");
    target.mBtn_login = Utils.castView(view, R.id.btn_login, "field 'mBtn_login'", Button.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCb_admin = Utils.findRequiredViewAsType(source, R.id.cb_admin, "field 'mCb_admin'", CheckBox.class);
    // The close icon has no field on the activity; only its listener is bound, and the stored view
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here instead of reaching the view fields below, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_phone = null;
    target.mEt_code = null;
    target.mTv_title = null;
    target.mTv_code = null;
    target.mTv_register = null;
    target.mBtn_login = null;
    target.mCb_admin = null;

    // Removing each listener drops the views' hold on the anonymous listeners, which keep a
    // reference to the activity.
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
