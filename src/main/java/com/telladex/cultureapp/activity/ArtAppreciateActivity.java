/*
 * Shows a three-column grid of art categories, fetched page by page from the "art" endpoint and
 * filtered by a category id chosen in a drop-down pop-up. Pull-to-refresh, load-more and the
 * pop-up selection all lead to getList, which reads the shared page, limit, artCategoryId and
 * isRefresh fields. Callers must set isRefresh and page before calling it, because the response
 * handler uses them to decide whether to replace or append rows and which loading indicator to
 * stop. Tapping a cell opens ArtAppreciateListActivity with that cell's artId and title.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.ProjectAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ProjectListBean;
import com.telladex.cultureapp.filter.art.ArtPopWindow;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class ArtAppreciateActivity extends BaseAppCompatActivity implements XRecyclerView.LoadingListener, OnItemClickListener, ArtPopWindow.OnFinishListener {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.xrcv_list)
    XRecyclerView mXrcv_list;
    @BindView(R.id.iv_right)
    ImageView mIv_right;
    @BindView(R.id.tv_pic)
    TextView mTv_right;

    /**
     * Rows shown by the adapter. After a refresh that returns results, this field points at the
     * response's own list, so later pages are appended to that list.
     */
    private List<ProjectListBean.DataBean.ListBean> mDatas;
    private ProjectAdapter mAdapter;
    /**
     * True for the first load, pull-to-refresh and filter changes, and false only during
     * load-more. getList's callbacks read it to choose between replacing and appending, and to
     * pick which completion call to make.
     */
    private boolean isRefresh = true;
    private int limit = 12;
    private int page = 1;
    /**
     * Page count reported by the last successful response. It stays 0 until then, so a load-more
     * before any success goes straight to the no-more branch.
     */
    private int totalPage = 0;
    /**
     * Category filter sent with every request; it stays "0" until the pop-up reports a selection.
     */
    private String artCategoryId = "0";
    private String categoryName;
    private ArtPopWindow mPop_public;

    @Override
    protected int contentView() {
        return R.layout.activity_art_appreciate;
    }

    @Override
    protected void initViews() {
        setStatusBar(Color.WHITE);
        mTv_top_title.setText(getString(R.string.home_item6_title));
        mIv_right.setImageResource(R.drawable.icon_right_xx);
        mTv_right.setText("全部");
        mIv_right.setVisibility(View.VISIBLE);
        mTv_right.setVisibility(View.VISIBLE);
        mDatas = new ArrayList<>();
        // The span of 3 matches the column count given to the margin decoration, so the margins
        // line up with the grid.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mXrcv_list.addItemDecoration(new MarginDecoration(mXrcv_list, getResources().getDimensionPixelOffset(R.dimen.layout_padding_small), 3));
        mXrcv_list.setLayoutManager(manager);
        mXrcv_list.setPullRefreshEnabled(true);
        mXrcv_list.setLoadingMoreEnabled(true);
        mAdapter = new ProjectAdapter(this, mDatas, R.layout.empty_view, R.layout.item_project);
        mPop_public = new ArtPopWindow(this);
        // The pop-up's selection comes back to this activity through onFinish.
        mPop_public.setOnFinishListener(this);
    }

    @Override
    protected void initEvents() {
        mXrcv_list.setAdapter(mAdapter);
        mXrcv_list.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

    @Override
    protected void loadDatas(Intent intent) {
        // The first load uses the defaults: page 1, category "0" and replace mode.
        getList();
    }

    private void getList() {
        showProgressDialog();
        // page and limit are sent as decimal strings; for example page 2 and limit 12 become "2"
        // and "12".
        HttpUitls.onGet("art", RequestFactory.getInstance().art(page + "", limit + "", artCategoryId), new OnResponeListener<ProjectListBean>() {
            @Override
            public void onSuccess(ProjectListBean projectListBean) {
                Logger.d("art==>>", JsonUtil.getJsonFromObj(projectListBean));
                // A non-zero code counts as a server-side failure: the message is shown and,
                // during load-more, page is stepped back so the same page is requested again next
                // time.
                if (projectListBean.code == 0) {
                    totalPage = projectListBean.totalPage;
                    // An empty or missing list on refresh replaces everything with a single
                    // placeholder and turns further paging off; on load-more the rows stay.
                    if (projectListBean.data.list != null && projectListBean.data.list.size() > 0) {
                        mXrcv_list.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            mDatas = projectListBean.data.list;
                        } else {
                            mDatas.addAll(projectListBean.data.list);
                        }
                    } else if (isRefresh) {
                        mDatas.clear();
                        ProjectListBean.DataBean.ListBean empty = new ProjectListBean.DataBean.ListBean();
                        // placeholder item shown with the empty view
                        empty.layout_type = -1;
                        mDatas.add(empty);
                        mXrcv_list.setLoadingMoreEnabled(false);
                    }
                    // This is also reached when a load-more returns nothing, and the existing rows
                    // are then left unchanged.
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(projectListBean.msg);
                    if (!isRefresh) page--;
                }
                // This runs for both success and error codes, so the pull or load-more indicator
                // always stops.
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    mXrcv_list.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                Logger.d("art==>>", msg);
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    // Undoes the increment made in onLoadMore: if page 2 fails, page returns to 1
                    // and the next load-more asks for 2 again.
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
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage 3, pages 1 and 2 advance and fetch. At page 3 the no-more footer is shown
        // and no request is sent.
        if (page >= totalPage) {
            mXrcv_list.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            getList();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDatas directly, including the placeholder row when it is the only
        // entry.
        bundle.putString("art_item_id", mDatas.get(position).artId);
        bundle.putString("art_item_title", mDatas.get(position).title);
        startActivity(ArtAppreciateListActivity.class, false, bundle);
    }

    @OnClick({R.id.fl_back,R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_right:
                // The filter pop-up is anchored below the tapped right-hand area.
                mPop_public.showAsDropDown(view);
                break;
        }
    }

    @Override
    public void onFinish(String data) {
        // data is expected as "name,id": the first field becomes the label and the second the
        // category id. A string without a comma throws on the second index.
        categoryName = data.split(",")[0];
        artCategoryId = data.split(",")[1];
        mTv_right.setText(categoryName);
        // A new filter restarts at page 1 in replace mode, so rows from the old category are
        // discarded.
        isRefresh = true;
        page = 1;
        getList();
    }
}
