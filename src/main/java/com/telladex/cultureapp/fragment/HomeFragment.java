/*
 * Shows the home screen: a pull-to-refresh, paged list of activities below a header holding a
 * banner carousel and ten shortcut entries. initViews creates the list, the adapter and the
 * header. initEvents then attaches that adapter and the listeners, so it depends on initViews
 * having run. loadDatas fetches a list page and the banner together. onRefresh and onLoadMore set
 * page and isRefresh, which the getList callback reads to decide whether to replace or extend
 * mDatas, and which indicator to stop. Header shortcuts either open an activity or post an event
 * to the default EventBus.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.activity.ArtAppreciateActivity;
import com.telladex.cultureapp.activity.CommunityActivity;
import com.telladex.cultureapp.activity.ExhibitionActivity;
import com.telladex.cultureapp.activity.IntangibleActivity;
import com.telladex.cultureapp.activity.MoreArtActivity;
import com.telladex.cultureapp.activity.NewsActivity;
import com.telladex.cultureapp.activity.VolunteerActivity;
import com.telladex.cultureapp.adapter.xrcv.HomeDataAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.ActivityListBean;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.HomeBannertBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.imgloader.GlideImageLoader;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener, OnItemClickListener {
    @BindView(R.id.fl_back)
    public FrameLayout mFl_back;
    @BindView(R.id.tv_top_title)
    public TextView mTv_top_title;
    @BindView(R.id.iv_right)
    public ImageView mIv_right;
    @BindView(R.id.xrcv_home)
    public XRecyclerView mXrcv_home;

    //刷新 or 加载
    private boolean isRefresh = true;
    //每次加载多少条数据
    private int limit = 10;
    /**
     * One-based number of the page being requested; onRefresh resets it to 1 and onLoadMore moves
     * it forward.
     */
    private int page = 1;
    /**
     * Page count from the last successful list response. It stays 0 until one arrives, so an early
     * load-more hits the no-more branch.
     */
    private int totalPage = 0;

    /**
     * Filter values sent with every list request; nothing in this class assigns them, so each goes
     * out as "0".
     */
    private int unitId;
    private int areaId;
    private int categoryId;
    private int sort;
    private HomeDataAdapter mAdapter;
    /**
     * On refresh this is replaced by the response's own list object, and later load-more pages are
     * appended to it.
     */
    private List<ActivityListBean.DataBean.ListBean> mDatas;
    private List<HomeBannertBean.DataBean.ListBean> mDatas_banner;

    /**
     * Parallel lists: index i of images and of titles come from the same banner entry.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    Banner mBanner;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_home;
    }

    /**
     * Load-more stays off until a non-empty page arrives. The header is added through
     * addHeaderView, which shifts list positions by one; see onItemClick.
     */
    @Override
    protected void initViews(View rootView) {
        mDatas = new ArrayList<>();
        mDatas_banner = new ArrayList<>();
        images = new ArrayList<>();
        titles = new ArrayList<>();
        mTv_top_title.setText(getString(R.string.home_top_title));
        mFl_back.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_home.setLayoutManager(linearLayoutManager);
        mXrcv_home.setPullRefreshEnabled(true);
        mXrcv_home.setLoadingMoreEnabled(false);
        mXrcv_home.setFocusable(false);
        mXrcv_home.setFocusableInTouchMode(false);
        mAdapter = new HomeDataAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_home_list);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_header_home, null);
        mXrcv_home.addHeaderView(view);
        initHeaerView(view);
    }

    /**
     * All ten shortcut views share one listener, onClick, which tells them apart by view id.
     */
    private void initHeaerView(View view) {
        mBanner = view.findViewById(R.id.banner);

        view.findViewById(R.id.ll_header_item1).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item2).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item3).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item4).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item5).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item6).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item7).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item8).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item9).setOnClickListener(this);
        view.findViewById(R.id.ll_header_item10).setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        mXrcv_home.setAdapter(mAdapter);
        mXrcv_home.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Refresh and load-more both re-fetch the banner along with the list.
     */
    @Override
    protected void loadDatas() {
        getList();
        getBanner();
    }

    /**
     * Requests the current page with the size in limit; the callback's handling depends on
     * isRefresh.
     */
    private void getList() {
        showProgressDialog();
        HttpUitls.onGet("activity", RequestFactory.getInstance().activity(page + "", limit + "", unitId + "", areaId + "", categoryId + "", sort + ""), new OnResponeListener<ActivityListBean>() {
            @Override
            public void onSuccess(ActivityListBean data) {
                Logger.d("activity==>>", JsonUtil.getJsonFromObj(data));
                // A code of 0 marks success; any other code shows the server message instead.
                if (data.code == 0) {
                    totalPage = data.totalPage;
                    // A non-empty page turns load-more on. A refresh replaces the rows, while
                    // load-more appends them.
                    if (data.data.list != null && data.data.list.size() > 0) {
                        mXrcv_home.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            mDatas = data.data.list;
                        } else {
                            mDatas.addAll(data.data.list);
                        }
                    } else if (isRefresh) {
                        // An empty page on refresh clears the list, shows one placeholder item
                        // with layout_type -1, and turns load-more off. On load-more the loaded
                        // rows stay.
                        mDatas.clear();
                        ActivityListBean.DataBean.ListBean bean = new ActivityListBean.DataBean.ListBean();
                        bean.layout_type = -1;
                        mDatas.add(bean);
                        mXrcv_home.setLoadingMoreEnabled(false);
                    }
                    // The adapter gets the current list after every successful response, since a
                    // refresh may have changed which object mDatas refers to.
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(data.msg);
                    // A rejected load-more steps page back, so the next attempt requests the same
                    // page again.
                    if (!isRefresh) page--;
                }
                // Stops whichever indicator started this request: refresh for pull-down, load-more
                // otherwise.
                if (isRefresh) {
                    mXrcv_home.refreshComplete();
                } else {
                    mXrcv_home.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgressDialog();
                Logger.d("activity==>>", errorMsg);
                // On failure the list keeps its current content and the indicator is stopped; a
                // failed load-more steps page back, so the next one asks for the same page.
                if (isRefresh) {
                    mXrcv_home.refreshComplete();
                } else {
                    page--;
                    mXrcv_home.loadMoreComplete();
                }
            }
        });
    }

    /**
     * On success, rebuilds images and titles from the response and reconfigures and restarts the
     * banner. A failure is ignored and leaves the current banner as it was.
     */
    private void getBanner() {
        HttpUitls.onGet("homeBanner", new OnResponeListener<HomeBannertBean>() {
            @Override
            public void onSuccess(HomeBannertBean data) {
                Logger.d("homeBanner==>>", JsonUtil.getJsonFromObj(data));
                if (data.code == 0) {
                    mDatas_banner = data.data.list;
                    images.clear();
                    titles.clear();
                    for (HomeBannertBean.DataBean.ListBean bean : mDatas_banner) {
                        images.add(bean.carouselUrl);
                        titles.add(bean.title);
                    }
                    // The loader and the data are set before start(), which the library needs to
                    // be called last.
                    mBanner.setImageLoader(new GlideImageLoader());
//设置图片加载地址
                    mBanner.setImages(images);
//设置轮播样式
                    mBanner.setBannerStyle(1);

//设置指示器位置（当banner模式中有指示器时）
                    mBanner.setIndicatorGravity(5);
//设置标题集合（当banner样式有显示title时）
                    mBanner.setBannerTitles(titles);
//设置轮播时间
                    mBanner.setDelayTime(3000);
                    //banner设置方法全部调用完毕时最后调用
                    mBanner.start();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    /**
     * Bound to the rl_right view through HomeFragment_ViewBinding; it only shows a notice message.
     */
    @OnClick(R.id.rl_right)
    public void knife(View view) {
        if (view.getId() == R.id.rl_right) {
            showMsg("开发中");
        }
    }

    /**
     * Items 1 to 7 open their activity screens. Items 8 to 10 post an EventBusBean with a fixed
     * code pair and title to the default bus, for whatever subscriber handles it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_header_item1:
                startActivity(CommunityActivity.class, false);
                break;
            case R.id.ll_header_item2:
                startActivity(NewsActivity.class, false);
                break;
            case R.id.ll_header_item3:
                startActivity(VolunteerActivity.class, false);
                break;
            case R.id.ll_header_item4:
                startActivity(ExhibitionActivity.class, false);
                break;
            case R.id.ll_header_item5:
                startActivity(IntangibleActivity.class, false);
                break;
            case R.id.ll_header_item6:
                startActivity(ArtAppreciateActivity.class, false);
                break;
            case R.id.ll_header_item7:
                startActivity(MoreArtActivity.class, false);
                break;
            case R.id.ll_header_item8:
                EventBus.getDefault().post(new EventBusBean<>(2, 20, "文体活动"));
                break;
            case R.id.ll_header_item9:
                EventBus.getDefault().post(new EventBusBean<>(2, 21, "场馆预定"));
                break;
            case R.id.ll_header_item10:
                EventBus.getDefault().post(new EventBusBean<>(2, 22, "个人中心"));
                break;
        }
    }

    /**
     * Resets to page 1; getList then replaces the rows instead of appending.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadDatas();
    }

    /**
     * Example: with totalPage 3, pages 2 and 3 load on successive calls, and the next call shows
     * the no-more footer. page is raised before the request, and getList lowers it again on
     * failure.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (page >= totalPage) {
            mXrcv_home.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            loadDatas();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // position includes the header view
        Bundle bundle = new Bundle();
        // Example: the first list row arrives as position 1 and reads mDatas index 0.
        bundle.putSerializable("activity_item_id", mDatas.get(position - 1).activityId);
        // The detail page address is built from the same activityId passed alongside it.
        bundle.putString("activity_item_des_href", "http://culture-portal.example/activity/detail/" + mDatas.get(position - 1).activityId);
        startActivity(ActvitiyDesActivity.class, false, bundle);
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
