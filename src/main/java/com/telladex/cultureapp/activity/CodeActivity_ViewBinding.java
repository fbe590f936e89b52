/*
 * Binds CodeActivity's views and its back click from a source view, and unbinds them again. The
 * constructor assigns the title and image views into the activity's fields and routes fl_back
 * clicks to onClick through a debouncing listener. unbind nulls target before clearing anything,
 * so a second call throws instead of touching stale views.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class CodeActivity_ViewBinding implements Unbinder
{
	private CodeActivity target;
	private View flBackView;
	
	@UiThread
	public CodeActivity_ViewBinding(CodeActivity target){
		// Binding against the window's decor view needs the activity's content view to be set
		// already.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public CodeActivity_ViewBinding(final CodeActivity target, View source){
		this.target=target;
		
		target.mTv_title=Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_title'", TextView.class);
		target.ivCode=Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
		
		View view;
		// Required lookups throw when the id is absent, so the layout must contain fl_back,
		// tv_top_title and iv_code.
		view=Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
		flBackView=view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View v){
				
				target.onClick();
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind(){
		CodeActivity target=this.target;
		if(target==null)throw new IllegalStateException("Bindings already cleared.");
		this.target=null;
		target.mTv_title=null;
		target.ivCode=null;
		// Removing the listener stops the kept view from calling back into the unbound activity.
		flBackView.setOnClickListener(null);
		flBackView=null;
	}
}
