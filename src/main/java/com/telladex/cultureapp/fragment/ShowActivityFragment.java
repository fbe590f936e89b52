/*
 * Shows a three-column grid with pull-to-refresh and load-more, but getList makes no request; each
 * load fills the adapter with blank entries created locally. onRefresh and onLoadMore set
 * isRefresh and currentPage before calling loadDatas, and getList reads isRefresh to decide
 * whether to clear the rows and which indicator to close. Taps only show the tapped position as a
 * message.
 */
package com.telladex.cultureapp.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.ShowActivityAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ShowActivityListBean;
import com.telladex.cultureapp.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShowActivityFragment extends BaseFragment implements XRecyclerView.LoadingListener,OnItemClickListener {
    @BindView(R.id.xrcv_show)
    public XRecyclerView mXrcv_show;
    private ShowActivityAdapter mAdapter;
    private List<ShowActivityListBean.DataBean.ListBean> mDatas;
    private boolean isRefresh = true;
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * Nothing in this class assigns totalPage after it starts at 0, so every load-more takes the
     * no-more branch.
     */
    private int totalPage = 0;
    private String cid;

    public static ShowActivityFragment getInstance() {
        return new ShowActivityFragment( );
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_show_activity;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // The decoration's span count of 3 matches the GridLayoutManager, so the margins fit the
        // columns.
        mXrcv_show.addItemDecoration(new MarginDecoration(mXrcv_show, getResources().getDimensionPixelOffset(R.dimen.layout_padding_small), 3));
        mXrcv_show.setLayoutManager(manager);
        mXrcv_show.setPullRefreshEnabled(true);
        mXrcv_show.setLoadingMoreEnabled(true);
        // Built with an empty-view layout and the item_project layout, and attached to the list in
        // initEvents.
        mAdapter = new ShowActivityAdapter(mContext,mDatas, R.layout.empty_view,R.layout.item_project);
    }

    @Override
    protected void initEvents() {
        mXrcv_show.setAdapter(mAdapter);
        mXrcv_show.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    /**
     * Appends six blank entries, after clearing mDatas on a refresh. It then closes whichever
     * indicator isRefresh names.
     */
    private void getList() {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.add(new ShowActivityListBean.DataBean.ListBean());
        mDatas.add(new ShowActivityListBean.DataBean.ListBean());
        mDatas.add(new ShowActivityListBean.DataBean.ListBean());
        mDatas.add(new ShowActivityListBean.DataBean.ListBean());
        mDatas.add(new ShowActivityListBean.DataBean.ListBean());
        mDatas.add(new ShowActivityListBean.DataBean.ListBean());
        mAdapter.setDatas(mDatas);

        if (isRefresh) {
            mXrcv_show.refreshComplete();
        } else {
            mXrcv_show.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resets paging so that the next load-more starts counting from page 1.
        currentPage = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage at 0, currentPage 1 >= 0 is true, so the footer is shown and no blank
        // entries are added.
        if (currentPage >= totalPage) {
            mXrcv_show.setNoMore(true, true, "没有更多数据了");
        } else {
            currentPage++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Shows the zero-based position, so the third item shows "2".
        showMsg(position+"");
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
