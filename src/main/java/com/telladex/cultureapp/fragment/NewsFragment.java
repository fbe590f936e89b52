/*
 * Shows a paged vertical list of news for one category, with pull-to-refresh and load-more, and
 * opens NewsDesActivity for a tapped item. getDatas only stores the category id from the
 * arguments; every request goes through loadDatas. onRefresh and onLoadMore call loadDatas after
 * setting page and the shared isRefresh flag. getList's callbacks replace or extend mDatas, put a
 * placeholder entry in place of an empty first page, and end the matching refresh or load-more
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

/**
 * 新闻
 */

public class NewsFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        OnItemClickListener {
    @BindView(R.id.xrcv_news)
    public XRecyclerView mXrcv_news;

    private NewsDataAdapter mAdapter;
    private List<NewsListBean.DataBean.ListBean> mDatas;
    /**
     * Read in the callbacks to choose between replacing and extending the list and between the two
     * completion calls. It starts true so the first load acts as a refresh.
     */
    private boolean isRefresh = true;
    private int limit=10;
    /**
     * page counts from 1, and totalPage is taken from each code-0 response. onLoadMore stops
     * requesting once page reaches totalPage.
     */
    private int page=1;
    private int totalPage=0;
    /**
     * The "0" default stays only when there are no arguments; otherwise getDatas overwrites it
     * with the bundle's newsCategoryId value.
     */
    private String newsCategoryId="0";

    public static NewsFragment getInstance(String newsCategoryId){
        NewsFragment fragment = new NewsFragment();
        Bundle bundle= new Bundle();
        bundle.putString("newsCategoryId",newsCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_news.setLayoutManager(layoutManager);
        mXrcv_news.setPullRefreshEnabled(true);
        // Load-more starts off and is switched on only by a response that has items, so an empty
        // or failed first load leaves it off.
        mXrcv_news.setLoadingMoreEnabled(false);

        mAdapter = new NewsDataAdapter(mContext,mDatas,R.layout.empty_view,R.layout.item_news_list);
    }

    @Override
    protected void initEvents() {
        mXrcv_news.setAdapter(mAdapter);
        mXrcv_news.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * This is the single path to getList, shared by this hook and by the refresh and load-more
     * handlers.
     */
    @Override
    protected void loadDatas() {
        getList();
    }

    @Override
    protected void getDatas(Bundle bundle) {
        if (bundle!=null){
            newsCategoryId = bundle.getString("newsCategoryId");
        }
    }
    private void getList(){
        showProgressDialog();
        // Sends the category id, then page and limit as strings; for example, page 1 with limit 10
        // becomes "1" and "10".
        HttpUitls.onGet("news_search", RequestFactory.getInstance().news(newsCategoryId,page+"",limit+""), new OnResponeListener<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean result) {
                Logger.d("news_search==>>", JsonUtil.getJsonFromObj(result));
                // Any code other than 0 shows result.msg, and on load-more it undoes the page++ so
                // the same page is requested again.
                if (result.code==0){
                    totalPage=result.totalPage;
                    if (result.data.list!=null&&result.data.list.size()>0) {
                        mXrcv_news.setLoadingMoreEnabled(true);

                        if (isRefresh) {
                            mDatas.clear();
                            // On refresh, mDatas becomes the response list itself, and setDatas
                            // below passes that reference to the adapter. This keeps onItemClick's
                            // positions matching the shown rows.
                            mDatas = result.data.list;
                        }else {
                            mDatas.addAll(result.data.list);
                        }
                    }else if (isRefresh) {
                        // No items on refresh is shown as one placeholder entry with layout_type
                        // -1, with load-more switched off, so the list shows the empty layout. On
                        // load-more the loaded rows stay.
                        mDatas.clear();
                        NewsListBean.DataBean.ListBean bean = new NewsListBean.DataBean.ListBean();
                        bean.layout_type=-1;
                        mDatas.add(bean);

                        mXrcv_news.setLoadingMoreEnabled(false);
                    }
                    // Runs for every code-0 response, including an empty load-more page that
                    // leaves mDatas unchanged.
                    mAdapter.setDatas(mDatas);
                }else {
                    showMsg(result.msg);
                    if (!isRefresh) page--;
                }
                if (isRefresh) {
                    mXrcv_news.refreshComplete();
                } else {
                    mXrcv_news.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String error) {
                Logger.d("news_search==>>", error);
                dismissProgressDialog();
                showMsg(error);
                if (isRefresh) {
                    mXrcv_news.refreshComplete();
                } else {
                    // A failed load-more steps page back so that a retry asks for the same page.
                    page--;
                    mXrcv_news.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh= true;
        page=1;

        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh= false;
        // Before any code-0 response totalPage is 0, so load-more shows the no-more footer without
        // a request. With totalPage 2, one load-more fetches page 2 and the next one stops.
        if (page>=totalPage){
            mXrcv_news.setNoMore(true,true,"没有更多数据了");
        }else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {

        Bundle bundle = new Bundle();
        // position indexes mDatas directly. The same newsId is appended to the detail address
        // passed as news_href.
        bundle.putString("news_id",mDatas.get(position).newsId);
        bundle.putString("news_top_title",mDatas.get(position).title);
        bundle.putString("news_href","http://culture.example/news/detail/"+mDatas.get(position).newsId);
        startActivity(NewsDesActivity.class,false,bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
