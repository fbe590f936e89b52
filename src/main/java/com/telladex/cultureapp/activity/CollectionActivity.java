/*
 * Shows the collection screen as three swipeable tabbed pages. initViews tints the status bar,
 * sets the title and fills the fragment list from the three fragment factories. It hands that list
 * and the titles to a NewsVpAdapter on the ViewPager, then attaches the SlidingTabLayout to the
 * pager. The titles and fragments are paired by index, so both must keep the same length and
 * order.
 */
package com.telladex.cultureapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.NewsVpAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.fragment.CollectionItem1Fragment;
import com.telladex.cultureapp.fragment.CollectionItem2Fragment;
import com.telladex.cultureapp.fragment.CollectionItem3Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-收藏
 */
public class CollectionActivity extends BaseAppCompatActivity
{
	@BindView(R.id.tv_top_title) TextView mTv_top_title;
	@BindView(R.id.stb_nav) SlidingTabLayout mStb_nav;
	@BindView(R.id.vp_list) ViewPager mVp_list;
	
	/**
	 * Entry i labels fragments.get(i); adding a page means adding a title at the same position.
	 */
	private String[] titles = {"志愿活动", "文体活动", "文化社团"};
	private List<Fragment> fragments=new ArrayList<>();
	
	@Override
	protected int contentView()
	{
		return R.layout.activity_collection;
	}
 	
	@Override
	protected void initViews()
	{
		setStatusBar(getResources().getColor(R.color.base_color));
		mTv_top_title.setText(R.string.mine_top_item3);
		
		// The order of these adds sets the page order, matching the titles above.
		fragments.add(CollectionItem1Fragment.getInstance());
		fragments.add(CollectionItem2Fragment.getInstance());
		fragments.add(CollectionItem3Fragment.getInstance());
		
		NewsVpAdapter mVpAdapter= new NewsVpAdapter(getSupportFragmentManager(), fragments, titles);
		mVp_list.setAdapter(mVpAdapter);
		// The pager already has its adapter here, and the tab strip gets the same titles array as
		// the adapter.
		mStb_nav.setViewPager(mVp_list, titles);
	}
	
	@OnClick(R.id.fl_back)
	public void onClick(){
		finish();
	}
}
