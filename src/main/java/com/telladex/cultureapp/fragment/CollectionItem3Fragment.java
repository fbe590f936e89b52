/*
 * Shows the user's collection entries requested with type "2" as a paged vertical list. It
 * supports pull-to-refresh and load-more, and a tap opens CommunityDesActivity for the tapped row.
 * initViews builds the list and adapter, initEvents connects both to this fragment, and loadDatas
 * runs getList, which fetches one page using the token stored in shared preferences. onRefresh and
 * onLoadMore set the shared isRefresh and page fields before each request. The response callbacks
 * read those same fields to decide whether to replace or append rows, which gesture to complete
 * and whether to step page back.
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
import com.telladex.cultureapp.activity.CommunityDesActivity;
import com.telladex.cultureapp.adapter.xrcv.CollectionCommunityAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.UserCollectionBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

/*
社区
 */
public class CollectionItem3Fragment extends BaseFragment implements XRecyclerView.LoadingListener,OnItemClickListener {
    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_list;

    private CollectionCommunityAdapter mAdapter;

    /**
     * Rows handed to the adapter; a refresh swaps in the response's own list, and onItemClick
     * indexes whichever list is current.
     */
    private List<UserCollectionBean.DataBean.ListBean> mDatas;
    /**
     * True for the first load and for pull-down, false during load-more; the callbacks read it
     * only after the request returns.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * One-based page number, raised before a load-more request and lowered again if that request
     * fails.
     */
    private int page = 1;
    /**
     * Zero until the first successful response, so a load-more before then shows the no-more
     * footer at once.
     */
    private int totalPage = 0;

    public static CollectionItem3Fragment getInstance(){
        return new CollectionItem3Fragment();
    }
    @Override
    protected int contentView() {
        return R.layout.fragment_colletion_item3;
    }

    @Override
    protected void initViews(View view) {
        mDatas=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_list.setLayoutManager(layoutManager);
        mXrcv_list.setPullRefreshEnabled(true);
        mXrcv_list.setLoadingMoreEnabled(true);
        mAdapter=new CollectionCommunityAdapter(mContext,mDatas, R.layout.empty_view, R.layout.item_community_list);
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
        // Page and limit go as strings with a fixed "2" third argument, and the token is read
        // afresh on every call.
        HttpUitls.onGetByToken("user_collection", SharePrefsUtil.getInstance().getString("token"), RequestFactory.getInstance().user_collection(page + "",limit + "","2"), new OnResponeListener<UserCollectionBean>() {
            @Override
            public void onSuccess(UserCollectionBean bean) {
                Logger.d("user_collection==>>", JsonUtil.getJsonFromObj(bean));
                // Code 0 means success; any other code shows bean.msg and keeps the current rows.
                if (bean.code == 0) {
                    totalPage = bean.totalPage;
                    if (bean.data.list!=null&&bean.data.list.size()>0){
                        mXrcv_list.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // After a refresh the response's list becomes mDatas itself, so later
                            // pages append into it: a 10-row refresh followed by a 10-row page 2
                            // gives 20 rows.
                            mDatas=bean.data.list;
                        }else{
                            mDatas.addAll(bean.data.list);
                        }
                    }else if (isRefresh) {
                        // A successful but empty response on refresh clears everything. It
                        // leaves a single placeholder row with layout_type -1 and stops further
                        // load-more requests. On load-more the pages already loaded stay.
                        mDatas.clear();
                        UserCollectionBean.DataBean.ListBean listBean=new UserCollectionBean.DataBean.ListBean();
                        listBean.layout_type=-1;
                        mDatas.add(listBean);
                        mXrcv_list.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(bean.msg);
                    // A rejected load-more steps page back, e.g. from 2 to 1, so the next
                    // load-more asks for page 2 again.
                    if (!isRefresh) page--;
                }
                // Ends whichever gesture started this request, so the header or footer stops
                // spinning before the dialog closes.
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                }else{
                    mXrcv_list.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                Logger.d("user_collection==>>", msg);
                // A failure keeps the current rows and ends the pending gesture; a failed
                // load-more steps page back, so the next one asks for the same page.
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                }else{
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
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage 3, once page reaches 3 no request is sent and only the no-more footer
        // appears.
        if (page >= totalPage) {
            mXrcv_list.setNoMore(true,true,"没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle=new Bundle();
        // The detail screen gets the row's leagueId both as an id and inside a detail address
        // built from it.
        bundle.putString("community_item_id",mDatas.get(position).leagueId);
        bundle.putString("community_item_des_href","http://culture.example/league/detail/"+mDatas.get(position).leagueId);
        startActivity(CommunityDesActivity.class,false,bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
