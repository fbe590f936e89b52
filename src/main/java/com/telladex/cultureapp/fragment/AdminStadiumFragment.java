/*
 * Shows the admin's records from the admin_user_unit_book_list endpoint as a paged,
 * pull-to-refresh list. loadDatas and onRefresh fetch page 1, and onLoadMore fetches the next page
 * while page is below totalPage; every request goes through getList. Its callback either replaces
 * mDatas (refresh) or appends to it (load-more), then hands the list to the adapter. isRefresh,
 * page and totalPage are shared by the triggers and the callback, so isRefresh and page must be
 * set before getList runs. A tapped row is passed whole to AdminStadiumDesActivity.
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
import com.telladex.cultureapp.activity.AdminStadiumDesActivity;
import com.telladex.cultureapp.adapter.xrcv.OrderRecordAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.RecordListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录
 */
public class AdminStadiumFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.xrcv_record)
    XRecyclerView mXrcv_list;
    private OrderRecordAdapter mAdapter;
    private List<RecordListBean.DataBean.ListBean> mDatas;
    /**
     * True for page-1 requests and false for load-more; the callback reads it to choose between
     * replacing and appending, and between refreshComplete and loadMoreComplete.
     */
    private boolean isRefresh = true;

    /**
     * Rows asked for per page, sent with page as strings.
     */
    private int limit = 10;
    /**
     * One-based page of the last request; onLoadMore raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Taken from each successful response; while it is still 0, onLoadMore only reports that there
     * is no more data.
     */
    private int totalPage = 0;


    public static AdminStadiumFragment getInstance() {
        return new AdminStadiumFragment();
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_list.setLayoutManager(manager);
        mXrcv_list.setPullRefreshEnabled(true);
        // Load-more starts off here and is switched on only once a non-empty page arrives.
        mXrcv_list.setLoadingMoreEnabled(false);
        mAdapter = new OrderRecordAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_order_record);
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
        // Both callbacks dismiss this dialog, on success and on failure.
        showProgressDialog();
        // Sends the stored token with the current page and limit.
        HttpUitls.onGetByToken("admin_user_unit_book_list",
                SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record(page + "", limit + ""),
                new OnResponeListener<RecordListBean>() {
                    @Override
                    public void onSuccess(RecordListBean recordListBean) {
                        Logger.d("admin_user_unit_book_list==>>", JsonUtil.getJsonFromObj(recordListBean));
                        // Every response code is handed to HttpUitls.isExpire before the success
                        // check.
                        HttpUitls.isExpire(recordListBean.code);
                        if (recordListBean.code == 0) {
                            totalPage = recordListBean.totalPage;
                            if (recordListBean.data.list != null && recordListBean.data.list.size() > 0) {
                                mXrcv_list.setLoadingMoreEnabled(true);
                                if (isRefresh) {
                                    mDatas.clear();
                                    // mDatas now refers to the response's own list, so a later
                                    // load-more appends onto that list, and setDatas below gives
                                    // the adapter the new reference.
                                    mDatas = recordListBean.data.list;
                                } else {
                                    mDatas.addAll(recordListBean.data.list);
                                }
                            } else if (isRefresh) {
                                // A null or empty page on refresh replaces all rows with one
                                // placeholder. On load-more the loaded rows stay.
                                mDatas.clear();
                                RecordListBean.DataBean.ListBean emptyBean = new RecordListBean.DataBean.ListBean();
                                emptyBean.layout_type = -1;
                                mDatas.add(emptyBean);
                                mXrcv_list.setLoadingMoreEnabled(false);
                            }
                            // Runs after both branches so the adapter always holds the current
                            // mDatas, including a reassigned list.
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(recordListBean.msg);
                            // An error code on load-more undoes the page++ from onLoadMore, so the
                            // next attempt asks for the same page; on refresh page stays 1.
                            if (!isRefresh) page--;
                        }
                        // Ends whichever indicator matches the request, even when the server
                        // returned an error code.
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
                        Logger.d("admin_user_unit_book_list==>>", error);
                        if (isRefresh) {
                            mXrcv_list.refreshComplete();
                        } else {
                            // Rolls back the page++ from onLoadMore so a retry asks for the same
                            // page.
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
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With page 3 and totalPage 3 the list shows the no-more footer and sends nothing; with
        // page 1 and totalPage 3 it asks for page 2.
        if (page >= totalPage) {
            mXrcv_list.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            getList();
        }
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_admin_stadium;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDatas directly, and the whole row bean goes to the detail screen under
        // admin_detail.
        bundle.putSerializable("admin_detail", mDatas.get(position));
        startActivity(AdminStadiumDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returns false, leaving long presses unhandled.
        return false;
    }
}
