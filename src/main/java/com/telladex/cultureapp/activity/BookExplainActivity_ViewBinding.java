/*
 * Looks up each field in a view tree and assigns it into the activity. Each lookup throws, naming
 * the field, if the id is missing or the view has another type. Each click view is kept in a field
 * so unbind can detach its listener. Clicks on all three go to the one target.onClick, which can
 * tell them apart by the view passed in. unbind nulls the activity's fields and the listeners, and
 * may run only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

/**
 * Written by hand in the generated style (BookExplainActivity had none). Binds the guided-visit
 * form's fields and its three click targets into the activity.
 */
public class BookExplainActivity_ViewBinding implements Unbinder {
  private BookExplainActivity target;

  private View llTimeView;

  private View flBackView;

  private View btnSubmitView;

  @UiThread
  public BookExplainActivity_ViewBinding(BookExplainActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookExplainActivity_ViewBinding(final BookExplainActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
    target.mEt_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEt_company'", EditText.class);
    target.mEt_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEt_num'", EditText.class);
    // The field mEt_tell is bound from the id et_phone.
    target.mEt_tell = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEt_tell'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    llTimeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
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
    BookExplainActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_time = null;
    target.mEt_name = null;
    target.mEt_company = null;
    target.mEt_num = null;
    target.mEt_tell = null;

    // Detaches the listeners so the views no longer hold the activity through them.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
