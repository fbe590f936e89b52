/*
 * Lists the items of one art category in a three-column grid, fetched page by page from the
 * "art_child" endpoint using the category id and title received from ArtAppreciateActivity.
 * Refresh and load-more set page and isRefresh before calling getList, whose callbacks use those
 * fields to replace or append rows and to stop the right indicator. Tapping an item opens a detail
 * screen chosen by its artType (text, video, other video or audio) and passes it the item's id and
 * title.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.ArtDesAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ArtDesListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.MarginDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 艺术赏析分类的详情列表
 */
public class ArtAppreciateListActivity extends BaseAppCompatActivity implements XRecyclerView.LoadingListener, OnItemClickListener {

    private static final String FILE_PROVIDER_AUTHORITY = "com.telladex.cultureapp.fileprovider";
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.xrcv_list)
    XRecyclerView mXrcv_list;
    /**
     * Rows held by the adapter. A refresh with results repoints this field at the response list,
     * which later pages then extend.
     */
    private List<ArtDesListBean.DataBean.ListBean> mDatas;
    private ArtDesAdapter mAdapter;
    private boolean isRefresh = true;
    private int limit = 12;
    private int page = 1;
    /**
     * Set from each successful response. It is 0 before the first one, so an early load-more
     * reports that there is no more data.
     */
    private int totalPage = 0;
    /**
     * Type filter sent with every request; nothing in this class changes it from "0".
     */
    private String artType = "0";
    /**
     * Category id from the launching intent, sent with every list request.
     */
    private String artId;
    private String title;
    private File pdfFile;
    private Uri mPdfUriFromFile;


    @Override
    protected int contentView() {
        return R.layout.activity_art_appreciate_lsit;
    }

    @Override
    protected void initViews() {
        mDatas = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this,3);
        mXrcv_list.addItemDecoration(new MarginDecoration(mXrcv_list, getResources().getDimensionPixelOffset(R.dimen.layout_padding_small), 3));
        mXrcv_list.setLayoutManager(manager);
        mXrcv_list.setPullRefreshEnabled(true);
        mXrcv_list.setLoadingMoreEnabled(true);
        mAdapter = new ArtDesAdapter(this, mDatas, R.layout.empty_view, R.layout.item_publication);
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
        // Without extras no request is made and the grid stays empty. artId may still be null here
        // and is passed on as it is.
        if (intent != null && intent.getExtras() != null) {
            artId = intent.getExtras().getString("art_item_id");
            title = intent.getExtras().getString("art_item_title");
            mTv_top_title.setText(title);
            getList();
        }
    }

    private void getList() {
        showProgressDialog();
        // Paging numbers are sent as strings; for example page 3 with limit 12 becomes "3" and
        // "12".
        HttpUitls.onGet("art_child", RequestFactory.getInstance().art_child(page + "", limit + "", artType, artId), new OnResponeListener<ArtDesListBean>() {
            @Override
            public void onSuccess(ArtDesListBean artDesListBean) {
                Logger.d("art_child==>>", JsonUtil.getJsonFromObj(artDesListBean));
                // A non-zero code shows the server message. During load-more, page is stepped back
                // so the failed page is retried next time.
                if (artDesListBean.code == 0) {
                    totalPage = artDesListBean.totalPage;
                    // An empty or missing list on refresh replaces everything with a single
                    // placeholder and turns further paging off; on load-more the rows stay.
                    if (artDesListBean.data.list != null && artDesListBean.data.list.size() > 0) {
                        mXrcv_list.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            mDatas = artDesListBean.data.list;
                        } else {
                            mDatas.addAll(artDesListBean.data.list);
                        }
                    } else if (isRefresh) {
                        mDatas.clear();
                        ArtDesListBean.DataBean.ListBean empty = new ArtDesListBean.DataBean.ListBean();
                        // placeholder item shown with the empty view
                        empty.layout_type = -1;
                        mDatas.add(empty);
                        mXrcv_list.setLoadingMoreEnabled(false);
                    }
                    // This is also reached after an empty load-more, which leaves the rows as they
                    // were.
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(artDesListBean.msg);
                    if (!isRefresh) page--;
                }
                // Completion is signalled for both success and error codes, so the indicator does
                // not keep spinning.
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
                Logger.d("art_child==>>", msg);
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    // Undoes onLoadMore's increment: if the request for page 4 fails, page returns
                    // to 3 and the next scroll asks for 4 again.
                    page--;
                    mXrcv_list.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Refresh always restarts at the first page and replaces the rows.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage 2, page 1 fetches the next page. At page 2 the footer reports no more
        // data and no request is sent.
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
        // The detail screens read this key as the item id.
        bundle.putString("art_item_des_id", mDatas.get(position).artId);
        bundle.putString("art_item_title", mDatas.get(position).title);
        // An artType value that matches no case opens nothing when tapped.
        switch (mDatas.get(position).artType) {
            case "text":
                startActivity(ArtAppreciateDesActivity.class, false, bundle);
                break;
            case "video":
                startActivity(ArtDesVideoActivity.class, false, bundle);
                break;
            case "otherVideo":
                startActivity(ArtDesOtherVideoActivity.class, false, bundle);
                break;
            case "audio":
                startActivity(ArtDesAudioActivity.class, false, bundle);
                break;
        }
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
