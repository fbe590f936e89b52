/*
 * Shows a paged, filterable list of activities. Four filter tabs each open a popup, and choosing
 * an entry that carries an id stores it in areaId, categoryId, sort or unitId and reloads from
 * page 1. getList sends the current page, limit and those four filters, then either replaces the
 * rows (refresh) or appends to them (load-more). isRefresh and page are the shared state that
 * tells each callback which of the two it is finishing. initViews must run before initEvents,
 * since the listeners are attached to the popups created there. Tapping a row hands an http detail
 * URL to an ACTION_VIEW intent, and a row's add/cancel button toggles its collection state on the
 * server and then locally.
 */
package com.telladex.cultureapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.ActivityDataAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ActivityBannertBean;
import com.telladex.cultureapp.entity.ActivityListBean;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.filter.activity.CsPopupWindow;
import com.telladex.cultureapp.filter.activity.LocationPopupWindow;
import com.telladex.cultureapp.filter.activity.PxPopupWindow;
import com.telladex.cultureapp.filter.activity.XxPopupWindow;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.request.UserCollectionReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.filterbar.FilterBar;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表fragment
 */

public class ActivityFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener, FilterBar.SelectedMenuListener, ActivityDataAdapter.OnAddOrCancelListener {
    /**
     * 筛选条件
     */
    @BindView(R.id.fb_activity)
    public FilterBar mFb_activity;
    /**
     * 返回按钮
     */
    @BindView(R.id.fl_back)
    public FrameLayout mFl_back;
    /**
     * 标题
     */
    @BindView(R.id.tv_top_title)
    public TextView mTv_top_title;
    /**
     * 列表
     */
    @BindView(R.id.xrcv_activity)
    public XRecyclerView mXrcv_activity;
    /**
     * Rows shown by the list. The adapter gets this list when it is built and again through
     * setDatas after each load or collection toggle.
     */
    private ActivityDataAdapter mAdapter;
    private List<ActivityListBean.DataBean.ListBean> mDatas;
    private List<ActivityBannertBean.DataBean.ListBean> mDatas_banner;// 轮播图数据
    /**
     * Set by onRefresh and onLoadMore before each request and read in the response callbacks. It
     * chooses between replacing and appending rows, and between refreshComplete and
     * loadMoreComplete.
     */
    private boolean isRefresh = true;
    private int limit = 10;
    /**
     * page is the 1-based page last requested; totalPage is the count from the last good response.
     * While totalPage is still its starting 0, onLoadMore stops at once.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * Filter values sent with every list request. Each starts as "0" and is replaced by the id
     * part of a popup result.
     */
    private String unitId = "0";
    private String areaId = "0";
    private String categoryId = "0";
    private String sort = "0";
    private List<Integer> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private LocationPopupWindow mPop_location;
    private CsPopupWindow mPop_cs;
    private XxPopupWindow mPop_xx;
    private PxPopupWindow mPop_px;
    /**
     * Links each filter tab to its popup, so onSelectedMenu and the finish listeners can find the
     * popup from the tab alone.
     */
    private Map<FilterTab, PopupWindow> map_pop = new HashMap<>();

    public static ActivityFragment getInstance() {
        return new ActivityFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        mDatas_banner = new ArrayList<>();
        images = new ArrayList<>();
        titles = new ArrayList<>();
        mTv_top_title.setText(getString(R.string.activity_top_title));
        mFl_back.setVisibility(View.GONE);
        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_activity.setLayoutManager(manager);
        mXrcv_activity.setPullRefreshEnabled(true);// 刷新
        mXrcv_activity.setLoadingMoreEnabled(true);// 加载更多
        mXrcv_activity.setFocusable(false);
        mXrcv_activity.setFocusableInTouchMode(false);
        // 获取适配器
        mAdapter = new ActivityDataAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_home_list);

