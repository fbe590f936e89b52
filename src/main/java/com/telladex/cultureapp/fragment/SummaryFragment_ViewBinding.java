/*
 * Binds SummaryFragment's WebView field by id, failing if the view is missing or is not a WebView,
 * and nulls it on unbind. The target is dropped on the first unbind, so a second call throws.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class SummaryFragment_ViewBinding implements Unbinder
{
	private SummaryFragment target;

	@UiThread
	public SummaryFragment_ViewBinding(SummaryFragment target, View source)
	{
		this.target = target;

		target.mWv_contet = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWv_contet'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SummaryFragment target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mWv_contet = null;
	}
}
