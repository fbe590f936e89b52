/*
 * Binds the view with id xrcv_data into PersonalItem1Fragment.mXrcv_data when constructed, through
 * Utils.findRequiredViewAsType, and sets that field to null on unbind.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class PersonalItem1Fragment_ViewBinding implements Unbinder {
	private PersonalItem1Fragment target;

	@UiThread
	public PersonalItem1Fragment_ViewBinding(PersonalItem1Fragment target, View source) {
		this.target = target;

		target.mXrcv_data = Utils.findRequiredViewAsType(source, R.id.xrcv_data, "field 'mXrcv_data'", XRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalItem1Fragment target = this.target;
		// target is set to null on the first unbind, so a repeated call throws rather than
		// clearing the field again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mXrcv_data = null;
	}
}
