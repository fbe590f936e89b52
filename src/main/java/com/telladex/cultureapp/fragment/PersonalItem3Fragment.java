/*
 * Shows a vertical pull-to-refresh XRecyclerView over mDatas through PersonalItem3Adapter.
 * initEvents must follow initViews, since it attaches the adapter that initViews creates and
 * registers this fragment for loading and item clicks. Refresh and load-more set isRefresh and the
 * page, then loadDatas calls getList. getList sends no request: it only gives mDatas to the
 * adapter and ends the matching spinner.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.PersonalItem3Adapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.PersonItem3ListBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalItem3Fragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_data;
    /**
     * Backing rows for the adapter; created in initViews, so nothing may read it before that runs.
     */
    private List<PersonItem3ListBean.DataBean.ListBean> mDatas;
    private PersonalItem3Adapter mAdapter;
    /**
     * Tells getList whether to end the refresh spinner or the load-more footer; onRefresh and
     * onLoadMore set it before loading.
     */
    private boolean isRefresh = true;
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * Never assigned after this, so it stays 0 and onLoadMore always takes the no-more branch,
     * since currentPage is at least 1.
     */
    private int totalPage = 0;
    private String title;

    /**
     * The title travels in the arguments bundle under the key "title", the key getDatas reads.
     */
    public static PersonalItem3Fragment getInstance(String title) {
        PersonalItem3Fragment fragment = new PersonalItem3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_data.setLayoutManager(manager);
        mXrcv_data.setPullRefreshEnabled(true);
        // Load-more starts switched off, and nothing in this class switches it on.
        mXrcv_data.setLoadingMoreEnabled(false);
        mAdapter = new PersonalItem3Adapter(mContext, mDatas, R.layout.empty_view, R.layout.item_personal_item3);
    }

    @Override
    protected void initEvents() {
        mXrcv_data.setAdapter(mAdapter);
        mXrcv_data.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    @Override
    protected void getDatas(Bundle bun) {
        title = bun.getString("title");
    }

    private void getList() {
        mAdapter.setDatas(mDatas);
        if (isRefresh) {
            mXrcv_data.refreshComplete();
        } else {
            mXrcv_data.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        currentPage = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (currentPage >= totalPage) {
            mXrcv_data.setNoMore(true, true, "没有更多数据了");
        } else {
            currentPage++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(ViewGroup viewGroup, View view, int position) {
        return false;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_personal_item3;
    }
}
