package com.telladex.cultureapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: margin between columns and at both sides, and margin below
 * each cell. Cells spanning the whole row (headers, footers, the empty row) get none.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int spanCount;

    /**
     * The RecyclerView is not used; callers pass the one the decoration is added to.
     */
    public MarginDecoration(RecyclerView recyclerView, int margin, int spanCount) {
        this.margin = margin;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        outRect.left = margin - column * margin / spanCount;
        outRect.right = (column + 1) * margin / spanCount;
        outRect.bottom = margin;
    }
}
