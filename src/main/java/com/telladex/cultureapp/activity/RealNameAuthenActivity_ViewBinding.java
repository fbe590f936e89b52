/*
 * Connects RealNameAuthenActivity's annotated fields and its onClick method to views found under a
 * root view. The constructor looks up each required view and assigns it to the matching field. For
 * six clickable views it installs a DebouncingOnClickListener that forwards to target.onClick,
 * keeping each view in a field so unbind can detach it. unbind clears the fields and listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class RealNameAuthenActivity_ViewBinding implements Unbinder {
    private RealNameAuthenActivity target;

    private View view2131296768;
    private View view2131296457;
    private View view2131296740;
    private View view2131296498;
    private View view2131296514;
    private View view2131296631;

    @UiThread
    public RealNameAuthenActivity_ViewBinding(RealNameAuthenActivity target) {
        // Uses the window's decor view as root, so the layout must already be set; a required id
        // missing from it makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthenActivity_ViewBinding(final RealNameAuthenActivity target, View source) {
        this.target = target;

        View view;
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
        target.mEt_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEt_phone'", EditText.class);
        // iv_up is both a field and a click source, so it is found once, cast for the field, and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_up, "field 'mIv_up' and method 'onClick'");
        target.mIv_up = Utils.castView(view, R.id.iv_up, "field 'mIv_up'", ImageView.class);
        view2131296514 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap on a view such as Save does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIv_down' and method 'onClick'");
        target.mIv_down = Utils.castView(view, R.id.iv_down, "field 'mIv_down'", ImageView.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTv_right'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTv_start' and method 'onClick'");
        target.mTv_start = Utils.castView(view, R.id.tv_start, "field 'mTv_start'", TextView.class);
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTv_end' and method 'onClick'");
        target.mTv_end = Utils.castView(view, R.id.tv_end, "field 'mTv_end'", TextView.class);
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEt_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEt_idcard'", EditText.class);
        // fl_back and rl_right have no field in the activity; they are only kept here so their
        // listeners can be removed.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'onClick'");
        view2131296631 = view;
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
        RealNameAuthenActivity target = this.target;
        // target doubles as the bound flag: it is nulled on the first unbind, which makes any
        // later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_top_title = null;
        target.mEt_name = null;
        target.mEt_phone = null;
        target.mIv_up = null;
        target.mIv_down = null;
        target.mTv_right = null;
        target.mTv_start = null;
        target.mTv_end = null;
        target.mEt_idcard = null;

        // Removing each listener drops the anonymous class's reference to the activity, and
        // nulling the view field releases the view.
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
    }
}
