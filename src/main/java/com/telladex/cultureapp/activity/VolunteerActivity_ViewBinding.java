/*
 * Connects VolunteerActivity's three view fields and its back button to the inflated layout, then
 * releases them on unbind. The one-argument constructor uses the window's decor view as the search
 * root. Each required lookup fails if the id is absent or the view has the wrong type.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;

public class VolunteerActivity_ViewBinding implements Unbinder {
    private VolunteerActivity target;

    /**
     * Kept so that unbind can detach the back button's listener.
     */
    private View view2131296457;

    @UiThread
    public VolunteerActivity_ViewBinding(VolunteerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
        this.target = target;

        View view;
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mStb_volunteer = Utils.findRequiredViewAsType(source, R.id.stb_volunteer, "field 'mStb_volunteer'", SlidingTabLayout.class);
        target.mVp_volunteer = Utils.findRequiredViewAsType(source, R.id.vp_volunteer, "field 'mVp_volunteer'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131296457 = view;
        // The debouncing wrapper forwards the click to onClick, which finishes the activity for
        // this id.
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
        VolunteerActivity target = this.target;
        // A second unbind throws; clearing target first marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_top_title = null;
        target.mStb_volunteer = null;
        target.mVp_volunteer = null;

        view2131296457.setOnClickListener(null);
        view2131296457 = null;
    }
}
