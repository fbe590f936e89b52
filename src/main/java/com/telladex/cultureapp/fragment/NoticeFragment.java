/*
 * Shows a paged list of news items from the "news_search" endpoint, with pull-to-refresh, and
 * opens a detail screen for a tapped item. BaseFragment drives the setup: getDatas reads the title
 * argument, initViews builds the list and adapter, initEvents attaches them, and loadDatas sends
 * the first request. onRefresh and onLoadMore set the shared page and isRefresh fields before each
 * request. The reply callback reads isRefresh to decide whether to replace or extend mDatas, and
 * which loading indicator to end.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.NewsDesActivity;
import com.telladex.cultureapp.adapter.xrcv.NoticeDataAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.NewsListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.xrcv_news)
    public XRecyclerView mXrcv_news;
    private String title;
    /**
     * Set before every request and read by its callback. True means the reply replaces the rows
     * and ends the pull-refresh indicator; false means it appends and ends the load-more
     * indicator.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * One-based page sent with each request. It is raised before a load-more and lowered again
     * when that request fails, so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply. While it is still 0, the first load-more finds 1
     * >= 0 and shows the no-more footer instead of sending a request.
     */
    private int totalPage = 0;
    private List<NewsListBean.DataBean.ListBean> mDatas;
    private NoticeDataAdapter mAdapter;
    private TextView mTv_title;
    private TextView mTv_source;

    /**
     * Stores the title in the arguments Bundle under "title". getDatas reads it back into the
     * title field, and onItemClick forwards that field.
     */
    public static NoticeFragment getInstance(String title) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews(View rootView) {
        // The adapter is built on this list, but a refresh swaps mDatas for the reply's own list,
        // so each reply hands the current list to the adapter through setDatas.
        mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXrcv_news.setLayoutManager(layoutManager);
        mXrcv_news.setPullRefreshEnabled(true);
        // Load-more stays off until a reply brings at least one row.
        mXrcv_news.setLoadingMoreEnabled(false);
        mAdapter = new NoticeDataAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_news_list);
        mXrcv_news.setFocusable(false);
        mXrcv_news.setFocusableInTouchMode(false);
    }

    private void initHeaerView(View headerView) {
        mTv_title = ((TextView) headerView.findViewById(R.id.tv_title));
        mTv_source = (TextView) headerView.findViewById(R.id.tv_source);
        mTv_title.setText("三亚旅游资讯");
        mTv_source.setText("三亚旅游广告  1小时前");
    }

    @Override
    protected void initEvents() {
        mXrcv_news.setAdapter(mAdapter);
        mXrcv_news.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    @Override
    protected void getDatas(Bundle bundle) {
        title = bundle.getString("title");
    }

    /**
     * 获取数据
     */
    private void getList() {
        showProgressDialog();
        // Sends "1", the page and the limit as strings; with page 2 and limit 10 the reply is the
        // second block of ten items.
        HttpUitls.onGet("news_search", RequestFactory.getInstance().news("1", "" + page, "" + limit),
                new OnResponeListener<NewsListBean>() {
                    @Override
                    public void onSuccess(NewsListBean bean) {
                        Logger.d("news==>>", JsonUtil.getJsonFromObj(bean));
                        // Only code 0 counts as success. Any other code shows the server message
                        // and, on a load-more, undoes the page increase.
                        if (bean.code == 0) {
                            totalPage = bean.totalPage;
                            if (null != bean.data.list && bean.data.list.size() > 0) {
                                // An empty page on refresh clears all rows and leaves one row
                                // with layout_type -1 as the empty placeholder. Load-more is then
                                // turned off. On load-more the loaded rows stay.
                                mXrcv_news.setLoadingMoreEnabled(true);
                                if (isRefresh) { // 刷新
                                    mDatas.clear();
                                    mDatas = bean.data.list;
                                } else { // 加载更多
                                    mDatas.addAll(bean.data.list);
                                }
                            } else if (isRefresh) {
                                mDatas.clear();
                                NewsListBean.DataBean.ListBean listBean = new NewsListBean.DataBean.ListBean();
                                listBean.layout_type = -1;
                                mDatas.add(listBean);
                                mXrcv_news.setLoadingMoreEnabled(false);
                            }

                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(bean.msg);
                            if (!isRefresh) page--;
                        }

                        // Runs after both success and error codes, so the indicator started by the
                        // gesture stops whichever branch ran.
                        if (isRefresh) {
                            mXrcv_news.refreshComplete();
                        } else {
                            mXrcv_news.loadMoreComplete();
                        }

                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissProgressDialog();
                        showMsg(msg);

                        if (isRefresh) {
                            mXrcv_news.refreshComplete();
                        } else {
                            page--;
                            mXrcv_news.loadMoreComplete();
                        }
                    }
                }
        );
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Example: with totalPage 3, load-more moves page from 1 to 2, then to 3. The next gesture
        // finds 3 >= 3 and shows the footer text without requesting.
        if (page >= totalPage) {
            mXrcv_news.setNoMore(true, true, "没有更多数据了");
        } else {
            page += 1;
            loadDatas();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
            Bundle bundle = new Bundle();
            // The same newsId fills both the id entry and the detail link built on the fixed URL
            // prefix. The title received at creation goes along as news_top_title.
            bundle.putString("news_id", mDatas.get(position).newsId);
            bundle.putString("news_top_title", title);
            bundle.putString("news_href", "http://culture.example/news/detail/" + mDatas.get(position).newsId);
            startActivity(NewsDesActivity.class, false, bundle);
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
