/*
 * Shows the user's saved activities from the user_collection endpoint, requested with type "1", as
 * a paged, pull-to-refresh list. onRefresh and onLoadMore set isRefresh and page, then go through
 * loadDatas to getList. Its callback replaces mDatas on refresh or appends to it on load-more,
 * then passes the list to the adapter. isRefresh, page and totalPage are shared between the
 * triggers and the callback. Tapping a row opens ActvitiyDesActivity with the activity's id and a
 * detail address built from it.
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
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.adapter.xrcv.CollectionActivityAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.UserCollectionBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionItem2Fragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_list;
    private CollectionActivityAdapter mAdapter;
    private List<UserCollectionBean.DataBean.ListBean> mDatas;
    /**
     * True for page-1 requests and false for load-more; it decides replace versus append and which
     * completion call ends the request.
     */
    private boolean isRefresh = true;
    /**
     * Rows asked for per page.
     */
    private int limit = 10;
    /**
     * One-based page of the last request; raised before a load-more and rolled back if that
     * request fails.
     */
    private int page = 1;
    /**
     * Set from each successful response; while it is still 0, onLoadMore only shows the no-more
     * footer.
     */
    private int totalPage = 0;

    public static CollectionItem2Fragment getInstance() {
        return new CollectionItem2Fragment();
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_list.setLayoutManager(manager);
        mXrcv_list.setPullRefreshEnabled(true);
        // Load-more is on from the start; only an empty first page turns it off.
        mXrcv_list.setLoadingMoreEnabled(true);
        mAdapter = new CollectionActivityAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_home_list);
    }

    @Override
    protected void initEvents() {
        mXrcv_list.setAdapter(mAdapter);
        mXrcv_list.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    private void getList() {
        // Dismissed in both callbacks.
        showProgressDialog();
        // The third argument "1" selects the activity collection; the Item1 fragment sends "0" to
        // the same endpoint.
        HttpUitls.onGetByToken("user_collection",
                SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().user_collection(page + "", limit + "", "1"),
                new OnResponeListener<UserCollectionBean>() {
                    @Override
                    public void onSuccess(UserCollectionBean collectionBean) {
                        Logger.d("user_collection==>>", JsonUtil.getJsonFromObj(collectionBean));
                        if (collectionBean.code == 0) {
                            // Refreshed on every successful response.
                            totalPage = collectionBean.totalPage;
                            if (collectionBean.data.list != null && collectionBean.data.list.size() > 0) {
                                mXrcv_list.setLoadingMoreEnabled(true);
                                if (isRefresh) {
                                    mDatas.clear();
                                    // mDatas now refers to the response's own list, so later pages
                                    // are appended to it and the adapter receives that reference
                                    // below.
                                    mDatas = collectionBean.data.list;
                                } else {
                                    mDatas.addAll(collectionBean.data.list);
                                }
                            } else if (isRefresh) {
                                // A null or empty page on refresh replaces all rows with one
                                // placeholder. On load-more the loaded rows stay.
                                mDatas.clear();
                                UserCollectionBean.DataBean.ListBean emptyBean = new UserCollectionBean.DataBean.ListBean();
                                emptyBean.layout_type = -1;
                                mDatas.add(emptyBean);
                                mXrcv_list.setLoadingMoreEnabled(false);
                            }
                            // Runs after both branches, so the adapter always sees the current
                            // mDatas.
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(collectionBean.msg);
                            // An error code on load-more restores page, so the next attempt asks
                            // for the same page again.
                            if (!isRefresh) page--;
                        }
                        // The indicator for the request kind is ended whatever the response code.
                        if (isRefresh) {
                            mXrcv_list.refreshComplete();
                        } else {
                            mXrcv_list.loadMoreComplete();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String error) {
                        dismissProgressDialog();
                        Logger.d("user_collection==>>", error);
                        if (isRefresh) {
                            mXrcv_list.refreshComplete();
                        } else {
                            // Rolls back the page++ from onLoadMore after a network failure.
                            page--;
                            mXrcv_list.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With page 4 and totalPage 4 only the footer shows; with page 3 it asks for page 4.
        if (page >= totalPage) {
            mXrcv_list.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    protected void getDatas(Bundle argument) {

    }


    @Override
    protected int contentView() {
        return R.layout.fragment_colletion_item2;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // The row's activityId is stored under activity_item_id with putSerializable; position
        // indexes mDatas directly.
        bundle.putSerializable("activity_item_id", mDatas.get(position).activityId);
        // The detail address is the fixed prefix followed by the same activityId.
        bundle.putString("activity_item_des_href", "http://culture.example/activity/detail/" + mDatas.get(position).activityId);
        startActivity(ActvitiyDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returns false, so long presses are not handled here.
        return false;
    }
}
