/*
 * Binds a CertificationActivity to its layout. It fills the title, name and volunteer texts and
 * the real-name row, and routes clicks on that row, the back frame, and the volunteer and
 * organisation rows to onClick(View). The four clicked views are kept here so unbind can detach
 * their listeners. unbind clears the activity's fields and works once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View rlNameView;

  private View flBackView;

  private View rlVolunteerView;

  private View rlOrganizationView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Starts the search at the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
    target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
    target.mTv_volunteer = Utils.findRequiredViewAsType(source, R.id.tv_volunteer, "field 'mTv_volunteer'", TextView.class);
    // rl_name is both a field and a click source. It is found once as a plain View, then cast to
    // RelativeLayout for the field, failing with the field name if the type differs, and the same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'mRl_name' and method 'onClick'");
    target.mRl_name = Utils.castView(view, R.id.rl_name, "field 'mRl_name'", RelativeLayout.class);
    rlNameView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_volunteer, "method 'onClick'");
    rlVolunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_organization, "method 'onClick'");
    rlOrganizationView = view;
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
    CertificationActivity target = this.target;
    // Nulling target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_top_title = null;
    target.mTv_name = null;
    target.mTv_volunteer = null;
    target.mRl_name = null;

    // Detaching the listeners lets the views drop the anonymous classes that hold target.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlVolunteerView.setOnClickListener(null);
    rlVolunteerView = null;
    rlOrganizationView.setOnClickListener(null);
    rlOrganizationView = null;
  }
}
