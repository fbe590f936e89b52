/*
 * Binds the views of a MineFragment's layout to its fields and sends clicks on fourteen of those
 * views to the fragment's single onClick method. The constructor looks up each view under source
 * and stores five of them in fragment fields. It also keeps its own reference to each clickable
 * view so that unbind can detach that view's listener later. unbind clears the fragment fields and
 * all listeners, and it may run only once; a second call throws.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * These references are kept only so that unbind can remove the listeners. Only some of these
   * views also get a field on the fragment.
   */
  private View loginView;
  private View headerView;
  private View item6View;
  private View approveView;
  private View scanView;
  private View collectionView;
  private View msgView;
  private View item1View;
  private View item2View;
  private View item3View;
  private View item4View;
  private View item5View;
  private View item7View;
  private View item8View;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // The root view gets a field but no click listener.
    target.view = Utils.findRequiredView(source, R.id.view_root, "field 'view'");
    View view;
    // The local view is reused for every lookup, so each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTv_login' and method 'onClick'");
    target.mTv_login = Utils.castView(view, R.id.tv_login, "field 'mTv_login'", TextView.class);
    loginView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the sources
    // apart by the View it receives. The debouncing base class drops a click that follows another
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIv_header' and method 'onClick'");
    target.mIv_header = Utils.castView(view, R.id.iv_header, "field 'mIv_header'", ImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item6, "field 'mLl_item6' and method 'onClick'");
    target.mLl_item6 = Utils.castView(view, R.id.ll_item6, "field 'mLl_item6'", LinearLayout.class);
    item6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTv_user is bound to tv_tip with a type check and gets no listener.
    target.mTv_user = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTv_user'", TextView.class);
    // From here on, each view only gets click handling; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_approve, "method 'onClick'");
    approveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClick'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onClick'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onClick'");
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'onClick'");
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item5, "method 'onClick'");
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item7, "method 'onClick'");
    item7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item8, "method 'onClick'");
    item8View = view;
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
    MineFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind sees null and throws instead
    // of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so the fragment no longer refers to the unbound layout.
    target.view = null;
    target.mTv_login = null;
    target.mIv_header = null;
    target.mLl_item6 = null;
    target.mTv_user = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the fragment, so leaving them on the views would keep the fragment reachable from the view
    // tree.
    loginView.setOnClickListener(null);
    loginView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    item6View.setOnClickListener(null);
    item6View = null;
    approveView.setOnClickListener(null);
    approveView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item5View.setOnClickListener(null);
    item5View = null;
    item7View.setOnClickListener(null);
    item7View = null;
    item8View.setOnClickListener(null);
    item8View = null;
  }
}
