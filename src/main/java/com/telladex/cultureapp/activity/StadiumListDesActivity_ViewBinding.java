/*
 * Connects StadiumListDesActivity's annotated view fields and its onClick handler to the views of
 * its layout, and undoes this in unbind. The constructor looks up each view under source and
 * stores the three clickable ones in fields. Each of them gets a listener that forwards to
 * target.onClick. unbind clears the activity's fields and those listeners, and may run only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

/**
 * 场馆列表详情
 */
public class StadiumListDesActivity_ViewBinding implements Unbinder {
    private StadiumListDesActivity target;

    /**
     * Kept so unbind can detach the listeners from the order, back and right-area views the
     * constructor set them on.
     */
    private View view2131296754;
    private View view2131296457;
    private View view2131296631;

    @UiThread
    public StadiumListDesActivity_ViewBinding(StadiumListDesActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view,
        // which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StadiumListDesActivity_ViewBinding(final StadiumListDesActivity target, View source) {
        this.target = target;

        View view;
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mIv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIv_right'", ImageView.class);
        target.mWv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_content'", WebView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        // The order view is both a field and a click source, so it is found once, cast to
        // TextView, then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTv_order' and method 'onClick'");
        target.mTv_order = Utils.castView(view, R.id.tv_order, "field 'mTv_order'", TextView.class);
        view2131296754 = view;
        // DebouncingOnClickListener suppresses a click that follows another too quickly, so a
        // double tap does not open a booking screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        StadiumListDesActivity target = this.target;
        // target is cleared before anything else, so a second unbind finds it null and throws
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_top_title = null;
        target.mIv_right = null;
        target.mWv_content = null;
        target.mProgress = null;
        target.mTv_order = null;

        view2131296754.setOnClickListener(null);
        view2131296754 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
    }
}
