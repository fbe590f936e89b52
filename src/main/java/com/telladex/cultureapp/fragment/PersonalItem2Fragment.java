/*
 * Lists the signed-in user's activity booking records from "activity_book_record" page by page,
 * opens a record's detail screen on tap and cancels a booking from its row. Requests carry the
 * "token" value stored in SharePrefsUtil. onRefresh and onLoadMore set page and isRefresh, and the
 * shared reply callback replaces or extends mDatas to match. The list reloads from page 1 after a
 * successful cancel, on any onActivityResult, and on an EventBus event of type 4 with action 0.
 * EventBus registration is handled across onStart, onResume and onDestroy.
 */
package com.telladex.cultureapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActivtiyOrderDesActivity;
import com.telladex.cultureapp.adapter.xrcv.PersonalItem2Adapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.ActivityBookCancleReq;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动预定记录
 */
public class PersonalItem2Fragment extends BaseFragment implements XRecyclerView.LoadingListener,
        OnItemClickListener, PersonalItem2Adapter.OnCancledListener {

    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_data;
    private String title;
    /**
     * Read by the reply callback. True replaces the rows and ends the refresh indicator; false
     * appends rows and ends the load-more indicator.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * One-based page sent with each request; reset by onRefresh, raised by onLoadMore and lowered
     * again when a load-more fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply; while it is 0, load-more only shows the no-more
     * footer.
     */
    private int totalPage = 0;
    private List<PersonItem2ListBean.DataBean.ListBean> mDatas;
    private PersonalItem2Adapter mAdapter;

    public static PersonalItem2Fragment getInstance(String title) {
        PersonalItem2Fragment personalItem2Fragment = new PersonalItem2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        personalItem2Fragment.setArguments(bundle);
        return personalItem2Fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_personal_item2;
    }

    @Override
    protected void initViews(View rootView) {
        mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXrcv_data.setLayoutManager(layoutManager);
        mXrcv_data.setPullRefreshEnabled(true);
        // Load-more stays off until a reply brings at least one row.
        mXrcv_data.setLoadingMoreEnabled(false);
        mAdapter = new PersonalItem2Adapter(mContext, mDatas, R.layout.empty_view, R.layout.item_personal_item2);
    }

    @Override
    protected void initEvents() {
        mXrcv_data.setAdapter(mAdapter);
        mXrcv_data.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
        // Cancel taps arrive in onCancle with the row position.
        mAdapter.setOnCancleListener(this);
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    @Override
    protected void getDatas(Bundle bundle) {
        title = bundle.getString("title");
    }

    /**
     * 获取数据
     */
    private void getList() {
        showProgressDialog();
        // The page and limit query is built by the same RequestFactory method as the other record
        // list; with page 2 and limit 10 it asks for records 11 to 20.
        HttpUitls.onGetByToken("activity_book_record", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record("" + page, "" + limit),
                new OnResponeListener<PersonItem2ListBean>() {
                    @Override
                    public void onSuccess(PersonItem2ListBean bean) {
                        Logger.d("activity_book_record==>>", JsonUtil.getJsonFromObj(bean));
                        // The code is handed to HttpUitls.isExpire before the success check, for
                        // both success and error codes.
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            totalPage = bean.totalPage;
                            if (null != bean.data.list && bean.data.list.size() > 0) {
                                mXrcv_data.setLoadingMoreEnabled(true);
                                if (isRefresh) { // 刷新
                                    mDatas.clear();
                                    // The reply's list becomes mDatas itself, and setDatas below
                                    // passes it to the adapter.
                                    mDatas = bean.data.list;
                                } else { // 加载更多
                                    mDatas.addAll(bean.data.list);
                                }
                            } else if (isRefresh) {
                                // An empty first page leaves only one layout_type -1 placeholder
                                // row and disables load-more. An empty later page keeps the
                                // loaded rows.
                                mDatas.clear();
                                PersonItem2ListBean.DataBean.ListBean listBean = new PersonItem2ListBean.DataBean.ListBean();
                                listBean.layout_type = -1;
                                mDatas.add(listBean);
                                mXrcv_data.setLoadingMoreEnabled(false);
                            }
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(bean.msg);
                            // Only a failed load-more undoes the page increase; a refresh restarts
                            // from 1 anyway.
                            if (!isRefresh) page--;
                        }

                        // Ends whichever indicator the gesture started, after both success and
                        // error codes.
                        if (isRefresh) {
                            mXrcv_data.refreshComplete();
                        } else {
                            mXrcv_data.loadMoreComplete();
                        }

                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissProgressDialog();
                        Logger.d("activity_book_record==>>", msg);
                        // Failure is only logged; the indicator is still ended, and a failed page is
                        // asked for again by the next load-more.
                        if (isRefresh) {
                            mXrcv_data.refreshComplete();
                        } else {
                            page--;
                            mXrcv_data.loadMoreComplete();
                        }
                    }
                }
        );
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Example: with totalPage 3 and page 3, the gesture shows the footer text and sends no
        // request.
        if (page >= totalPage) {
            mXrcv_data.setNoMore(true, true, "没有更多数据了");
        } else {
            page += 1;
            loadDatas();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // The row object itself goes as a Serializable under "record_data" to the detail screen.
        bundle.putSerializable("record_data", mDatas.get(position));
        startActivity(ActivtiyOrderDesActivity.class, false, bundle, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRefresh();
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

    /**
     * 接收数据
     */
    @Subscribe
    public void messageEventBus(EventBusBean<String> eventBusBean) {
        // Only events of type 4 with action 0 (posted by ActivtiyOrderDesActivity) reload the
        // list, from page 1.
        switch (eventBusBean.type) {
            case 4:
                switch (eventBusBean.action) {
                    case 0: // 刷新列表数据
                        onRefresh();
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kept registered while paused or stopped, so the reload event posted by the order screen
     * opened on top still arrives; released once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCancle(int position) {
        showProgressDialog();
        HttpUitls.onPostByToken("activity_book_cancel", SharePrefsUtil.getInstance().getString("token"),
                new ActivityBookCancleReq(
                        TextUtils.isEmpty(mDatas.get(position).activitySeatRecordId) ? "" : mDatas.get(position).activitySeatRecordId),
                new OnResponeListener<BookFixBean>() {
                    @Override
                    public void onSuccess(BookFixBean bean) {
                        Logger.d("activity_book_cancel==>>", JsonUtil.getJsonFromObj(bean));
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            showMsg("取消预定成功");
                            // A successful cancel refetches the list from page 1.
                            onRefresh();
                        } else {
                            // A rejected cancel shows the server message and keeps the current
                            // rows.
                            showMsg(bean.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed cancel is only logged; the list is not reloaded.
                        dismissProgressDialog();
                        Logger.d("activity_book_cancel==>>", msg);
                    }
                }
        );
    }
}
