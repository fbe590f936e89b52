/*
 * Lists the signed-in user's booking records from "unit_book_fix_record" page by page, opens a
 * record's detail screen on tap and cancels a booking from its row. Every request carries the
 * "token" value stored in SharePrefsUtil. onRefresh and onLoadMore set page and isRefresh, and the
 * reply callback replaces or extends mDatas to match. A cancel posts the stored phone and real
 * name with the row's record, schedule and unit ids, then reloads from page 1 on success. An
 * EventBus event of type 3 with action 0 also reloads; registration is handled across onStart,
 * onResume and onDestroy.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.StadiumOrderDesActivity;
import com.telladex.cultureapp.adapter.xrcv.PersonalItem1Adapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.request.UnitBookFixCancleReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 场馆预定记录
 */
public class PersonalItem1Fragment extends BaseFragment implements XRecyclerView.LoadingListener,
        OnItemClickListener, PersonalItem1Adapter.OnCancledListener {

    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_data;
    private String title;
    /**
     * Tells the shared reply callback whether the request came from a refresh (replace rows, end
     * refresh indicator) or a load-more (append rows, end load-more indicator).
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * One-based page sent with each request; reset to 1 by onRefresh, raised by onLoadMore and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful reply, compared with page in onLoadMore.
     */
    private int totalPage = 0;
    private List<PersonItem1ListBean.DataBean.ListBean> mDatas;
    private PersonalItem1Adapter mAdapter;

    public static PersonalItem1Fragment getInstance(String title) {
        PersonalItem1Fragment personalItem1Fragment = new PersonalItem1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        personalItem1Fragment.setArguments(bundle);
        return personalItem1Fragment;
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_personal_item1;
    }

    @Override
    protected void initViews(View rootView) {
        mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXrcv_data.setLayoutManager(layoutManager);
        mXrcv_data.setPullRefreshEnabled(true);
        // Load-more starts enabled here. Before the first reply totalPage is 0, so a load-more
        // gesture then only shows the no-more footer.
        mXrcv_data.setLoadingMoreEnabled(true);
        mAdapter = new PersonalItem1Adapter(mContext, mDatas, R.layout.empty_view, R.layout.item_personal_item1);
    }

    @Override
    protected void initEvents() {
        mXrcv_data.setAdapter(mAdapter);
        mXrcv_data.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
        // The adapter reports cancel taps to onCancle with the row position.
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
        // Sends the stored token with page and limit as strings; with page 3 and limit 10 the
        // reply is the third block of ten records.
        HttpUitls.onGetByToken("unit_book_fix_record", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record("" + page, "" + limit),
                new OnResponeListener<PersonItem1ListBean>() {
                    @Override
                    public void onSuccess(PersonItem1ListBean bean) {
                        Logger.d("unit_book_fix_record==>>", JsonUtil.getJsonFromObj(bean));
                        // The code goes to HttpUitls.isExpire before the success check, for both
                        // success and error codes.
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            totalPage = bean.totalPage;
                            if (null != bean.data.list && bean.data.list.size() > 0) {
                                mXrcv_data.setLoadingMoreEnabled(true);
                                if (isRefresh) { // 刷新
                                    mDatas.clear();
                                    // The reply's list becomes mDatas itself, so later load-mores
                                    // append to it and setDatas below hands the new list to the
                                    // adapter.
                                    mDatas = bean.data.list;
                                } else { // 加载更多
                                    mDatas.addAll(bean.data.list);
                                }
                            } else if (isRefresh) {
                                // An empty first page replaces all rows with one layout_type -1
                                // placeholder and turns load-more off. An empty later page keeps
                                // the loaded rows.
                                mDatas.clear();
                                PersonItem1ListBean.DataBean.ListBean listBean = new PersonItem1ListBean.DataBean.ListBean();
                                listBean.layout_type = -1;
                                mDatas.add(listBean);
                                mXrcv_data.setLoadingMoreEnabled(false);
                            }
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(bean.msg);
                            // Only a failed load-more lowers page; a refresh sets page to 1 anyway
                            // before its next request.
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
                        Logger.d("unit_book_fix_record==>>", msg);
                        // Failure is only logged and not shown to the user; the loading indicator
                        // is still ended, and a failed page is asked for again by the next load-more.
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
        // Example: with totalPage 2, one load-more requests page 2. The next finds 2 >= 2 and
        // shows the footer without a request.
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
        // The whole row object is passed as a Serializable under "record_data", so the detail
        // screen gets the record without fetching it again.
        bundle.putSerializable("record_data", mDatas.get(position));
        startActivity(StadiumOrderDesActivity.class, false, bundle, 0);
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
        // Only events of type 3 with action 0 trigger a reload, from page 1.
        switch (eventBusBean.type) {
            case 3:
                switch (eventBusBean.action) {
                    case 0: // 刷新列表数据
                        onRefresh();
                        break;
                }
                break;
        }
    }

    /**
     * Registers only when not yet registered, because greenrobot EventBus throws if the same
     * subscriber registers twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * onStart runs before onResume on each start, so each start drops the registration and the
     * onResume that follows registers again.
     */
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

    /**
     * Reads the row at position for its booking record id, the id of its unitScheduleRecord and
     * the id of its unit. The row must carry both nested objects before the request can be built.
     */
    @Override
    public void onCancle(int position) {
        showProgressDialog();
        HttpUitls.onPostByToken("unit_book_fix_cancel", SharePrefsUtil.getInstance().getString("token"),
                new UnitBookFixCancleReq(SharePrefsUtil.getInstance().getString("user_phone"),
                        SharePrefsUtil.getInstance().getString("user_real_name"),
                        mDatas.get(position).unitBookRecordId,
                        mDatas.get(position).unitScheduleRecord.unitScheduleRecordId,
                        mDatas.get(position).unit.unitId),
                new OnResponeListener<BookFixBean>() {
                    @Override
                    public void onSuccess(BookFixBean bean) {
                        Logger.d("unit_book_fix_cancel==>>", JsonUtil.getJsonFromObj(bean));
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            showMsg("取消预定成功");
                            // A successful cancel reloads the list from page 1.
                            onRefresh();
                        } else {
                            // A rejected cancel shows the server message and leaves the list as it
                            // was.
                            showMsg(bean.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed cancel is only logged; the list is not reloaded.
                        dismissProgressDialog();
                        Logger.d("unit_book_fix_cancel==>>", msg);
                    }
                }
        );
    }
}