        // Tabs are matched to popups by position: 0 location (areaId), 1 cs (categoryId), 2 px
        // (sort), 3 xx (unitId). The filter bar must therefore hold at least four tabs in this
        // order.
        mPop_location = new LocationPopupWindow(mContext, mFb_activity.getTabs().get(0));
        map_pop.put(mFb_activity.getTabs().get(0), mPop_location);

        mPop_cs = new CsPopupWindow(mContext, mFb_activity.getTabs().get(1));
        map_pop.put(mFb_activity.getTabs().get(1), mPop_cs);

        mPop_px = new PxPopupWindow(mContext, mFb_activity.getTabs().get(2));
        map_pop.put(mFb_activity.getTabs().get(2), mPop_px);

        mPop_xx = new XxPopupWindow(mContext, mFb_activity.getTabs().get(3));
        map_pop.put(mFb_activity.getTabs().get(3), mPop_xx);
    }

    @Override
    protected void initEvents() {
        mXrcv_activity.setAdapter(mAdapter);
        mXrcv_activity.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnAddOrCancelListener(this);
        mFb_activity.setSelectedMenuListener(this);
        // The result has the form "label,id". The label always becomes the tab text and the popup
        // closes. Only a result with an id part changes the filter and reloads from page 1: "X,12"
        // sets areaId to "12", while "X" only renames the tab.
        mPop_location.setOnFinishListener(new LocationPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab flag, String result) {
                flag.setText(result.split(",")[0]);
                map_pop.get(flag).dismiss();
                if (result.split(",").length > 1) {
                    areaId = result.split(",")[1];
                    // 联网加载数据
                    onRefresh();
                }
            }
        });
        // Any dismissal clears the tab's selected state so the bar matches what is shown,
        // including the dismiss call in onFinish or a tab being deselected.
        mPop_location.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_location.getFlag().setFilterTabSelected(false, 2);
            }
        });

        // Same "label,id" handling as the location popup, but the id becomes categoryId.
        mPop_cs.setOnFinishListener(new CsPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab flag, String result) {
                flag.setText(result.split(",")[0]);
                map_pop.get(flag).dismiss();
                if (result.split(",").length > 1) {
                    categoryId = result.split(",")[1];
                    // 联网加载数据
                    onRefresh();
                }
            }
        });
        mPop_cs.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_cs.getFlag().setFilterTabSelected(false, 2);
            }
        });

        // Same handling; the id becomes unitId.
        mPop_xx.setOnFinishListener(new XxPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab flag, String result) {
                flag.setText(result.split(",")[0]);
                map_pop.get(flag).dismiss();
                if (result.split(",").length > 1) {
                    unitId = result.split(",")[1];
                    // 联网加载数据
                    onRefresh();
                }
            }
        });
        mPop_xx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_xx.getFlag().setFilterTabSelected(false, 2);
            }
        });

        // Same handling; the id becomes sort.
        mPop_px.setOnFinishListener(new PxPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab flag, String result) {
                flag.setText(result.split(",")[0]);
                map_pop.get(flag).dismiss();
                if (result.split(",").length > 1) {
                    sort = result.split(",")[1];
                    // 联网加载数据
                    onRefresh();
                }
            }
        });
        mPop_px.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_px.getFlag().setFilterTabSelected(false, 2);
            }
        });
    }

    @Override
    protected void loadDatas() {
        getList();
    }

    /**
     * The filters are read when the request is built, so a filter field must be set before this
     * runs. "" + page turns the ints into strings: page 2 and limit 10 are sent as "2" and "10".
     */
    private void getList() {
        showProgressDialog();
        HttpUitls.onGet("activity", RequestFactory.getInstance().activity("" + page, "" + limit, unitId, areaId, categoryId, sort), new OnResponeListener<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean response) {
                Logger.d("activity==>>", JsonUtil.getJsonFromObj(response));
                if (response.code == 0) {// 服务端正常
                    // Stored on every good response, even an empty one, and read by onLoadMore to
                    // decide whether another page exists.
                    totalPage = response.totalPage;
                    if (response.data.list != null && response.data.list.size() > 0) {
                        mXrcv_activity.setLoadingMoreEnabled(true);
                        if (isRefresh) {// 刷新
                            // The response's own list object then becomes mDatas, so later pages
                            // are appended into it and clicks index into it.
                            mDatas.clear();
                            mDatas = response.data.list;
                        } else {// 加载更多
                            mDatas.addAll(response.data.list);
                        }
                    } else if (isRefresh) {
                        // An empty result on refresh replaces the whole list with one
                        // layout_type -1 placeholder item and turns load-more off. On load-more
                        // the loaded rows stay.
                        mDatas.clear();
                        // 添加空类型数据
                        ActivityListBean.DataBean.ListBean bean = new ActivityListBean.DataBean.ListBean();
                        bean.layout_type = -1;
                        mDatas.add(bean);
                        mXrcv_activity.setLoadingMoreEnabled(false);
                    }
                    // 更新数据适配器
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(response.msg);
                    // A rejected load-more rolls page back so the next attempt asks for the same
                    // page. For example, page 2 becomes 3 in onLoadMore, the request fails, page
                    // returns to 2, and the next scroll requests 3 again.
                    if (!isRefresh) page--;
                }

                // Ends the indicator this request started, whichever branch ran above.
                if (isRefresh) {
                    mXrcv_activity.refreshComplete();
                } else {
                    mXrcv_activity.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String response) {
                dismissProgressDialog();
                Logger.d("activity==>>", response);
                if (isRefresh) {
                    mXrcv_activity.refreshComplete();
                } else {
                    // A network failure on load-more rolls page back the same way.
                    page--;
                    mXrcv_activity.loadMoreComplete();
                }
            }
        });
    }

    @OnClick({R.id.rl_right})
    public void knife(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                showMsg("开发中");
                break;
        }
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
        // With totalPage 3, page 3 shows the no-more footer and sends nothing, while page 2 moves
        // to 3 and loads it.
        if (page >= totalPage) {
            mXrcv_activity.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // 跳转页面
        Uri uri = Uri.parse("http://culture.example/activity/detail/" + mDatas.get(position).activityId);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

    @Override
    public void onSelectedMenu(FilterTab view, boolean isTabSelected) {
        // Selecting a tab drops its popup below the tab. Deselecting closes it, which also fires
        // that popup's dismiss listener.
        if (isTabSelected) {
            map_pop.get(view).showAsDropDown(view);
        } else {
            map_pop.get(view).dismiss();
        }
    }

    @Override
    public void onAddOrCancel(final int position) {
        showProgressDialog();
        // A collectionStatus of 0 picks the save endpoint; any other value picks the cancel
        // endpoint. The request carries the token from shared preferences and the row's
        // activityId.
        HttpUitls.onPostByToken(mDatas.get(position).collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel", SharePrefsUtil.getInstance().getString("token"), new UserCollectionReq(mDatas.get(position).activityId, "1"), new OnResponeListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                Logger.d(mDatas.get(position).collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel==>>", JsonUtil.getJsonFromObj(response));
                HttpUitls.isExpire(response.code);
                if (response.code == 0) {
                    // The message is chosen before the flip, so it names the action just done. The
                    // flip maps 0 to 1 and any other value to 0, and setDatas redraws the button.
                    showMsg(mDatas.get(position).collectionStatus == 0 ? "收藏成功" : "取消收藏");
                    mDatas.get(position).collectionStatus = mDatas.get(position).collectionStatus == 0 ? 1 : 0;
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(response.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String response) {
                // On failure the local status is left as it was, so the button keeps its old
                // state.
                dismissProgressDialog();
                Logger.d(mDatas.get(position).collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel==>>", response);
            }
        });
    }
}
