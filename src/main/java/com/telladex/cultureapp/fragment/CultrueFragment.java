/*
 * Shows a paged vertical list of news fetched with type "2", with pull-to-refresh and load-more; a
 * tap opens NewsDesActivity. A title passed to getInstance travels in the fragment arguments, is
 * read back by getDatas and is forwarded to the detail screen. getList fetches one page without a
 * token. onRefresh and onLoadMore set the shared isRefresh and page fields that the callbacks read
 * to replace or append rows, complete the right gesture and step page back on failure. Load-more
 * starts off and is only switched on once a non-empty page arrives.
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

/*
新闻文化
 */
public class CultrueFragment extends BaseFragment implements XRecyclerView.LoadingListener,OnItemClickListener {
    @BindView(R.id.xrcv_news)
    public XRecyclerView mXrcv_news;

    private NewsDataAdapter mAdapter;

    private List<NewsListBean.DataBean.ListBean> mDatas;
    private boolean isRefresh = true;
    private int limit = 10;
    private int page = 1;
    private int totalPage = 0;
    /**
     * Title from the arguments, passed on unchanged as news_top_title on item click.
     */
    private String title;

    public static CultrueFragment getInstance(String title){
        CultrueFragment fragment=new CultrueFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        // Keeping the title in the arguments Bundle lets the fragment framework restore it when
        // the fragment is recreated.
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int contentView() {
        return R.layout.fragment_news;
    }
    @Override
    protected void initViews(View view) {
        mDatas=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_news.setLayoutManager(layoutManager);
        mXrcv_news.setPullRefreshEnabled(true);
        // Stays off until the first non-empty page turns it on in onSuccess.
        mXrcv_news.setLoadingMoreEnabled(false);
        mAdapter=new NewsDataAdapter(mContext,mDatas, R.layout.empty_view, R.layout.item_news_list);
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
        // Reads back the title that getInstance stored under "title".
        this.title=bundle.getString("title");
    }

    private void getList() {
        showProgressDialog();
        // Sends "2" first, then page and limit as strings; unlike the collection list, no token is
        // attached.
        HttpUitls.onGet("news_search", RequestFactory.getInstance().news("2",page + "",limit + ""), new OnResponeListener<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean bean) {
                Logger.d("news==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    totalPage = bean.totalPage;
                    if (bean.data.list!=null&&bean.data.list.size()>0){
                        mXrcv_news.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // On refresh the response's list replaces mDatas, and later pages are
                            // appended into that list.
                            mDatas=bean.data.list;
                        }else{
                            mDatas.addAll(bean.data.list);
                        }
                    }else if (isRefresh) {
                        // An empty success on refresh clears all rows. It leaves one placeholder
                        // with layout_type -1 and turns load-more off. On load-more the earlier
                        // pages stay.
                        mDatas.clear();
                        NewsListBean.DataBean.ListBean listBean=new NewsListBean.DataBean.ListBean();
                        listBean.layout_type=-1;
                        mDatas.add(listBean);
                        mXrcv_news.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(bean.msg);
                    // A rejected load-more steps page back so the same page is requested next
                    // time.
                    if (!isRefresh) page--;
                }
                if (isRefresh) {
                    mXrcv_news.refreshComplete();
                }else{
                    mXrcv_news.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                // Unlike a rejected response, a transport failure also shows its message, then
                // ends the pending gesture.
                showMsg(msg);
                if (isRefresh) {
                    mXrcv_news.refreshComplete();
                }else{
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
        // With totalPage 2 and page 2, the request is skipped and the no-more footer is shown
        // instead.
        if (page >= totalPage) {
            mXrcv_news.setNoMore(true,true,"没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle=new Bundle();
        bundle.putString("news_id",mDatas.get(position).newsId);
        // Forwards the title from the arguments, alongside the row's newsId and a detail address
        // built from it.
        bundle.putString("news_top_title",title);
        bundle.putString("news_href","http://culture.example/news/detail/"+mDatas.get(position).newsId);
        startActivity(NewsDesActivity.class,false,bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
