/*
 * Binds CollectionActivity's title, tab strip and pager from a source view and routes fl_back
 * clicks to onClick through a debouncing listener. unbind reverses this. It nulls the activity's
 * fields and the click listener, and it must run only once, because target is cleared first and a
 * repeat call throws.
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

public class CollectionActivity_ViewBinding implements Unbinder
{
	private CollectionActivity target;
	private View flBackView;
	
	@UiThread
	public CollectionActivity_ViewBinding(CollectionActivity target){
		// This form uses the window's decor view, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public CollectionActivity_ViewBinding(final CollectionActivity target, View source){
		this.target=target;
		
		target.mTv_top_title=Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
		// A required lookup throws if stb_nav is missing or is not a SlidingTabLayout.
		target.mStb_nav=Utils.findRequiredViewAsType(source, R.id.stb_nav, "field 'mStb_nav'", SlidingTabLayout.class);
		target.mVp_list=Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVp_list'", ViewPager.class);
		
		View view;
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
		CollectionActivity target=this.target;
		// A null target means unbind already ran, so the second call fails loudly.
		if(target==null)throw new IllegalStateException("Bindings already cleared.");
		this.target=null;
		target.mTv_top_title=null;
		target.mStb_nav=null;
		target.mVp_list=null;
		// Clearing the listener drops the back view's reference to the activity.
		flBackView.setOnClickListener(null);
		flBackView=null;
	}
}
