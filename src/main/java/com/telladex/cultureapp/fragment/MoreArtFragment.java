/*
 * Shows a paged, three-column grid of cultural items for the category id passed in the fragment's
 * arguments, with pull-to-refresh and load-more. getDatas reads the id and starts the first
 * request. onRefresh goes back to page 1 and onLoadMore advances the page, and both then call
 * getList. getList's callbacks replace or extend mDatas according to the shared isRefresh flag.
 * Tapping an item opens NewsDesActivity with that item's id, its title and a detail address built
 * from the id.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.NewsDesActivity;
import com.telladex.cultureapp.adapter.xrcv.MoreArtAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ArtListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MoreArtFragment extends BaseFragment implements OnItemClickListener
,XRecyclerView.LoadingListener{
    @BindView(R.id.xrcv_art)
    public XRecyclerView mXrcv_art;

    private MoreArtAdapter mAdapter;
    private List<ArtListBean.DataBean.ListBean> mDatas;
    /**
     * Set by onRefresh and onLoadMore before each request and read in the callbacks. It decides
     * whether a result replaces or extends the list and which completion call the list gets. It
     * starts true so the first load behaves as a refresh.
     */
    private boolean isRefresh = true;
    /**
     * page counts from 1. totalPage comes from the last code-0 response and bounds load-more.
     */
    private int limit=12;
    private int page=1;
    private int totalPage=0;
    /**
     * The category id from the arguments. Requests are made only when it is non-empty.
     */
    private String cid;

    /**
     * Puts the id in the arguments Bundle under art_item_id, the same key getDatas reads back.
     */
    public static MoreArtFragment getInstance(String art_item_id){
        MoreArtFragment fragment = new MoreArtFragment();
        Bundle bundle= new Bundle();
        bundle.putString("art_item_id",art_item_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int contentView() {
        return R.layout.fragment_more_art;
    }

    @Override
    protected void initViews(View view) {
        // mDatas must exist before the adapter is built, because the adapter is given this list.
        mDatas = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        mXrcv_art.setLayoutManager(gridLayoutManager);
        mXrcv_art.setPullRefreshEnabled(true);
        mXrcv_art.setLoadingMoreEnabled(true);
        mAdapter = new MoreArtAdapter(mContext,mDatas,R.layout.empty_view,R.layout.item_more_art);

    }

    @Override
    protected void initEvents() {
        mXrcv_art.setAdapter(mAdapter);
        mXrcv_art.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }
    @Override
    protected void getDatas(Bundle bundle) {
        // With a null bundle nothing happens and no request is made. An empty id shows an error
        // message instead of requesting.
        if (bundle!=null){
            cid = bundle.getString("art_item_id");
            if (!TextUtils.isEmpty(cid)){
                getList();
            }else {
                showMsg("数据错误");
            }
        }
    }

    private void getList(){
        showProgressDialog();
        // Page and limit go out as strings; for example, page 2 with limit 12 becomes "2" and
        // "12".
        HttpUitls.onGet("cultural",RequestFactory.getInstance().cultural(page+"",limit+"","0",cid), new OnResponeListener<ArtListBean>() {
            @Override
            public void onSuccess(ArtListBean result) {
                Logger.d("cultural==>>", JsonUtil.getJsonFromObj(result));
                // Only code 0 counts as success. Any other code shows result.msg, and on load-more
                // it undoes onLoadMore's page++ so the same page is requested next time.
                if (result.code==0){
                    totalPage = result.totalPage;
                    if (result.data.list!=null&&result.data.list.size()>0) {
                        mXrcv_art.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // On refresh, mDatas becomes the response list itself, so later
                            // load-more calls add to that list. setDatas below hands the new
                            // reference to the adapter, keeping onItemClick's indexes in step with
                            // what is shown.
                            mDatas = result.data.list;
                        }else {
                            mDatas.addAll(result.data.list);
                        }
                    }else if (isRefresh) {
                        // On refresh, an empty or missing list becomes one placeholder entry with
                        // layout_type -1, and load-more is switched off; on load-more the loaded
                        // rows stay. The adapter was given
                        // R.layout.empty_view for this case.
                        mDatas.clear();

                        ArtListBean.DataBean.ListBean listBean = new ArtListBean.DataBean.ListBean();
                        listBean.layout_type=-1;
                        mDatas.add(listBean);

                        mXrcv_art.setLoadingMoreEnabled(false);
                    }
                    // Runs for every code-0 response, including an empty load-more page where
                    // mDatas is unchanged.
                    mAdapter.setDatas(mDatas);
                }else {
                    showMsg(result.msg);
                    if (!isRefresh) page--;
                }
                // Ends whichever indicator this request started, chosen by isRefresh.
                if (isRefresh) {
                    mXrcv_art.refreshComplete();
                } else {
                    mXrcv_art.loadMoreComplete();
                }
                dismissProgressDialog();

            }

            @Override
            public void onFailed(String error) {
                Logger.d("cultural==>>", error);
                dismissProgressDialog();
                showMsg(error);
                if (isRefresh) {
                    mXrcv_art.refreshComplete();
                } else {
                    // A failed load-more steps page back so that the next attempt asks for the
                    // same page.
                    page--;
                    mXrcv_art.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {

        Bundle bundle = new Bundle();
        // position indexes mDatas directly. The item's id is also appended to the detail address
        // passed as news_href.
        bundle.putString("news_id",mDatas.get(position).museumGoodsId);
        bundle.putString("news_top_title",mDatas.get(position).title);
        bundle.putString("news_href","http://culture.example/cultural/detail/"+mDatas.get(position).museumGoodsId);
        startActivity(NewsDesActivity.class,false,bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onRefresh() {
        isRefresh= true;
        page=1;

        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh= false;
        // If totalPage is 3 and page 3 is loaded, page is 3 and the footer shows no more data
        // without a request. Before any code-0 response, totalPage is 0, so load-more stops at
        // once.
        if (page>=totalPage){
            mXrcv_art.setNoMore(true,true,"没有更多数据了");
        }else {
            page++;
            getList();
        }
    }
}
