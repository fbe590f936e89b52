/*
 * Binds VolunteerActivityFragment's list view field by id and clears it on unbind. The lookup
 * fails if the view is missing or is not an XRecyclerView. Because the target is dropped on the
 * first unbind, a second call throws.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class VolunteerActivityFragment_ViewBinding implements Unbinder {
    private VolunteerActivityFragment target;

    @UiThread
    public VolunteerActivityFragment_ViewBinding(VolunteerActivityFragment target, View source) {
        this.target = target;

        target.mXrcv_list = Utils.findRequiredViewAsType(source, R.id.xrcv_list, "field 'mXrcv_list'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerActivityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mXrcv_list = null;
    }
}
