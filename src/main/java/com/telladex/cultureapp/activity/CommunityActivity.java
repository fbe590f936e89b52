/*
 * Shows a paged, filterable list of communities. initViews builds the recycler and adapter and
 * creates one popup per filter tab, keyed by tab in map_pop, and initEvents wires their listeners.
 * Choosing a popup option with an id updates areaId, leagueCategoryId or sort and calls onRefresh.
 * onRefresh resets page to 1 and reaches getList through loadDatas. Pull-to-refresh and load-more
 * share getList, and isRefresh decides whether a response replaces or extends mDatas.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.CommunityDataAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.CommunityListBean;
import com.telladex.cultureapp.filter.activity.LocationPopupWindow;
import com.telladex.cultureapp.filter.activity.PxPopupWindow;
import com.telladex.cultureapp.filter.community.TypePopupWindow;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.filterbar.FilterBar;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 社团列表
public class CommunityActivity extends BaseAppCompatActivity implements OnItemClickListener, XRecyclerView.LoadingListener, FilterBar.SelectedMenuListener
{
	@BindView(R.id.tv_top_title) public TextView mTv_top_title;
	@BindView(R.id.xrcv_community) public XRecyclerView mXrcv_community;
	@BindView(R.id.fb_activity) FilterBar mFb_community;
	
	private CommunityDataAdapter mAdapter;
	/**
	 * Rows shown by the adapter; after an empty refresh it holds a single placeholder with
	 * layout_type -1.
	 */
	private List<CommunityListBean.DataBean.ListBean> mDatas;
	
	private LocationPopupWindow mPop_location;
	private TypePopupWindow mPop_type;
	private PxPopupWindow mPop_Px;
	
	/**
	 * Set by onRefresh and onLoadMore and read in the request callbacks to choose replace or
	 * append and which completion call to make.
	 */
	private boolean isRefresh=true;
	private int limit = 10;
	private int page = 1;
	/**
	 * Stays 0 until a successful response, so load-more before then hits page >= totalPage and
	 * shows no-more.
	 */
	private int totalPage = 0;
	
	/**
	 * onFinish and onSelectedMenu look popups up by tab, so every tab they receive must be
	 * registered here.
	 */
	private Map<FilterTab, PopupWindow> map_pop=new HashMap<>();
	private String leagueCategoryId="0";
	private String areaId="0";
	/**
	 * Each filter starts as "0" and is sent unchanged in every league request.
	 */
	private String sort="0";
	
	@Override
	protected int contentView(){
		return R.layout.activity_community;
	}
	
	@Override
	protected void initViews(){
		mTv_top_title.setText(R.string.community_top_title);
		
		mDatas=new ArrayList<>();
		
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mXrcv_community.setLayoutManager(mLayoutManager);
		mXrcv_community.setPullRefreshEnabled(true);
		mXrcv_community.setLoadingMoreEnabled(true);

		mXrcv_community.setFocusable(false);
		mXrcv_community.setFocusableInTouchMode(false);
		
		mAdapter = new CommunityDataAdapter(this, mDatas, R.layout.empty_view, R.layout.item_community_list);

		// 每个筛选标签对应一个下拉弹窗
		mPop_location= new LocationPopupWindow(this, mFb_community.getTabs().get(0));
		// Tabs are taken by fixed index, so the FilterBar must have at least three tabs.
		map_pop.put(mFb_community.getTabs().get(0), mPop_location);
		
		mPop_type=new TypePopupWindow(this, mFb_community.getTabs().get(1));
		map_pop.put(mFb_community.getTabs().get(1), mPop_type);
		
		mPop_Px=new PxPopupWindow(this, mFb_community.getTabs().get(2));
		map_pop.put(mFb_community.getTabs().get(2), mPop_Px);
	}

	@Override
	protected void initEvents(){
		// Dereferences the adapter and popups, so initViews must have run first.
		mXrcv_community.setAdapter(mAdapter);
		mXrcv_community.setLoadingListener(this);
		mAdapter.setOnItemClickListener(this);
		mFb_community.setSelectedMenuListener(this);
		
		//设置回调
		mPop_location.setOnFinishListener(new LocationPopupWindow.OnFinishListener(){
			@Override
			public void onFinish(FilterTab tab, String type){
				// type is "label" or "label,id". The label always goes on the tab. Only when an id
				// follows does the filter change and the list reload from page 1; for example
				// "X,12" sets areaId to "12".
				tab.setText(type.split(",")[0]);
				map_pop.get(tab).dismiss();
				//筛选条件变化 请求接口
				if(type.split(",").length>1){
					areaId=type.split(",")[1];
					onRefresh();
				}
			}
		});
		mPop_location.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss(){
				// Runs on every dismissal, including the one from onFinish, and calls
				// setFilterTabSelected(false, 2) on the popup's flag.
				mPop_location.getFlag().setFilterTabSelected(false,2);
			}
		});
		
		//设置回调
		mPop_type.setOnFinishListener(new TypePopupWindow.OnFinishListener()
		{
			@Override
			public void onFinish(FilterTab tab,String type)
			{
				// Same "label" or "label,id" format as the location popup; the id becomes
				// leagueCategoryId.
				tab.setText(type.split(",")[0]);
				map_pop.get(tab).dismiss();
				//筛选条件变化 请求接口
				if(type.split(",").length>1){
					leagueCategoryId=type.split(",")[1];
					onRefresh();
				}
			}
		});   
		mPop_type.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss(){
				mPop_type.getFlag().setFilterTabSelected(false,2);
			}
		});
		
		//设置回调
		mPop_Px.setOnFinishListener(new PxPopupWindow.OnFinishListener(){
			@Override
			public void onFinish(FilterTab tab, String type){
				// Here the id after the comma becomes sort.
				tab.setText(type.split(",")[0]);
				map_pop.get(tab).dismiss();
				//筛选条件变化 请求接口
				if(type.split(",").length>1){
					sort=type.split(",")[1];
					onRefresh();
				}
			}
		});
		mPop_Px.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss(){
				mPop_Px.getFlag().setFilterTabSelected(false,2);
			}
		});
	}
	
	@Override
	protected void loadDatas(Intent intent)
	{
		// The intent is unused; onRefresh and onLoadMore pass null.
		getList();
	}
	
	private void getList(){
		// Both callbacks dismiss this dialog.
		showProgressDialog();
		HttpUitls.onGet("league",
			RequestFactory.getInstance().league(page+"", limit+"",leagueCategoryId, areaId, sort),
			new OnResponeListener<CommunityListBean>()
		{
			@Override
			public void onSuccess(CommunityListBean result){
				Logger.d("league==>>", JsonUtil.getJsonFromObj(result));
				if(result.code==0){
					// Refreshed on every code-0 response and bounds onLoadMore.
					totalPage = result.totalPage; //总页数
					if(result.data.list != null && result.data.list.size() > 0)
					{
						mXrcv_community.setLoadingMoreEnabled(true);
						if(isRefresh){
							mDatas.clear();
							// mDatas now refers to the response's list, so later load-more pages
							// are appended to that list.
							mDatas=result.data.list;
						}else{
							mDatas.addAll(result.data.list);
						}
					}
					else if(isRefresh)
					{
						// An empty page on refresh clears the list and leaves a single placeholder
						// row; an empty load-more page keeps the rows shown.
						mDatas.clear();
						//加入空布局
						CommunityListBean.DataBean.ListBean emptyBean=new CommunityListBean.DataBean.ListBean();
						emptyBean.layout_type=-1;
						mDatas.add(emptyBean);
						mXrcv_community.setLoadingMoreEnabled(false);
					}
					// Passing mDatas again makes the adapter use the replaced list.
					mAdapter.setDatas(mDatas);
				}else{
					showMsg(result.msg);
					// Undoes onLoadMore's page++ so a retry requests the same page; for example,
					// page 3 fails and page returns to 2.
					if(!isRefresh) page--;
				}
				
				if(isRefresh){
					mXrcv_community.refreshComplete();
				}else{
					mXrcv_community.loadMoreComplete();
				}
				
				dismissProgressDialog();
			}

			@Override
			public void onFailed(String msg){
				dismissProgressDialog();
				Logger.d("league==>>", msg);
				// A failed refresh keeps the current rows, while a failed load-more rolls page
				// back.
				if(isRefresh){
					mXrcv_community.refreshComplete();
				}else{
					page--;
					mXrcv_community.loadMoreComplete();
				}
			}
		});
	}
	
	@OnClick({R.id.fl_back, R.id.rl_right})
	public void knife(View v){
		// Both bound clicks arrive here: back finishes the activity, and rl_right opens
		// MyCommunityActivity.
		switch(v.getId()){
			case R.id.fl_back:
				finish();
				break;
			case R.id.rl_right:
				startActivity(MyCommunityActivity.class, false);
				break;
		}
	}

	@Override
	public void onRefresh()
	{
		// Popup selections also call this, so a filter change always reloads from page 1.
		isRefresh=true;
		page = 1;
		loadDatas(null);
	}

	@Override
	public void onLoadMore()
	{
		isRefresh=false;
		// With totalPage 3, page 2 advances to 3 and loads it, while page 3 shows the no-more
		// footer.
		if(page >= totalPage){
			mXrcv_community.setNoMore(true,true,"没有更多数据了");
		}else{
			page++;
			loadDatas(null);
		}
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position)
	{
		Bundle bundle=new Bundle();
		// The position indexes mDatas directly, and the detail URL appends the same leagueId.
		bundle.putSerializable("community_item_id", mDatas.get(position).leagueId);
		bundle.putString("community_item_des_href", "http://mmwhy.maoming.gov.cn/league/detail/"+mDatas.get(position).leagueId);
		startActivity(CommunityDesActivity.class, false, bundle);
	}

	@Override
	public boolean onItemLongClick(ViewGroup parent, View view, int position)
	{
		// Returning false leaves long presses unconsumed.
		return false;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture){
	}

	@Override
	public void onSelectedMenu(FilterTab tab, boolean select){
		// Selecting a tab drops its popup below it, and deselecting dismisses the popup.
		if(select){
			map_pop.get(tab).showAsDropDown(tab);
		}else{
			map_pop.get(tab).dismiss();
		}
	}
}
