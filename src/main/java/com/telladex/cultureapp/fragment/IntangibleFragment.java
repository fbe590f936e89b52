/*
 * Shows a list in an XRecyclerView with pull-to-refresh and load-more, and opens a detail screen
 * when a row is tapped. initViews builds the layout manager and adapter over the shared mDatas
 * list, initEvents attaches them, and loadDatas fills mDatas through getList. onRefresh and
 * onLoadMore set isRefresh and currentPage before loading. getList then uses isRefresh both to
 * decide whether to clear the list first and to pick which completion call ends the loading
 * indicator.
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
import com.telladex.cultureapp.activity.NewsDesActivity;
import com.telladex.cultureapp.adapter.xrcv.IntangibleAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.IntangibleListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 非物质遗产
 */
public class IntangibleFragment extends BaseFragment implements OnItemClickListener, XRecyclerView.LoadingListener {

    /**
     * When true, the next getList replaces the list and ends a pull refresh; when false, it
     * appends and ends a load-more.
     */
    private boolean isRefresh = true;
    private int pageSize = 10;
    private int currentPage = 1;
    private int totalPage = 0;
    private List<IntangibleListBean.DataBean.ListBean> mDatas;
    private IntangibleAdapter mAdapter;
    @BindView(R.id.xrcv_intangible)
    public XRecyclerView mXrcv_intangible;

    public static IntangibleFragment getInstance() {
        return new IntangibleFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_intangible;
    }

    @Override
    protected void initViews(View rootView) {
        mDatas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mXrcv_intangible.setLayoutManager(manager);
        mXrcv_intangible.setPullRefreshEnabled(true);
        mXrcv_intangible.setLoadingMoreEnabled(true);
        // The adapter is given the same mDatas instance that getList fills, plus the empty_view
        // and item_exhibition_list layout ids.
        mAdapter = new IntangibleAdapter(mContext, mDatas, R.layout.empty_view,
                R.layout.item_exhibition_list);

    }

    @Override
    protected void initEvents() {
        mXrcv_intangible.setAdapter(mAdapter);
        mXrcv_intangible.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();

    }

    /**
     * 填充示例数据
     */
    private void getList() {
        // A refresh starts from an empty list, while a load-more keeps the existing rows so new
        // ones are appended.
        if (isRefresh) {
            mDatas.clear();
        }
        // Each call adds six beans made with the no-arg constructor, so one refresh leaves 6 rows
        // and a following load-more leaves 12.
        mDatas.add(new IntangibleListBean.DataBean.ListBean());
        mDatas.add(new IntangibleListBean.DataBean.ListBean());
        mDatas.add(new IntangibleListBean.DataBean.ListBean());
        mDatas.add(new IntangibleListBean.DataBean.ListBean());
        mDatas.add(new IntangibleListBean.DataBean.ListBean());
        mDatas.add(new IntangibleListBean.DataBean.ListBean());
        mAdapter.setDatas(mDatas);
        // Ends whichever indicator started this load: the pull header on refresh, the footer on
        // load-more.
        if (isRefresh) {
            mXrcv_intangible.refreshComplete();
        } else {
            mXrcv_intangible.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDatas directly; the title and href put below are fixed values, the
        // same for every row.
        bundle.putString("news_id", mDatas.get(position).id);
        bundle.putString("news_top_title", "展馆详情");
        bundle.putString("news_href", "https://mini.eastday.com/a/n190117072753205.html?qid=02012");
        startActivity(NewsDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false reports the long press as not handled.
        return false;
    }


    @Override
    public void onRefresh() {
        // Resetting both values makes getList clear the list and call refreshComplete.
        isRefresh = true;
        currentPage = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // totalPage is never reassigned in this class, so with it at 0 and currentPage at least 1
        // this branch is taken; currentPage advances only while it is below totalPage.
        if (currentPage >= totalPage) {
            mXrcv_intangible.setNoMore(true, true, "没有更多数据了");
        } else {
            currentPage++;
            loadDatas();
        }
    }
}
