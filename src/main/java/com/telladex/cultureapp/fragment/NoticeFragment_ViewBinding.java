/*
 * Binds the view with id xrcv_news into NoticeFragment.mXrcv_news when constructed, through
 * Utils.findRequiredViewAsType, and sets that field back to null on unbind.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

public class NoticeFragment_ViewBinding implements Unbinder {
	private NoticeFragment target;

	@UiThread
	public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
		this.target = target;

		target.mXrcv_news = Utils.findRequiredViewAsType(source, R.id.xrcv_news, "field 'mXrcv_news'", XRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NoticeFragment target = this.target;
		// The first unbind sets target to null, so a second call throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mXrcv_news = null;
	}
}
