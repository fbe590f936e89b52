/*
 * Lists cultural exhibition units page by page, filtered by an area and a category chosen from two
 * drop-down popups on a filter bar. Pull-to-refresh and filter changes reset to page 1 and replace
 * the list, while load-more requests the next page and appends it. Both paths go through getList,
 * which reads the shared isRefresh flag to decide whether to replace or append and which
 * completion call to make, and which steps page back when a load-more fails. Tapping a row opens
 * ExhibitionDesActivity with the unit's id, name and detail address.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.ExhibitionAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ExhibitionListBean;
import com.telladex.cultureapp.filter.activity.LocationPopupWindow;
import com.telladex.cultureapp.filter.stadium.XxPopupWindow;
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

public class ExhibitionActivity extends BaseAppCompatActivity implements
        XRecyclerView.LoadingListener, OnItemClickListener, LocationPopupWindow.OnFinishListener,
        FilterBar.SelectedMenuListener, XxPopupWindow.OnFinishListener {

    @BindView(R.id.tv_top_title)
    public TextView mTv_top_title;
    @BindView(R.id.xrcv_exhibition)
    public XRecyclerView mXrcv_exhibition;
    @BindView(R.id.fb_exhibition)
    public FilterBar mFb_exhibition;

    /**
     * Receives the current list through setDatas after each successful response.
     */
    private ExhibitionAdapter mAdapter;

    private List<ExhibitionListBean.DataBean.ListBean> mDatas;

    /**
     * Set by onRefresh and onLoadMore before each request and read in the response callbacks; true
     * replaces the list and false appends to it.
     */
    private boolean isRefresh = true;

    /**
     * 每页显示多少条
     */
    private int limit = 10;
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * 总页码
     */
    private int totalPage = 0;
    /**
     * Area filter popup on the first tab; a choice from it sets areaId.
     */
    private LocationPopupWindow mPop_location;
    /**
     * Category filter popup on the second tab; a choice from it sets categoryId.
     */
    private XxPopupWindow mPop_xx;
    /**
     * Area and category ids sent with each list request. Both start as "0" and change only when a
     * popup choice carries an id.
     */
    private String areaId = "0";
    private String categoryId = "0";
    /**
     * Maps each filter tab to its popup, so tab selection and popup results can find the right
     * window.
     */
    private Map<FilterTab, PopupWindow> map_pop = new HashMap<>();

    @Override
    protected int contentView() {
        return R.layout.activity_exhibition;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(getString(R.string.exhibition_top_title));
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_exhibition.setLayoutManager(linearLayoutManager);
        mXrcv_exhibition.setPullRefreshEnabled(true);
        // Load-more stays off until a response brings a non-empty page.
        mXrcv_exhibition.setLoadingMoreEnabled(false);
        mAdapter = new ExhibitionAdapter(this, mDatas,
                R.layout.empty_view, R.layout.item_exhibition_list);
        // The filter bar's first two tabs must exist here: tab 0 drives the area popup and tab 1
        // the category popup.
        mPop_location = new LocationPopupWindow(this, mFb_exhibition.getTabs().get(0));
        map_pop.put(mFb_exhibition.getTabs().get(0), mPop_location);
        mPop_xx = new XxPopupWindow(this, mFb_exhibition.getTabs().get(1));
        map_pop.put(mFb_exhibition.getTabs().get(1), mPop_xx);
    }

    @Override
    protected void initEvents() {
        mXrcv_exhibition.setAdapter(mAdapter);
        mXrcv_exhibition.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
        mFb_exhibition.setSelectedMenuListener(this);
        mPop_location.setOnFinishListener(new LocationPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab tab, String value) {
                // value is "label,id". For example, "A,12" sets the tab text to "A" and areaId to
                // "12", then reloads from page 1. A value without a comma only relabels the tab.
                tab.setText(value.split(",")[0]);
                map_pop.get(tab).dismiss();
                if (value.split(",").length > 1) {
                    areaId = value.split(",")[1];
                    onRefresh();
                }
            }
        });
        // However the popup closes, the tab's selected state is cleared.
        mPop_location.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop_location.getFlag().setFilterTabSelected(false, 2);
            }
        });
        // Same scheme as the area popup, except that the id after the comma becomes categoryId.
        mPop_xx.setOnFinishListener(new XxPopupWindow.OnFinishListener() {
            @Override
            public void onFinish(FilterTab tab, String value) {
                tab.setText(value.split(",")[0]);
                map_pop.get(tab).dismiss();
                if (value.split(",").length > 1) {
                    categoryId = value.split(",")[1];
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
    }

    @Override
    protected void loadDatas(Intent intent) {
        getList();
    }

    /**
     * Requests page number page with limit rows under the current areaId and categoryId, and shows
     * a progress dialog until either callback runs.
     */
    private void getList() {
        showProgressDialog();
        HttpUitls.onGet("unit_culture", RequestFactory.getInstance().unit_culture(page + "", limit + "", areaId, categoryId),
                new OnResponeListener<ExhibitionListBean>() {
                    @Override
                    public void onSuccess(ExhibitionListBean bean) {
                        Logger.d("unit_culture==>>", JsonUtil.getJsonFromObj(bean));
                        if (bean.code == 0) {
                            // totalPage from each successful response bounds onLoadMore.
                            totalPage = bean.totalPage;
                            if (null != bean.data.list && bean.data.list.size() > 0) {
                                mXrcv_exhibition.setLoadingMoreEnabled(true);
                                if (isRefresh) {
                                    mDatas.clear();
                                    // On refresh the list field now points at the response's own
                                    // list, so later load-more pages are appended to it; setDatas
                                    // below hands that list to the adapter.
                                    mDatas = bean.data.list;
                                } else {
                                    mDatas.addAll(bean.data.list);
                                }
                            } else if (isRefresh) {
                                // An empty page on refresh becomes a single placeholder row that
                                // the adapter draws with empty_view. An empty load-more page keeps
                                // the rows shown before.
                                mDatas.clear();
                                // placeholder row rendered with the empty view
                                ExhibitionListBean.DataBean.ListBean listBean = new ExhibitionListBean.DataBean.ListBean();
                                listBean.layout_type = -1;
                                mDatas.add(listBean);
                                mXrcv_exhibition.setLoadingMoreEnabled(false);
                            }
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(bean.msg);
                            // A rejected load-more undoes the page increment made in onLoadMore,
                            // so the next attempt asks for the same page again.
                            if (!isRefresh) page--;
                        }
                        // Ends whichever gesture started this request.
                        if (isRefresh) {
                            mXrcv_exhibition.refreshComplete();
                        } else {
                            mXrcv_exhibition.loadMoreComplete();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        Logger.d("unit_culture==>>", message);
                        dismissProgressDialog();
                        showMsg(message);
                        if (isRefresh) {
                            mXrcv_exhibition.refreshComplete();
                        } else {
                            // A network failure during load-more gets the same page rollback as a
                            // rejected one.
                            page--;
                            mXrcv_exhibition.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resets paging; loadDatas ignores its intent and simply calls getList.
        page = 1;
        loadDatas(null);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // For example, with totalPage 3 and page 3, no request is made and the list shows its
        // no-more footer; with page 2, it asks for page 3. Before any response totalPage is 0, so
        // load-more stops at once.
        if (page >= totalPage) {
            mXrcv_exhibition.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas(null);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position) {
        // Uses position as an index into mDatas and builds the detail address from the unit id;
        // the extra keys match the ones ExhibitionDesActivity reads.
        Bundle bundle = new Bundle();
        bundle.putString("news_id", mDatas.get(position).unitId);
        bundle.putString("news_top_title", mDatas.get(position).unitName);
        bundle.putString("news_href", "http://culture-portal.example/museum/detail/"
                + mDatas.get(position).unitId);
        startActivity(ExhibitionDesActivity.class, false, bundle);
    }

    /**
     * Popup result callback: shows the value on the tab, closes that tab's popup and displays the
     * value as a message, without changing either filter id.
     */
    @Override
    public void onFinish(FilterTab tab, String value) {
        tab.setText(value);
        map_pop.get(tab).dismiss();
        showMsg(value);
    }

    @Override
    public void onSelectedMenu(FilterTab menu, boolean selected) {
        // Selecting a tab drops its popup down below the tab; deselecting the tab closes it.
        if (selected) {
            map_pop.get(menu).showAsDropDown(menu);
        } else {
            map_pop.get(menu).dismiss();
        }
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
