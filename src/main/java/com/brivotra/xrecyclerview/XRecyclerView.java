/*
 * Pull-to-refresh and load-more are driven by three flags: isRefreshing, isLoadingData and
 * isNoMore. Touch handling and scroll callbacks set them, and the public completion methods clear
 * them. After onRefresh, the caller must call refreshComplete. After onLoadMore, it must call
 * loadMoreComplete or setNoMore. Until then the flag stays set and no further call of that kind is
 * made. Grid full-span rows are set both in setLayoutManager and when the wrapper attaches, so
 * either may come first.
 */
package com.brivotra.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped:
 * adapter position 0 is the refresh header (0 high until pulled), then the added header views,
 * then the data rows, then the load-more footer (only while load-more is enabled).
 * <p>
 * Pulling down at the top past the header's height and releasing calls onRefresh. Reaching the
 * footer by a scroll (a drag, a fling, scrollBy or smoothScrollToPosition) calls onLoadMore, unless
 * a load is running, a refresh is running, no-more is set or the list is empty.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Negative view types stay apart from the wrapped adapter's own. Added header i gets
     * TYPE_HEADER_BASE + i, so the third header is -19998.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -20000;
    /**
     * The header grows by half the finger's travel: a 100 px drag opens it 50 px.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> mHeaderViews = new ArrayList<>();
    private TextView mRefreshHeader;
    private TextView mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing = false;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private String mNoMoreText = "";
    private boolean showNoMoreText = true;
    /**
     * 50 dp: the pull needed to start a refresh, and the height the header holds while refreshing.
     */
    private int mRefreshHeight;
    private int mHeaderHeight = 0;
    /**
     * -1 means no gesture is being tracked; it is reset on up and cancel.
     */
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = dp(50);
        mRefreshHeader = makeStateView();
        // Zero height keeps the header invisible until pulled.
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFootView = makeStateView();
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        // Sets the footer text before the first bind.
        updateFooter();
    }

    private TextView makeStateView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // Same value: skips the notify.
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        // Clears any load in progress, so the next load can start once load-more is enabled again.
        if (!enabled) {
            isLoadingData = false;
        }
        if (mWrapAdapter != null) {
            // A full notify, because the footer row is added or removed, which changes the item
            // count.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Adds a view above the data rows. It counts in the adapter's click positions.
     */
    public void addHeaderView(View view) {
        // With no layout params set, the header gets full width and wraps its content.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends a refresh: the header closes and no-more is cleared, since the list starts again.
     */
    public void refreshComplete() {
        isRefreshing = false;
        setHeaderHeight(0);
        // Also clears isLoadingData and refreshes the footer text.
        setNoMore(false, true, "");
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    /**
     * @param noMore   true stops further load-more calls until the next refresh
     * @param showText whether the footer shows footText while no-more is set
     * @param footText the footer text for the no-more state
     */
    public void setNoMore(boolean noMore, boolean showText, String footText) {
        isLoadingData = false;
        isNoMore = noMore;
        showNoMoreText = showText;
        mNoMoreText = footText;
        updateFooter();
    }

    private void updateFooter() {
        // Loading text takes priority over the no-more text, which takes priority over the idle
        // prompt.
        if (isLoadingData) {
            mFootView.setText("正在加载...");
        } else if (isNoMore) {
            // With showText false, the footer stays in place but shows nothing.
            mFootView.setText(showNoMoreText ? mNoMoreText : "");
        } else {
            mFootView.setText("上拉加载更多");
        }
    }

    private void setHeaderHeight(int height) {
        // Clamps at 0, since upward drags add negative amounts.
        mHeaderHeight = Math.max(0, height);
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = mHeaderHeight;
        mRefreshHeader.setLayoutParams(lp);
        if (isRefreshing) {
            mRefreshHeader.setText("正在刷新...");
        } else {
            // The text switches to the release prompt once the pull reaches mRefreshHeight.
            mRefreshHeader.setText(mHeaderHeight >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    private boolean isOnTop() {
        // True only while position 0 is attached and not scrolled above the list's top.
        return mRefreshHeader.getParent() != null && mRefreshHeader.getTop() >= 0;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call wraps a new adapter and registers another observer on the adapter passed in.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(new DataObserver());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Does nothing until an adapter is set; WrapAdapter.onAttachedToRecyclerView then applies
        // the spans.
        setFullSpans();
    }

    /**
     * In a grid, the header, the added headers and the footer take a whole row.
     */
    private void setFullSpans() {
        if (mWrapAdapter == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager manager = (GridLayoutManager) getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 spans, data rows take 1 span and every other row takes all 3.
                return mWrapAdapter.isData(position) ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no DOWN has been seen since the last up, the first event seeds the reference, so
        // deltaY starts at 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement since the previous event, measured on screen; the reference moves with
                // each event.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Opens only at the top. Once the header is open, upward moves are allowed too, so
                // the user can push it closed.
                if (canPull() && isOnTop() && (deltaY > 0 || mHeaderHeight > 0)) {
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / DRAG_RATE));
                    // Consumes the move while the header is open so the list does not scroll too;
                    // at 0 the event falls through to normal scrolling.
                    if (mHeaderHeight > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (canPull() && mHeaderHeight > 0) {
                    // Released past the threshold: the header holds at mRefreshHeight and
                    // onRefresh runs. canPull has already ensured the listener is set.
                    if (mHeaderHeight >= mRefreshHeight) {
                        isRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mLoadingListener.onRefresh();
                    } else {
                        // A short pull collapses without refreshing.
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Events not consumed above go to RecyclerView's own scrolling.
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        return pullRefreshEnabled && mLoadingListener != null && !isRefreshing;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks again when scrolling stops, covering an end reached at the close of a drag or
        // fling.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A layout alone reports (0, 0); only a real scroll towards the end loads more.
        if (dy > 0 || dx > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        // Counts only the wrapped adapter, so a list with headers but no rows never loads more.
        if (mLoadingListener == null || mWrapAdapter == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || isRefreshing || mWrapAdapter.adapter.getItemCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked;
        // other layouts never load more. With 2 headers and 10 rows, the count is 1 + 2 + 10 + 1 =
        // 14, so loading starts when position 13, the footer, shows.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= mWrapAdapter.getItemCount() - 1) {
            // Sets the flag before calling the listener, so further scroll events while it runs do
            // not call again.
            isLoadingData = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class StateViewHolder extends RecyclerView.ViewHolder {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter adapter;

        WrapAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The refresh header plus the added header views.
         */
        int dataStart() {
            return 1 + mHeaderViews.size();
        }

        boolean isData(int position) {
            return position >= dataStart() && position < dataStart() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Adds one for the footer only while load-more is enabled, so the footer position
            // disappears when it is off.
            return dataStart() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < dataStart()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isData(position)) {
                // Data rows keep the wrapped adapter's own types, at positions shifted by
                // dataStart.
                return adapter.getItemViewType(position - dataStart());
            }
            return TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new StateViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new StateViewHolder(mFootView);
            }
            // Maps a header type back to its index in mHeaderViews.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                return new StateViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer holders wrap views built here, so only data rows are bound.
            if (isData(position)) {
                adapter.onBindViewHolder(holder, position - dataStart());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Covers a grid layout manager set before the adapter.
            setFullSpans();
        }
    }

    /**
     * Passes the wrapped adapter's changes on (BaseRcvAdapter.setDatas notifies a full change).
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // Only a whole-set change is forwarded; the wrapper then rebinds every position.
            mWrapAdapter.notifyDataSetChanged();
        }
    }
}
