/*
 * Shows the signed-in user's messages in a list with pull-to-refresh and page-by-page loading.
 * initViews builds the list and its adapter, initEvents attaches them, and loadDatas starts the
 * first request for page 1. Each request sends the saved token with the current page and page
 * size. The isRefresh flag set by onRefresh or onLoadMore decides whether a reply replaces or
 * extends the list and which loading indicator is closed. totalPage from the last good reply
 * limits how far onLoadMore can go.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.brivotra.xrecyclerview.rcvadapter.OnItemClickListener;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.MessageDataAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.MessageListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseAppCompatActivity implements OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.xrcv_data)
    public XRecyclerView mXrcv_data;
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    private MessageDataAdapter mAdapter;
    private List<MessageListBean.DataBean.ListBean> mDatas;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; the response callbacks
     * read it, so it must be set before getList() runs.
     */
    private boolean isRefresh = true;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * One-based page to fetch; raised before a load-more request and stepped back when that
     * request fails.
     */
    private int page = 1;
    /**
     * Stays 0 until the first good reply, so a load-more before then only shows the no-more
     * footer.
     */
    private int totalPage = 0;

    @Override
    protected int contentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(getString(R.string.mine_top_item4));
        mDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrcv_data.setLayoutManager(layoutManager);
        mXrcv_data.setPullRefreshEnabled(true);
        mXrcv_data.setLoadingMoreEnabled(true);

        // The adapter takes the empty-view layout as well as the row layout, so a placeholder row
        // can be drawn differently.
        mAdapter = new MessageDataAdapter(this, mDatas, R.layout.empty_view, R.layout.item_message_list);
    }

    @Override
    protected void initEvents() {
        mXrcv_data.setAdapter(mAdapter);
        mXrcv_data.setLoadingListener(this);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void loadDatas(Intent intent) {
        getList();
    }

    private void getList() {
        showProgressDialog();
        // Page and limit go out as strings; for example page 2 with limit 10 is sent as "2" and
        // "10".
        HttpUitls.onGetByToken("user_message", SharePrefsUtil.getInstance().getString("token")
                , RequestFactory.getInstance().user_message(page + "", limit + ""), new OnResponeListener<MessageListBean>() {
                    @Override
                    public void onSuccess(MessageListBean bean) {
                        Logger.d("user_message==>>", JsonUtil.getJsonFromObj(bean));
                        // Code 0 means success; any other code shows the server message, and a
                        // load-more also gives back its page step so the same page is asked for
                        // next time.
                        if (bean.code == 0) {
                            totalPage = bean.totalPage;
                            if (bean.data.list != null && bean.data.list.size() > 0) {
                                mXrcv_data.setLoadingMoreEnabled(true);
                                // A refresh swaps in the reply's rows and drops the old ones; a
                                // load-more appends, so 10 rows plus a full page of 10 gives 20.
                                if (isRefresh) {
                                    mDatas.clear();
                                    mDatas = bean.data.list;
                                } else {
                                    mDatas.addAll(bean.data.list);
                                }

                            } else if (isRefresh) {
                                // a single item with layout_type -1 shows the empty view
                                mDatas.clear();
                                MessageListBean.DataBean.ListBean list = new MessageListBean.DataBean.ListBean();
                                list.layout_type = -1;
                                mDatas.add(list);
                                // Load-more is switched off so the placeholder row cannot start
                                // another fetch.
                                mXrcv_data.setLoadingMoreEnabled(false);
                            }

                            // Runs on every successful reply, including an empty load-more page,
                            // which leaves the rows as they were.
                            mAdapter.setDatas(mDatas);
                        } else {
                            showMsg(bean.msg);
                            if (!isRefresh) page--;
                        }
                        // Exactly one indicator is closed, matching the kind of load that started
                        // this request.
                        if (isRefresh) {
                            mXrcv_data.refreshComplete();
                        } else {
                            mXrcv_data.loadMoreComplete();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        dismissProgressDialog();
                        Logger.d("user_message==>>", message);
                        // A failure keeps the current list, steps a load-more page back and closes
                        // the loading indicator.
                        if (isRefresh) {
                            mXrcv_data.refreshComplete();
                        } else {
                            page--;
                            mXrcv_data.loadMoreComplete();
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        // Going back to page 1 makes the reply replace the list.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // With totalPage 3, page 3 stops here and shows the no-more footer, while page 2 becomes 3
        // and is fetched.
        if (page >= totalPage) {
            mXrcv_data.setNoMore(true, true, "没有更多数据了");
        } else {
            page++;
            getList();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The view binding routes back-button taps here; finishing closes the screen.
     */
    @OnClick({R.id.fl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {


    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position) {
        return false;
    }
}
