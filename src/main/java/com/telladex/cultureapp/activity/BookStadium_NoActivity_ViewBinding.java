/*
 * Binds a BookStadium_NoActivity to its layout. It fills the title, the four input fields, the
 * file-name text and the file row, and routes clicks on back, submit, upload and delete to the
 * activity's onClick(View). The four clickable views are stored only so unbind can remove their
 * listeners. unbind nulls every field it set and may run once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class BookStadium_NoActivity_ViewBinding implements Unbinder {
  private BookStadium_NoActivity target;

  private View flBackView;

  private View tvSubmitView;

  private View tvUploadView;

  private View ivDeleteView;

  @UiThread
  public BookStadium_NoActivity_ViewBinding(BookStadium_NoActivity target) {
    // Searches from the window's decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStadium_NoActivity_ViewBinding(final BookStadium_NoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id or a view of another class throws, naming the field
    // from the quoted text.
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
    target.mEt_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEt_company'", EditText.class);
    target.mEt_use = Utils.findRequiredViewAsType(source, R.id.et_use, "field 'mEt_use'", EditText.class);
    target.mEt_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEt_phone'", EditText.class);
    target.mTv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'mTv_file'", TextView.class);
    target.mLl_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLl_file'", LinearLayout.class);
    // Each click listener forwards the tapped view, letting the activity switch on its id; the
    // debouncing base drops quick repeat taps.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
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
    BookStadium_NoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing the nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mEt_name = null;
    target.mEt_company = null;
    target.mEt_use = null;
    target.mEt_phone = null;
    target.mTv_file = null;
    target.mLl_file = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
