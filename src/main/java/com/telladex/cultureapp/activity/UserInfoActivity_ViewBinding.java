/*
 * Connects UserInfoActivity's annotated fields to the views in its layout and sends clicks on six
 * views to the activity's onClick. Every lookup searches under a single source view, which the
 * one-argument constructor takes from the window's decor view. The clickable views are also stored
 * here, so that unbind can remove their listeners after it clears the activity's fields.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View rlRightView;

  private View flBackView;

  private View llSexView;

  private View llBirthView;

  private View llEduView;

  private View btnSubmitView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The whole window is searched, so the layout must already be set when the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // field name goes into the error message.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
    target.mEt_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEt_phone'", EditText.class);
    target.mEt_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEt_school'", EditText.class);
    target.mEt_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEt_company'", EditText.class);
    target.mEt_hobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'mEt_hobby'", EditText.class);
    target.mEt_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEt_introduce'", EditText.class);
    target.mTv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTv_sex'", TextView.class);
    target.mTv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTv_birth'", TextView.class);
    target.mTv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTv_edu'", TextView.class);
    target.mTv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTv_right'", TextView.class);
    // rl_right is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRl_right' and method 'onClick'");
    target.mRl_right = Utils.castView(view, R.id.rl_right, "field 'mRl_right'", RelativeLayout.class);
    rlRightView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession, so a double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views only need click listeners, so they are not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edu, "method 'onClick'");
    llEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    UserInfoActivity target = this.target;
    // A second call fails here instead of dereferencing the listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it holds no references to the destroyed
    // layout.
    target.mTv_top_title = null;
    target.mEt_name = null;
    target.mEt_phone = null;
    target.mEt_school = null;
    target.mEt_company = null;
    target.mEt_hobby = null;
    target.mEt_introduce = null;
    target.mTv_sex = null;
    target.mTv_birth = null;
    target.mTv_edu = null;
    target.mTv_right = null;
    target.mRl_right = null;

    // Each listener is removed because it captures the activity through target.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llEduView.setOnClickListener(null);
    llEduView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
