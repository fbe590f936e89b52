/*
 * Shows a paged, pull-to-refresh list of stadiums fetched from the unit_search endpoint, filtered
 * by three drop-down popups attached to the first three tabs of a FilterBar. initViews creates the
 * adapter and popups, initEvents wires listeners to them, and loadDatas starts the first fetch, so
 * initEvents relies on initViews having run first. page, totalPage and isRefresh are shared
 * between the refresh and load-more callbacks and getList, which uses isRefresh to decide whether
 * to replace or append rows and which completion call to make. Choosing a popup entry stores its
 * id in areaId, categoryId or functionId and reloads from page one.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.StadiumListActivity;
import com.telladex.cultureapp.adapter.xrcv.StadiumDataAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.StadiumListBean;
import com.telladex.cultureapp.filter.activity.LocationPopupWindow;
import com.telladex.cultureapp.filter.stadium.GnPopupWindow;
import com.telladex.cultureapp.filter.stadium.StadiumTypeWindow;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.filterbar.FilterBar;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StadiumFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener, FilterBar.SelectedMenuListener, GnPopupWindow.OnFinishListener, LocationPopupWindow.OnFinishListener {

    /**
     * Plain factory with no arguments, so each new instance starts from the field defaults: page 1
     * and all three filter ids "0".
     */
    public static StadiumFragment getInstance() {
        return new StadiumFragment();
    }

    @BindView(R.id.tv_top_title)
    public TextView mTv_top_title;

    @BindView(R.id.xrcv_stadium)
    public XRecyclerView mXrcv_stadium;

    @BindView(R.id.fl_back)
    FrameLayout mFl_back;

    @BindView(R.id.fb_statium)
    public FilterBar mFb_statium;

    private StadiumDataAdapter mAdapter;
    private List<StadiumListBean.DataBean.ListBean> mDatas;
    /**
     * True while the current request is a refresh, so getList replaces the rows and calls
     * refreshComplete; false means a load-more, which appends rows and calls loadMoreComplete.
     */
    private boolean isRefresh = true;

    /**
     * Page size sent as limit. page is 1-based, and totalPage is copied from each successful
     * response; it starts at 0, so a load-more before any response shows the no-more footer.
     */
    private int limit = 10;
    private int page = 1;
    private int totalPage = 0;

    private GnPopupWindow mPop_gn;
    private LocationPopupWindow mPop_location;
    private StadiumTypeWindow mPop_type;
    /**
     * Maps each of the first three FilterBar tabs to its popup, so onSelectedMenu and the finish
     * listeners can find the window from the tab alone; a tab not in this map yields null there.
     */
    private Map<FilterTab, PopupWindow> map_pop = new HashMap<>();

    @Override
    protected int contentView() {
        return R.layout.fragment_stadium;
    }

    @Override
    protected void initViews(View view) {
        // mDatas must exist before the adapter is built below, because the adapter receives it as
        // its initial list.
        mDatas = new ArrayList<>();
        mTv_top_title.setText(getString(R.string.stadium_top_title));
        mFl_back.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_stadium.setLayoutManager(manager);
        mXrcv_stadium.setPullRefreshEnabled(true);
        // Load-more starts enabled; getList turns it off when a refresh returns no rows and back
        // on when a page has rows.
        mXrcv_stadium.setLoadingMoreEnabled(true);
        mAdapter = new StadiumDataAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_stadium_list);
        // The tab indexes fix the pairing: 0 is the location popup, 1 the type popup and 2 the gn
        // popup, so the FilterBar layout needs at least three tabs for these get calls to succeed.
        mPop_location = new LocationPopupWindow(mContext, mFb_statium.getTabs().get(0));
        map_pop.put(mFb_statium.getTabs().get(0), mPop_location);
        mPop_type = new StadiumTypeWindow(mContext, mFb_statium.getTabs().get(1));
        map_pop.put(mFb_statium.getTabs().get(1), mPop_type);
        mPop_gn = new GnPopupWindow(mContext, mFb_statium.getTabs().get(2));
        map_pop.put(mFb_statium.getTabs().get(2), mPop_gn);

    }

    @Override
    protected void initEvents() {
        // Registering this fragment as loading listener routes pull-down to onRefresh and
        // scroll-to-end to onLoadMore.
        mXrcv_stadium.setAdapter(mAdapter);
        mXrcv_stadium.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
        mFb_statium.setSelectedMenuListener(this);

        // The popups report a value of the form label,id. The text before the first comma becomes
        // the tab text, and the filter changes and the list reloads only when an id follows. For
        // example, "Downtown,12" sets the tab text to Downtown and areaId to "12", resets page to
        // 1 and fetches, while a value without a comma only relabels the tab and closes the popup.
        mPop_location.setOnFinishListener(new LocationPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab tab, String value) {
                tab.setText(value.split(",")[0]);
                map_pop.get(tab).dismiss();
                if (value.split(",").length > 1) {
                    areaId = value.split(",")[1];
                    // Resetting isRefresh and page makes getList replace the rows with page 1 of
                    // the new filter instead of appending.
                    isRefresh = true;
                    page = 1;
                    getList();
                }
            }
        });

        // However the window closes, the tab's selected state is cleared through the tab the popup
        // holds, so the FilterBar no longer shows it as active.
        mPop_location.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_location.getFlag().setFilterTabSelected(false, 2);
            }
        });

        // Same label,id handling as the location popup, storing the id as categoryId.
        mPop_type.setOnFinishListener(new StadiumTypeWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab tab, String value) {
                tab.setText(value.split(",")[0]);
                map_pop.get(tab).dismiss();
                if (value.split(",").length > 1) {
                    categoryId = value.split(",")[1];
                    isRefresh = true;
                    page = 1;
                    getList();
                }
            }
        });
        mPop_type.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_type.getFlag().setFilterTabSelected(false, 2);
            }
        });

        // Same label,id handling as the location popup, storing the id as functionId.
        mPop_gn.setOnFinishListener(new GnPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab tab, String value) {
                tab.setText(value.split(",")[0]);
                map_pop.get(tab).dismiss();
                if (value.split(",").length > 1) {
                    functionId = value.split(",")[1];
                    isRefresh = true;
                    page = 1;
                    getList();
                }
            }
        });
        mPop_gn.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_gn.getFlag().setFilterTabSelected(false, 2);
            }
        });
    }

    @Override
    protected void loadDatas() {
        // The first load and every refresh or load-more go through here, so getList reads page and
        // isRefresh as the callers left them.
        getList();
    }

    /**
     * Filter ids sent with every request. "0" is sent until a popup supplies an id, and the ids
     * persist across refreshes and paging.
     */
    private String areaId = "0";
    private String categoryId = "0";
    private String functionId = "0";

    private void getList() {
        // The dialog is dismissed again in both onSuccess and onFailed.
        showProgressDialog();
        // page and limit are sent as strings, together with the three current filter ids.
        HttpUitls.onGet("unit_search", RequestFactory.getInstance().unit_search("" + page, "" + limit, areaId, categoryId, functionId), new OnResponeListener<StadiumListBean>() {
            @Override
            public void onSuccess(StadiumListBean bean) {
                Logger.d("unit_search==>>", JsonUtil.getJsonFromObj(bean));
                // totalPage is updated only on code 0, so an error response leaves the previous
                // bound in place for onLoadMore.
                if (bean.code == 0) {
                    totalPage = bean.totalPage;
                    // On refresh, an empty or missing list becomes a single placeholder row with
                    // layout_type -1, and load-more is switched off until a non-empty page
                    // arrives. On load-more the loaded rows stay.
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        mXrcv_stadium.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            // The old list is cleared and the field is then pointed at the
                            // response's own list, so after a refresh later load-more pages are
                            // appended to that list.
                            mDatas.clear();
                            mDatas = bean.data.list;
                        } else {
                            mDatas.addAll(bean.data.list);
                        }
                    } else if (isRefresh) {
                        mDatas.clear();
                        StadiumListBean.DataBean.ListBean emptyBean = new StadiumListBean.DataBean.ListBean();
                        emptyBean.layout_type = -1;
                        mDatas.add(emptyBean);

                        mXrcv_stadium.setLoadingMoreEnabled(false);
                    }
                    // The adapter is given mDatas after every successful response, including right
                    // after mDatas was replaced above.
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(bean.msg);
                    // Any non-zero code on load-more steps page back, undoing onLoadMore's
                    // increment so the same page is requested next time; a refresh keeps page at
                    // 1.
                    if (!isRefresh) page--;
                }

                // The finishing call must match the gesture that started the request, so that the
                // matching header or footer stops its loading state.
                if (isRefresh) {
                    mXrcv_stadium.refreshComplete();
                } else {
                    mXrcv_stadium.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                Logger.d("unit_search==>>", message);
                if (isRefresh) {
                    mXrcv_stadium.refreshComplete();
                } else {
                    // Undoes onLoadMore's page++. For example, page goes from 2 to 3 for the
                    // request and back to 2 when it fails.
                    page--;
                    mXrcv_stadium.loadMoreComplete();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Always restarts at page 1 and keeps the current filters.
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // isRefresh is set before the check, so it stays false even when no request is made, until
        // the next refresh or filter change.
        isRefresh = false;
        // Example: with totalPage 3, a load-more at page 3 shows the no-more footer without a
        // request, while at page 2 it fetches page 3.
        if (page >= totalPage) {
            mXrcv_stadium.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mDatas directly; the id and name go to StadiumListActivity under these
        // two keys.
        bundle.putString("stadium_item_id", mDatas.get(position).unitId);
        bundle.putString("stadium_item_title", mDatas.get(position).unitName);
        startActivity(StadiumListActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }


    @Override
    public void onSelectedMenu(FilterTab tab, boolean isSelected) {
        // Opening a tab drops its popup below that tab; closing it dismisses the popup, which also
        // fires the dismiss listener set in initEvents.
        if (isSelected) {
            //显示popwindow
            map_pop.get(tab).showAsDropDown(tab);
        } else {
            map_pop.get(tab).dismiss();
        }
    }

    @Override
    public void onFinish(FilterTab tab, String value) {
        // Unlike the listeners set in initEvents, this uses the whole value as the tab text,
        // splits out no id, triggers no reload and shows the value as a message.
        tab.setText(value);
        map_pop.get(tab).dismiss();
        showMsg(value);
    }


}
