/*
 * Shows a paged, pull-to-refresh list of volunteer activities from the volunteer_activity endpoint
 * and opens a detail screen on tap. initViews builds the list and adapter, initEvents wires
 * listeners to them, and loadDatas starts the first fetch through getList. page, totalPage and
 * isRefresh are shared between onRefresh, onLoadMore and the response callbacks. Those callbacks
 * replace rows on refresh, append them on load-more and step page back when a load-more fails.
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
import com.telladex.cultureapp.activity.VolunteerDesActivity;
import com.telladex.cultureapp.adapter.xrcv.VolunteerListAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.VolunteerListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿者活动
 */

public class VolunteerActivityFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.xrcv_list)
    public XRecyclerView mXrcv_list;

    private VolunteerListAdapter mAdapter;
    private List<VolunteerListBean.DataBean.ListBean> mDatas;
    /**
     * Tells the response callbacks whether to replace rows and call refreshComplete, or to append
     * rows and call loadMoreComplete.
     */
    private boolean isRefresh = true;

    private int limit = 10;
    private int page = 1;
    /**
     * Starts at 0 and is set only from a successful response, so onLoadMore shows no-more until
     * one has arrived.
     */
    private int totalPage = 0;

    public static VolunteerActivityFragment getInstance() {
        return new VolunteerActivityFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_volunteer_activity;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_list.setLayoutManager(manager);
        mXrcv_list.setPullRefreshEnabled(true);
        // Load-more starts off and is switched on by the first response that has rows.
        mXrcv_list.setLoadingMoreEnabled(false);
        mAdapter = new VolunteerListAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_volunteer_list);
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
        showProgressDialog();

        // Only page and limit are sent; this list has no filters.
        HttpUitls.onGet("volunteer_activity", RequestFactory.getInstance().volunteer_activity("" + page, "" + limit), new OnResponeListener<VolunteerListBean>() {
            @Override
            public void onSuccess(VolunteerListBean bean) {
                Logger.d("volunteer_activity==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    totalPage = bean.totalPage;
                    // On refresh, an empty or missing list becomes a single placeholder row with
                    // layout_type -1, and load-more is switched off. On load-more the loaded
                    // rows stay.
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        mXrcv_list.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // After a refresh, mDatas becomes the response's own list, which later
                            // pages are appended to and onItemClick indexes.
                            mDatas = bean.data.list;
                        } else {
                            mDatas.addAll(bean.data.list);
                        }
                    } else if (isRefresh) {
                        mDatas.clear();
                        VolunteerListBean.DataBean.ListBean emptyBean = new VolunteerListBean.DataBean.ListBean();
                        emptyBean.layout_type = -1;
                        mDatas.add(emptyBean);

                        mXrcv_list.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(bean.msg);
                    // A non-zero code on load-more steps page back, so the same page is requested
                    // next time.
                    if (!isRefresh) page--;
                }

                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    mXrcv_list.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                // The failure message is shown to the user before the list's loading state is
                // finished.
                showMsg(message);
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    // Undoes onLoadMore's increment. For example, page returns from 3 to 2 after a
                    // failed request for page 3.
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
        // With totalPage 2 and page 2, no request is made; at page 1, page becomes 2 and that page
        // is fetched.
        if (page >= totalPage) {
            mXrcv_list.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // Only the volunteer id is passed, under the volunteer_item_id key.
        bundle.putString("volunteer_item_id", mDatas.get(position).volunteerId);
        startActivity(VolunteerDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
