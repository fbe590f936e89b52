/*
 * Connects StadiumOrderDesActivity's fourteen annotated view fields and its onClick handler to the
 * layout's views, and releases them in unbind. Each view is looked up under source. The four click
 * targets (QR overlay, small QR image, back and cancel) are stored so unbind can detach their
 * listeners. Every listener forwards the clicked view to target.onClick, which tells them apart by
 * id. unbind may run only once.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

/**
 * 场馆预订详情
 */
public class StadiumOrderDesActivity_ViewBinding implements Unbinder {
    private StadiumOrderDesActivity target;

    /**
     * These four hold the overlay, small code, back and cancel views, in lookup order, so unbind
     * can remove their listeners.
     */
    private View view2131296625;
    private View view2131296494;
    private View view2131296457;
    private View view2131296730;

    @UiThread
    public StadiumOrderDesActivity_ViewBinding(StadiumOrderDesActivity target) {
        // Without an explicit root, the search starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StadiumOrderDesActivity_ViewBinding(final StadiumOrderDesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, quoting the field description, when a view is absent or of
        // another type, so the layout and the field types must stay in step.
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mTv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTv_order_type'", TextView.class);
        target.mTv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTv_no'", TextView.class);
        target.mTv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTv_order_time'", TextView.class);
        target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
        target.mTv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTv_price'", TextView.class);
        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.mTv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_location'", TextView.class);
        target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
        target.mTv_tell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'mTv_tell'", TextView.class);
        target.mTv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTv_type'", TextView.class);
        // The overlay and the small code image are both fields and click targets, so each is found
        // once, cast, and then given a listener.
        view = Utils.findRequiredView(source, R.id.rl_code, "field 'mRl_code' and method 'onClick'");
        target.mRl_code = Utils.castView(view, R.id.rl_code, "field 'mRl_code'", RelativeLayout.class);
        view2131296625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIv_code' and method 'onClick'");
        target.mIv_code = Utils.castView(view, R.id.iv_code, "field 'mIv_code'", ImageView.class);
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The large code image only gets a field; it has no click listener of its own.
        target.mIv_code_2 = Utils.findRequiredViewAsType(source, R.id.iv_code_2, "field 'mIv_code_2'", ImageView.class);
        // Back and cancel are bound only for clicks, so their views are kept solely in the fields
        // that unbind later clears.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        view2131296730 = view;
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
        StadiumOrderDesActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_top_title = null;
        target.mTv_order_type = null;
        target.mTv_no = null;
        target.mTv_order_time = null;
        target.mIv_pic = null;
        target.mTv_price = null;
        target.mTv_title = null;
        target.mTv_location = null;
        target.mTv_time = null;
        target.mTv_tell = null;
        target.mTv_type = null;
        target.mRl_code = null;
        target.mIv_code = null;
        target.mIv_code_2 = null;

        // The listeners capture target, so removing them stops the views from holding the activity
        // after unbinding.
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
    }
}
