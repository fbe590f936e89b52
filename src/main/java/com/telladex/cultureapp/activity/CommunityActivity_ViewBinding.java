/*
 * Binds CommunityActivity's title, recycler and filter bar and routes two clicks to its knife
 * handler. The filter bar comes from the fb_activity id but is stored in mFb_community. fl_back
 * and rl_right each get their own debouncing listener that passes the clicked view, so knife can
 * switch on its id. unbind clears the fields and both listeners and throws if called a second
 * time.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.filterbar.FilterBar;

public class CommunityActivity_ViewBinding implements Unbinder
{
	private CommunityActivity target;
	private View flBackView;
	private View rlRightView;
	
	@UiThread
	public CommunityActivity_ViewBinding(CommunityActivity target){
		// The decor view is searched, so the activity's layout must already be inflated.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public CommunityActivity_ViewBinding(final CommunityActivity target, View source){
		this.target=target;
		
		target.mTv_top_title=Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
		target.mXrcv_community=Utils.findRequiredViewAsType(source, R.id.xrcv_community, "field 'mXrcv_community'", XRecyclerView.class);
		target.mFb_community=Utils.findRequiredViewAsType(source, R.id.fb_activity, "field 'mFb_community'", FilterBar.class);
		
		View view;
		// Both lookups throw if the id is missing from the layout.
		view=Utils.findRequiredView(source, R.id.fl_back, "method 'knife'");
		flBackView=view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View v){
				
				target.knife(v);
			}
		});
		
		// The same view variable is reused; the field keeps this view so unbind can reach it.
		view=Utils.findRequiredView(source, R.id.rl_right, "method 'knife'");
		rlRightView=view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View v){
				
				target.knife(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind(){
		CommunityActivity target=this.target;
		// target is cleared before the fields, so the check catches a repeated unbind.
		if(target==null)throw new IllegalStateException("Bindings already cleared.");
		this.target=null;
		target.mTv_top_title=null;
		target.mXrcv_community=null;
		target.mFb_community=null;
		flBackView.setOnClickListener(null);
		flBackView=null;
		// Each bound click view has its listener removed, so no click can reach the activity after
		// unbinding.
		rlRightView.setOnClickListener(null);
		rlRightView=null;
	}
}
