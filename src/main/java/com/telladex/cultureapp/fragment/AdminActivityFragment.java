/*
 * Lists activity booking records for an admin account, fetched page by page with the stored token.
 * A pull refreshes from page 1 and load-more appends the next page. isRefresh tells the callbacks
 * whether to replace or append, and page is rolled back when a load-more fails. Load-more starts
 * off and is turned on only once a non-empty page arrives, while an empty first page shows a
 * single placeholder row. Tapping a row opens AdminActivityDesActivity with that record in a
 * Bundle.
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
import com.telladex.cultureapp.activity.AdminActivityDesActivity;
import com.telladex.cultureapp.adapter.xrcv.OrderActivityRecordAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.RecordActivityListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class AdminActivityFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    @BindView(R.id.xrcv_record)
    XRecyclerView mXrcv_list;
    private OrderActivityRecordAdapter mAdapter;
    private List<RecordActivityListBean.DataBean.ListBean> mDatas;
    /**
     * isRefresh and page are set before each getList call and read back in its callbacks.
     * totalPage from the last good response caps onLoadMore.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    private int page = 1;
    private int totalPage = 0;

    public static AdminActivityFragment getInstance() {
        return new AdminActivityFragment();
    }


    @Override
    protected int contentView() {
        return R.layout.fragment_admin_stadium;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_list.setLayoutManager(manager);
        mXrcv_list.setPullRefreshEnabled(true);// 刷新
        // Stays off until the first non-empty page arrives, so load-more is not offered before any
        // rows exist.
        mXrcv_list.setLoadingMoreEnabled(false);// 加载更多
        // 获取适配器
        mAdapter = new OrderActivityRecordAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_order_record);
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
        // Only page and limit go into the query: page 1 and limit 10 are sent as "1" and "10". The
        // token read from shared preferences is sent with the request.
        HttpUitls.onGetByToken("admin_user_activity_book_list", SharePrefsUtil.getInstance().getString("token"), RequestFactory.getInstance().unit_book_fix_record("" + page, "" + limit), new OnResponeListener<RecordActivityListBean>() {
            @Override
            public void onSuccess(RecordActivityListBean response) {
                Logger.d("admin_user_activity_book_list==>>", JsonUtil.getJsonFromObj(response));
                HttpUitls.isExpire(response.code);
                if (response.code == 0) {// 服务端正常
                    totalPage = response.totalPage;
                    if (response.data.list != null && response.data.list.size() > 0) {
                        mXrcv_list.setLoadingMoreEnabled(true);
                        if (isRefresh) {// 刷新
                            mDatas.clear();
                            // The response list itself becomes mDatas, so later pages are appended
                            // to it.
                            mDatas = response.data.list;
                        } else {// 加载更多
                            mDatas.addAll(response.data.list);
                        }
                    } else if (isRefresh) {
                        // An empty result on refresh replaces the whole list with one
                        // layout_type -1 placeholder item and turns load-more off. On load-more
                        // the loaded rows stay.
                        mDatas.clear();
                        // 添加空类型数据
                        RecordActivityListBean.DataBean.ListBean bean = new RecordActivityListBean.DataBean.ListBean();
                        bean.layout_type = -1;
                        mDatas.add(bean);
                        mXrcv_list.setLoadingMoreEnabled(false);
                    }
                    // 更新数据适配器
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(response.msg);
                    // A rejected load-more undoes the page++ from onLoadMore, so the same page is
                    // asked for again.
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
            public void onFailed(String response) {
                dismissProgressDialog();
                Logger.d("admin_user_activity_book_list==>>", response);
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    // A network failure on load-more undoes page++ the same way.
                    page--;
                    mXrcv_list.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Calls getList directly rather than loadDatas; both end in the same request.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage 2, page 2 shows the no-more footer instead of requesting page 3.
        if (page >= totalPage) {
            mXrcv_list.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            getList();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // The whole record goes as a Serializable extra under "admin_detail". position indexes
        // mDatas directly.
        bundle.putSerializable("admin_detail", mDatas.get(position));
        startActivity(AdminActivityDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
