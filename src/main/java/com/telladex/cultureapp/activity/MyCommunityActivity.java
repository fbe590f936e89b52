/*
 * Lists the user's community entries a page at a time, with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped row. Each request carries the saved token, the page and the
 * page size. The isRefresh flag set by onRefresh or onLoadMore decides whether a reply replaces or
 * extends the rows and which indicator closes. totalPage from the last good reply limits
 * load-more. Failures show their message and keep the rows already shown.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.CommunityDataAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.CommunityListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommunityActivity extends BaseAppCompatActivity implements OnItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.tv_top_title)
    public TextView mTv_top_title;
    @BindView(R.id.xrcv_community)
    public XRecyclerView mXrcv_community;
    private CommunityDataAdapter mAdapter;
    /**
     * Rows shown by the adapter; item taps look up their entry here by position.
     */
    private List<CommunityListBean.DataBean.ListBean> mDatas;
    /**
     * Read by the response callbacks, so onRefresh and onLoadMore set it before each request.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * One-based page to fetch; raised before a load-more request and stepped back when it fails.
     */
    private int page = 1;
    /**
     * Stays 0 until the first good reply, so a load-more before then only shows the no-more
     * footer.
     */
    private int totalPage = 0;

    @Override
    protected int contentView() {
        return R.layout.activity_community_my;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText("我的社团");
        mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_community.setLayoutManager(layoutManager);
        mXrcv_community.setPullRefreshEnabled(true);
        mXrcv_community.setLoadingMoreEnabled(true);
        mXrcv_community.setFocusable(false);
        mXrcv_community.setFocusableInTouchMode(false);
        // The adapter takes the empty-view layout as well as the row layout, so a placeholder row
        // can be drawn differently.
        mAdapter = new CommunityDataAdapter(this, mDatas, R.layout.empty_view, R.layout.item_community_list);
    }

    @Override
    protected void initEvents() {
        mXrcv_community.setAdapter(mAdapter);
        mXrcv_community.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas(Intent intent) {
        getList();
    }

    private void getList() {
        showProgressDialog();
        HttpUitls.onGetByToken("league_my", SharePrefsUtil.getInstance().getString("token")
                , RequestFactory.getInstance().league_my(page + "", limit + ""), new OnResponeListener<CommunityListBean>() {
                    @Override
                    public void onSuccess(CommunityListBean bean) {
                        Logger.d("league_my==>>", JsonUtil.getJsonFromObj(bean));
                        // Every reply code goes to HttpUitls.isExpire before it is tested here.
                        HttpUitls.isExpire(bean.code);
                        // Code 0 means success; any other code shows the server message, and a
                        // load-more also gives back its page step.
                        if (bean.code == 0) {
                            totalPage = bean.totalPage;
                            if (bean.data.list != null && bean.data.list.size() > 0) {
                                mXrcv_community.setLoadingMoreEnabled(true);
                                // A refresh replaces the rows; a load-more appends, so 10 rows
                                // plus a full page of 10 gives 20.
                                if (isRefresh) {
                                    mDatas.clear();
                                    mDatas = bean.data.list;
                                } else {
                                    mDatas.addAll(bean.data.list);
                                }

                            } else if (isRefresh) {
                                // a single item with layout_type -1 shows the empty view
                                mDatas.clear();
                                CommunityListBean.DataBean.ListBean list = new CommunityListBean.DataBean.ListBean();
                                list.layout_type = -1;
                                mDatas.add(list);
                                // Load-more is switched off so the placeholder row cannot start
                                // another fetch.
                                mXrcv_community.setLoadingMoreEnabled(false);
                            }

                            // Reached on every successful reply, including an empty load-more
                            // page, which leaves the rows as they were.
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(bean.msg);
                            if (!isRefresh) page--;
                        }
                        // Exactly one indicator is closed, matching the kind of load that started
                        // this request.
                        if (isRefresh) {
                            mXrcv_community.refreshComplete();
                        } else {
                            mXrcv_community.loadMoreComplete();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        dismissProgressDialog();
                        // On failure the message is shown to the user and the current list is
                        // kept; a failed load-more asks for the same page again next time.
                        showMsg(message);
                        if (isRefresh) {
                            mXrcv_community.refreshComplete();
                        } else {
                            page--;
                            mXrcv_community.loadMoreComplete();
                        }
                    }
                });
    }

    @OnClick({R.id.fl_back})
    public void knife(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        // loadDatas ignores its intent and only calls getList, so passing null is fine here.
        loadDatas(null);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage 2, page 2 shows the no-more footer, while page 1 advances to 2 and
        // fetches.
        if (page >= totalPage) {
            mXrcv_community.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas(null);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mDatas directly, so it must match the adapter's row order.
        bundle.putString("community_item_id", mDatas.get(position).leagueId);
        // Tells the detail screen that it was opened from this list.
        bundle.putString("community_from", "my");
        // The detail link is built from the same row id as the item id above.
        bundle.putString("community_item_des_href", "http://culture.example/league/detail/" + mDatas.get(position).leagueId);
        startActivity(CommunityDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
