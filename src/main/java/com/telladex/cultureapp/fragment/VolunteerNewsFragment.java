/*
 * Shows a pull-to-refresh, paged list of news rows fetched from the "volunteer_news" endpoint with
 * category "0", and opens a detail screen when a row is tapped. initViews builds the list view and
 * adapter, initEvents connects them, and loadDatas asks for the current page. The isRefresh, page
 * and totalPage fields are shared between the XRecyclerView callbacks and the response handler.
 * onRefresh and onLoadMore set them before each request. getList reads them when the answer
 * arrives to decide whether to replace or append rows, and which completion call to make.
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
import com.telladex.cultureapp.adapter.xrcv.NewsDataAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.NewsListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VolunteerNewsFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    @BindView(R.id.xrcv_news)
    public XRecyclerView mXrcv_news;
    private List<NewsListBean.DataBean.ListBean> mDatas;
    private NewsDataAdapter mAdapter;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; because it starts as
     * true, the first loadDatas is handled as a refresh.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * 1-based number of the page requested next.
     */
    private int page = 1;
    /**
     * Copied from each successful response; it stays 0 until the first one arrives.
     */
    private int totalPage = 0;

    public static VolunteerNewsFragment getInstance() {
        return new VolunteerNewsFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews(View v) {
        mDatas = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_news.setLayoutManager(layout);
        mXrcv_news.setPullRefreshEnabled(true);
        // Load-more stays off until a response brings at least one row, so an empty or
        // not-yet-loaded list never triggers onLoadMore.
        mXrcv_news.setLoadingMoreEnabled(false);
        // The adapter gets both an empty layout and an item layout. When the first page has no
        // rows, getList adds a single item with layout_type -1.
        mAdapter = new NewsDataAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_news_list);
    }

    @Override
    protected void initEvents() {
        // Uses the adapter created in initViews, so initViews has to run before this.
        mXrcv_news.setAdapter(mAdapter);
        mXrcv_news.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    private void getList() {
        showProgressDialog();
        // RequestFactory returns one shared map that its next builder call clears, so the map is
        // handed straight to onGet here.
        Map<String, String> maps_news = RequestFactory.getInstance().news("0", page + "", limit + "");
        HttpUitls.onGet("volunteer_news", maps_news, new OnResponeListener<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean result) {
                Logger.d("volunteer_news==>>", JsonUtil.getJsonFromObj(result));
                if (result.code == 0) {
                    totalPage = result.totalPage;
                    if (result.data.list != null && result.data.list.size() > 0) {
                        mXrcv_news.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            // 下拉刷新覆盖数据
                            mDatas.clear();
                            // On refresh the field now points at the response's own list, so later
                            // load-more rows are appended to that list, and it is what the adapter
                            // receives.
                            mDatas = result.data.list;
                        } else {
                            // 上拉加载新增数据
                            mDatas.addAll(result.data.list);
                        }
                    } else if (isRefresh) {
                        // 清空数据并添加空白item项
                        mDatas.clear();
                        // Only a refresh that returns no rows shows the placeholder. A load-more
                        // page with no rows leaves the existing rows as they are.
                        NewsListBean.DataBean.ListBean bean = new NewsListBean.DataBean.ListBean();
                        bean.layout_type = -1;
                        mDatas.add(bean);
                        mXrcv_news.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(result.msg);
                    // A rejected load-more steps page back so the next onLoadMore requests the
                    // same page again. For example, page 2 goes to 3, the request fails, and page
                    // returns to 2.
                    if (!isRefresh) page--;
                }

                // The completion call has to match the gesture that started the request, which
                // isRefresh still records.
                if (isRefresh) {
                    mXrcv_news.refreshComplete();
                } else {
                    mXrcv_news.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
                showMsg(error);
                if (isRefresh) {
                    mXrcv_news.refreshComplete();
                } else {
                    // Same rollback as a rejected load-more, so the failed page is retried next
                    // time.
                    page--;
                    mXrcv_news.loadMoreComplete();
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
        // Example: with totalPage 3, loads go to page 2 and then page 3. At page 3 the check 3 >=
        // 3 shows the no-more footer instead of sending a request.
        if (page >= totalPage) {
            mXrcv_news.setNoMore(true, true, "没有更多数据了");
        } else {
            page = page + 1;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDatas directly. volunteerId fills both the id extra and the end of the
        // detail URL below.
        bundle.putString("news_id", mDatas.get(position).volunteerId);
        bundle.putString("news_top_title", mDatas.get(position).title);
        bundle.putString("news_href", "http://portal.example/volunteer/detail/"+mDatas.get(position).volunteerId);
        startActivity(NewsDesActivity.class, false,bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

}
