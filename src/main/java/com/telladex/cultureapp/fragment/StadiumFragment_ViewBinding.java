/*
 * Binds the four StadiumFragment view fields to their views by id and clears them again. The
 * constructor looks up each id in the given root view and casts it, failing if a view is missing
 * or of another type. unbind nulls the fields and drops the target, so a second call throws.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.filterbar.FilterBar;

public class StadiumFragment_ViewBinding implements Unbinder {
	private StadiumFragment target;

	@UiThread
	public StadiumFragment_ViewBinding(StadiumFragment target, View source) {
		this.target = target;

		target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
		target.mXrcv_stadium = Utils.findRequiredViewAsType(source, R.id.xrcv_stadium, "field 'mXrcv_stadium'", XRecyclerView.class);
		target.mFl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFl_back'", FrameLayout.class);
		target.mFb_statium = Utils.findRequiredViewAsType(source, R.id.fb_statium, "field 'mFb_statium'", FilterBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StadiumFragment target = this.target;
		// target is nulled on the first unbind, which is how a repeated call is detected.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTv_top_title = null;
		target.mXrcv_stadium = null;
		target.mFl_back = null;
		target.mFb_statium = null;
	}
}
