/*
 * Lists records fetched from the "user_appointment" endpoint in a vertical XRecyclerView with
 * pull-to-refresh and paged load-more. initEvents must run after initViews, because it attaches
 * the adapter and list that initViews creates; loadDatas then runs getList, which sends one
 * request per call. onRefresh resets page to 1, and onLoadMore advances it until totalPage is
 * reached. The response callback reads isRefresh to either replace mDatas or append to it, and
 * steps page back on a failed load-more. Load-more stays off until a non-empty page arrives, and
 * tapping a row passes that row to BookExplainDesActivity.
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
import com.telladex.cultureapp.activity.BookExplainDesActivity;
import com.telladex.cultureapp.adapter.xrcv.PersonalItem4Adapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.PersonItem4ListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalItem4Fragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_data;
    private List<PersonItem4ListBean.DataBean.ListBean> mDatas;
    private PersonalItem4Adapter mAdapter;
    private boolean isRefresh = true;
    /**
     * Page size and 1-based page number, both sent as strings with each request.
     */
    private int limit = 10;
    private int page = 1;
    /**
     * Set from every code 0 response; onLoadMore compares page against it.
     */
    private int totalPage = 0;
    private String title;

    public static PersonalItem4Fragment getInstance(String title) {
        PersonalItem4Fragment fragment = new PersonalItem4Fragment();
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
        mXrcv_data.setLoadingMoreEnabled(false);
        mAdapter = new PersonalItem4Adapter(mContext, mDatas, R.layout.empty_view, R.layout.item_personal_item4);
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
        showProgressDialog();
        // Authorised GET using the token saved in SharePrefsUtil; the listener below runs once the
        // response or failure arrives.
        HttpUitls.onGetByToken("user_appointment", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record(page + "", limit + ""),
                new OnResponeListener<PersonItem4ListBean>() {
            @Override
            public void onSuccess(PersonItem4ListBean bean) {
                Logger.d("user_appointment==>>", JsonUtil.getJsonFromObj(bean));
                // The response code is passed to HttpUitls.isExpire before it is checked here.
                HttpUitls.isExpire(bean.code);
                if (bean.code == 0) {
                    totalPage = bean.totalPage;
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        mXrcv_data.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // The response list itself becomes mDatas, so later pages are appended
                            // to it, and setDatas below hands that list to the adapter.
                            mDatas = bean.data.list;
                        } else {
                            mDatas.addAll(bean.data.list);
                        }
                    } else if (isRefresh) {
                        // An empty first page shows one placeholder with layout_type -1 and turns
                        // load-more off. An empty later page keeps the earlier rows.
                        mDatas.clear();
                        PersonItem4ListBean.DataBean.ListBean emptyBean = new PersonItem4ListBean.DataBean.ListBean();
                        emptyBean.layout_type = -1;
                        mDatas.add(emptyBean);
                        mXrcv_data.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(bean.msg);
                    // Undoes the increment made in onLoadMore, so the same page is requested on
                    // the next load-more.
                    if (!isRefresh) page--;
                }
                if (isRefresh) {
                    mXrcv_data.refreshComplete();
                } else {
                    mXrcv_data.loadMoreComplete();
                }
                // The dialog opened at the start of getList closes on both the code 0 path and the
                // error-code path.
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                Logger.d("user_appointment==>>", msg);
                if (isRefresh) {
                    mXrcv_data.refreshComplete();
                } else {
                    // Same rollback as the error-code path: a failed load-more leaves page at the
                    // last page that loaded.
                    page--;
                    mXrcv_data.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1; the callback then replaces mDatas instead of appending to
        // it.
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Example: with totalPage 3, load-more from page 1 fetches page 2, then page 3, and the
        // next attempt shows the no-more footer without a request.
        if (page >= totalPage) {
            mXrcv_data.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDatas directly, so the adapter must show rows in mDatas order.
        bundle.putSerializable("record_data", mDatas.get(position));
        startActivity(BookExplainDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup viewGroup, View view, int position) {
        return false;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_personal_item4;
    }
}
