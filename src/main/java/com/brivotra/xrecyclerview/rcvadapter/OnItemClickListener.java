package com.brivotra.xrecyclerview.rcvadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row clicks of a BaseRcvAdapter. position is the row's index in the adapter's list, plus one for
 * each header view added to the XRecyclerView.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);

    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
