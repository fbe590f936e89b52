/*
 * Shows a paged list of units for one venue, filtered by a chosen date and time. loadDatas reads
 * the venue id and title, and getList requests the current page. The shared isRefresh flag decides
 * whether a response replaces or extends mDatas, and which completion call the list gets.
 * onRefresh restarts at page 1, and onLoadMore advances page up to totalPage. A failed or rejected
 * load-more moves page back. Two TimerSelectors report picks to okClick, using flag 0 for the date
 * and 1 for the time. A tapped row opens a detail screen, and a RESULT_OK from it closes this
 * screen.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.StadiumListAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.StadiumDesListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.widge.TimerSelector;

import java.util.ArrayList;
import java.util.List;

public class StadiumListActivity extends BaseAppCompatActivity implements XRecyclerView.LoadingListener, OnItemClickListener, TimerSelector.OkClickListener {

    @Override
    protected int contentView() {
        return R.layout.activity_stadium_lsit;
    }

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;

    @BindView(R.id.xrcv_list)
    XRecyclerView mXrcv_list;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private List<StadiumDesListBean.DataBean.ListBean> mDatas;

    private StadiumListAdapter mAdapter;

    private String id;
    private String title;

    /**
     * This flag is set by onRefresh and onLoadMore and read when the response arrives. It decides
     * between replacing and appending, and between refreshComplete and loadMoreComplete.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * page is 1-based. totalPage stays 0 until the first successful response.
     */
    private int page = 1;
    private int totalPage = 0;

    /**
     * These stay null until picked and are passed to the request as they are.
     */
    private String date;
    private String time;

    private TimerSelector ts_date, ts_time;

    @Override
    protected void initViews() {
        mDatas = new ArrayList<>();
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(StadiumListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_list.setLayoutManager(manager);

        mXrcv_list.setPullRefreshEnabled(true);
        mXrcv_list.setLoadingMoreEnabled(true);

        //设置适配器
        mAdapter = new StadiumListAdapter(StadiumListActivity.this, mDatas, R.layout.empty_view, R.layout.item_stadium_des_list);

        // Each selector formats its value with its own pattern: a date for ts_date and
        // hours:minutes for ts_time.
        ts_date = new TimerSelector(this, "yyyy-MM-dd");
        ts_date.setOkClickListener(this);
        ts_time = new TimerSelector(this, "HH:mm");
        ts_time.setOkClickListener(this);
    }

    @Override
    protected void initEvents() {
        mXrcv_list.setAdapter(mAdapter);

        mXrcv_list.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            id = intent.getExtras().getString("stadium_item_id");
            title = intent.getExtras().getString("stadium_item_title");
            mTv_top_title.setText(title);
        }

        if (id != null) {
            getList();
        } else {
            showMsg("场馆ID不存在");
        }
    }

    /**
     * 获取列表
     */
    private void getList() {
        showProgressDialog();
        // page and limit are sent as strings, built by appending to "".
        HttpUitls.onGet("unit_child", RequestFactory.getInstance().unit_child("" + page, "" + limit, id, date, time), new OnResponeListener<StadiumDesListBean>() {
            @Override
            public void onSuccess(StadiumDesListBean responebean) {
                Logger.d("unit_child==>>", JsonUtil.getJsonFromObj(responebean));
                if (responebean.code == 0) {
                    totalPage = responebean.totalPage;
                    if (responebean.data.list != null && responebean.data.list.size() > 0) {
                        // Any non-empty page turns load-more back on, including after an empty
                        // refresh turned it off.
                        mXrcv_list.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // On refresh the list reference becomes the response list, and the
                            // next setDatas hands that list to the adapter.
                            mDatas = responebean.data.list;
                        } else {
                            mDatas.addAll(responebean.data.list);
                        }
                    } else if (isRefresh) {
                        //表示数据为空
                        mDatas.clear();
                        StadiumDesListBean.DataBean.ListBean temp = new StadiumDesListBean.DataBean.ListBean();
                        temp.layout_type = -1;
                        // The single placeholder row makes the adapter show its empty view.
                        // Load-more is turned off so no next page is requested.
                        mDatas.add(temp);
                        mXrcv_list.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(responebean.msg);
                    // A rejected load-more moves page back, so the next attempt asks for the same
                    // page again.
                    if (!isRefresh) page--;
                }
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    mXrcv_list.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                Logger.d("unit_child==>>", message);
                if (isRefresh) {
                    mXrcv_list.refreshComplete();
                } else {
                    // The same rollback happens on a network failure, keeping page equal to the
                    // last page actually loaded.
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
        // For example, with totalPage 3, a load-more on page 2 fetches page 3, and one on page 3
        // only shows the no-more message. Before any success totalPage is 0, so load-more always
        // stops here.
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
        // Each extra comes from the tapped row. The detail address is built by appending unitId.
        bundle.putString("stadium_item_id", mDatas.get(position).unitId);
        bundle.putString("stadium_item_title", mDatas.get(position).unitName);
        bundle.putDouble("stadium_item_fee", mDatas.get(position).rentFee);
        bundle.putInt("stadium_unit_type", mDatas.get(position).unitType);
        bundle.putInt("stadium_books_tatus", mDatas.get(position).bookStatus);
        bundle.putString("stadium_item_des_href", "http://venue-portal.example/unit/detail/" + mDatas.get(position).unitId);
        // Request code 0 is the value onActivityResult checks for.
        startActivity(StadiumListDesActivity.class, false, bundle, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the detail screen closes this list as well.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

    @OnClick({R.id.tv_date, R.id.tv_time, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The second argument comes back as the flag in okClick, which tells the two
                // selectors apart.
                ts_date.show(tvDate, 0);
                break;
            case R.id.tv_time:
                ts_time.show(tvTime, 1);
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void okClick(View view, String time, long timemills, int flag) {
        if (flag == 0) {
            tvDate.setText(time);
            date = time;
        }
        if (flag == 1) {
            tvTime.setText(time);
            this.time = time;
        }
        // The list reloads from page 1 only once both values are set.
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(this.time)) {
            onRefresh();
        }
    }
}
