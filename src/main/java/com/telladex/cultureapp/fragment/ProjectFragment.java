/*
 * Shows legacy items for one cid in a three-column grid XRecyclerView, loading pages of 12 from
 * the "legacy" endpoint. getInstance puts the cid in the arguments, and getDatas reads it and
 * starts the first load. onRefresh and onLoadMore adjust page and isRefresh before calling getList
 * again. The async callback reads isRefresh and page when it runs, to choose between replacing and
 * appending mDatas and to roll back page on failure. Tapping an item opens NewsDesActivity, and
 * while the fragment is visible it subscribes to EventBus to show type 0 message events.
 */
package com.telladex.cultureapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.NewsDesActivity;
import com.telladex.cultureapp.adapter.xrcv.ProjectAdapter;
import com.telladex.cultureapp.base.BaseFragment;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.ProjectListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectFragment extends BaseFragment implements OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.xrcv_project)
    public XRecyclerView mXrcv_project;
    private List<ProjectListBean.DataBean.ListBean> mDatas;
    private ProjectAdapter mAdapter;
    private boolean isRefresh = true;
    /**
     * Twelve items per page, sent as the limit with each request alongside page and cid.
     */
    private int limit = 12;
    private int page = 1;
    private int totalPage = 0;
    private String type = "";
    private String cid = "";

    public static ProjectFragment getInstance(String cid) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mDatas = new ArrayList<>();
        // Three columns; MarginDecoration gets the same count of 3 and the small layout padding as
        // its spacing.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mXrcv_project.addItemDecoration(new MarginDecoration(mXrcv_project,
                getResources().getDimensionPixelOffset(R.dimen.layout_padding_small), 3));
        mXrcv_project.setLayoutManager(manager);
        mXrcv_project.setPullRefreshEnabled(true);
        // Load-more starts enabled here; an empty refresh turns it off, and any non-empty page
        // turns it back on.
        mXrcv_project.setLoadingMoreEnabled(true);
        mAdapter = new ProjectAdapter(mContext, mDatas, R.layout.empty_view, R.layout.item_project);
    }

    @Override
    protected void initEvents() {
        mXrcv_project.setAdapter(mAdapter);
        mXrcv_project.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void getDatas(Bundle bun) {
        // The first load happens only here, and only when the bundle carries a non-empty cid;
        // otherwise the list stays empty until it is pulled to refresh.
        if (bun != null) {
            cid = bun.getString("cid");
            if (!TextUtils.isEmpty(cid)) {
                getList();
            }
        }
    }

    private void getList(){
        showProgressDialog();
        // Plain GET without a token; page, limit and cid go into the request built by
        // RequestFactory.legacy.
        HttpUitls.onGet("legacy", RequestFactory.getInstance().legacy("" + page, "" + limit, cid),
                new OnResponeListener<ProjectListBean>() {
            @Override
            public void onSuccess(ProjectListBean bean) {
                Logger.d("legacy==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    totalPage = bean.totalPage;
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        mXrcv_project.setLoadingMoreEnabled(true);
                        if (isRefresh) {
                            mDatas.clear();
                            // mDatas now refers to the response list, so later pages are appended
                            // to it, and setDatas below passes it to the adapter.
                            mDatas = bean.data.list;
                        } else {
                            mDatas.addAll(bean.data.list);
                        }
                    } else if (isRefresh) {
                        // An empty page on refresh replaces everything with one placeholder whose
                        // layout_type is -1, and it stops load-more; on load-more the rows stay.
                        mDatas.clear();
                        ProjectListBean.DataBean.ListBean emptyBean = new ProjectListBean.DataBean.ListBean();
                        emptyBean.layout_type = -1;
                        mDatas.add(emptyBean);
                        mXrcv_project.setLoadingMoreEnabled(false);
                    }
                    mAdapter.setDatas(mDatas);
                } else {
                    showMsg(bean.msg);
                    // On an error code during load-more, page is stepped back so the failed page
                    // is requested again next time.
                    if (!isRefresh) page--;
                }
                if (isRefresh) {
                    mXrcv_project.refreshComplete();
                } else {
                    mXrcv_project.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                // A failure shows the message text and skips setDatas, so the rows already shown
                // stay.
                showMsg(msg);
                if (isRefresh) {
                    mXrcv_project.refreshComplete();
                } else {
                    page--;
                    mXrcv_project.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, int position) {
        Bundle bundle = new Bundle();
        // Each row hands its legacyId, title and a detail URL to NewsDesActivity; for legacyId 42
        // the URL ends in /legacy/detail/42.
        bundle.putString("news_id", mDatas.get(position).legacyId);
        bundle.putString("news_top_title", mDatas.get(position).title);
        bundle.putString("news_href", "http://culture.example/legacy/detail/" + mDatas.get(position).legacyId);
        startActivity(NewsDesActivity.class, false, bundle);
    }

    @Override
    public boolean onItemLongClick(ViewGroup viewGroup, View view, int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Refresh calls getList directly, so it reloads even when cid is empty, a case getDatas
        // would skip.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Example: with totalPage 2, the first load-more raises page to 2 and fetches it, and the
        // next one shows the no-more footer.
        if (page >= totalPage) {
            mXrcv_project.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            getList();
        }
    }

    /**
     * 当前页面可见时订阅事件
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Checked first because EventBus throws if the same subscriber registers twice, which
        // repeated visibility changes would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件接收
     */
    @Subscribe
    public void messageEventBus(EventBusBean<String> eventBusBean) {
        // Only type 0 events are acted on, showing their text payload as a message; other types
        // are ignored.
        if(eventBusBean.type == 0){
            showMsg(eventBusBean.t);
        }
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_project;
    }
}
