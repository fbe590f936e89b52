/*
 * Shows a paged three-column grid of volunteer entries for one category id, loaded through
 * HttpUitls.onGet. getInstance stores that id in the fragment arguments, and getDatas reads it
 * back to start the first load. Pull-to-refresh and load-more share isRefresh, page and totalPage
 * with the response callbacks, which replace or append rows and close the matching indicator.
 * Tapping an entry opens NewsDesActivity with the entry's id, title and a detail address built
 * from that id.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.NewsDesActivity;
import com.telladex.cultureapp.adapter.xrcv.ShowVolunteerAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ShowVolunteerBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShowVolunteerFragment extends BaseFragment implements XRecyclerView.LoadingListener,OnItemClickListener {
    @BindView(R.id.xrcv_show)
    public XRecyclerView mXrcv_show;
    private ShowVolunteerAdapter mAdapter;
    private List<ShowVolunteerBean.DataBean.ListBean> mDatas;
    private boolean isRefresh = true;
    /**
     * Page size sent with every request; 12 makes four full rows of three.
     */
    private int limit = 12;
    private int page = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then only shows the
     * no-more footer.
     */
    private int totalPage = 0;
    private String cid;

    /**
     * The category id is kept in the arguments Bundle under "cid" rather than in a field, so
     * getDatas can read it back from the Bundle.
     */
    public static ShowVolunteerFragment getInstance(String cid) {
        ShowVolunteerFragment fragment = new ShowVolunteerFragment();
        Bundle bundle=new Bundle();
        bundle.putString("cid",cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_show_activity;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mXrcv_show.addItemDecoration(new MarginDecoration(mXrcv_show, getResources().getDimensionPixelOffset(R.dimen.layout_padding_small), 3));
        mXrcv_show.setLayoutManager(manager);
        mXrcv_show.setPullRefreshEnabled(true);
        mXrcv_show.setLoadingMoreEnabled(true);
        mAdapter = new ShowVolunteerAdapter( mContext,mDatas, R.layout.empty_view,R.layout.item_project);

    }

    @Override
    protected void initEvents() {
        mXrcv_show.setAdapter(mAdapter);
        mXrcv_show.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void getDatas(Bundle bundle) {
        // No request is made when the Bundle or its "cid" is null, and the grid stays empty until
        // a refresh.
        if (bundle!=null){
            cid=bundle.getString("cid");
            if (cid!=null)
            getList();
        }
    }

    private void getList() {
        showProgressDialog();
        // Sends page, limit and cid as strings; the first argument, "volunteer", is also the tag
        // used in the log lines.
        HttpUitls.onGet("volunteer", RequestFactory.getInstance().volunteer(page + "", limit + "", cid), new OnResponeListener<ShowVolunteerBean>() {
            @Override
            public void onSuccess(ShowVolunteerBean data) {
                Logger.d("volunteer==>>", JsonUtil.getJsonFromObj(data));
                // A non-zero code shows data.msg and, on load-more, steps page back so that the
                // same page is requested again later.
                if (data.code == 0) {
                    totalPage=data.totalPage;
                    if (data.data.list!=null&&data.data.list.size()>0) {
                        mXrcv_show.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // After a refresh the response's list itself becomes mDatas, and later
                            // pages are appended to it.
                            mDatas = data.data.list;
                        } else {
                            mDatas.addAll(data.data.list);
                        }

                    }else if (isRefresh) {
                        // An empty page on refresh replaces the whole list with one
                        // layout_type -1 item and disables load-more. On load-more the loaded
                        // rows stay.
                        mDatas.clear();
                        ShowVolunteerBean.DataBean.ListBean listBean=new ShowVolunteerBean.DataBean.ListBean();
                        listBean.layout_type=-1;
                        mDatas.add(listBean);
                        mXrcv_show.setLoadingMoreEnabled(false);
                    }
                    // The adapter is given mDatas on every success, even when a load-more page
                    // came back empty.
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(data.msg);
                    if (!isRefresh) page--;
                }
                if (isRefresh) {
                    mXrcv_show.refreshComplete();
                } else {
                    mXrcv_show.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // Unlike a non-zero code, a failure only logs msg and shows nothing to the user.
                dismissProgressDialog();
                Logger.d("volunteer==>>", msg);
                if (isRefresh) {
                    mXrcv_show.refreshComplete();
                } else {
                    // Undoes the increment from onLoadMore. For example, a failed page 2 sets page
                    // back to 1.
                    page--;
                    mXrcv_show.loadMoreComplete();
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        // Calls getList directly with the stored cid, so a refresh made while cid is still null
        // sends a null category.
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // For example, with totalPage 2, page 2 shows the footer, while page 1 moves to 2 and
        // loads that page.
        if (page >= totalPage) {
            mXrcv_show.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            getList();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle=new Bundle();
        // NewsDesActivity receives three strings: the volunteer id, the title and a fixed
        // detail-page address ending in that same id.
        bundle.putString("news_id",mDatas.get(position).volunteerId);
        bundle.putString("news_top_title",mDatas.get(position).title);
        bundle.putString("news_href","http://culture-portal.example/volunteer/detail/"+mDatas.get(position).volunteerId);
        startActivity(NewsDesActivity.class,false,bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
