/*
 * Lays out one tab per comma-separated label read from the filterTabTexts attribute, with each tab
 * taking an equal share of the width. The tabs are kept in mTabs in the order they were added.
 * Every click goes to onTabClick, which toggles the tapped tab and first clears any other selected
 * tab, reporting each change to the single listener when one is set.
 */
package com.telladex.filterbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telladex.cultureapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of FilterTabs, one per label of the layout attribute filterTabTexts ("区域,类型,排序").
 * Tapping a tab selects it and tells the listener (tab, true); tapping it again, or tapping
 * another tab, deselects it and tells the listener (tab, false). At most one tab is selected.
 */
public class FilterBar extends LinearLayout {
    private final List<FilterTab> mTabs = new ArrayList<>();
    private SelectedMenuListener mListener;

    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterBar);
        String texts = a.getString(R.styleable.FilterBar_filterTabTexts);
        // The TypedArray is recycled as soon as the string is read; nothing else is taken from it.
        a.recycle();
        // With no attribute the bar stays empty. split keeps inner empty pieces, so "a,,b" gives a
        // middle tab with an empty label.
        if (texts != null) {
            for (String text : texts.split(",")) {
                addTab(text.trim());
            }
        }
    }

    private void addTab(String text) {
        final FilterTab tab = new FilterTab(getContext());
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(tab);
            }
        });
        // Width 0 with weight 1 splits the bar's width equally among the tabs, whatever their text
        // length.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    private void onTabClick(FilterTab tab) {
        // A second tap on the selected tab only deselects it; no other tab changes.
        if (tab.isSelected()) {
            tab.setSelected(false);
            if (mListener != null) {
                mListener.onSelectedMenu(tab, false);
            }
            return;
        }
        // Any other selected tab is reported false before the new tab is reported true, so the
        // listener sees the close before the open.
        for (FilterTab other : mTabs) {
            if (other != tab && other.isSelected()) {
                other.setSelected(false);
                if (mListener != null) {
                    mListener.onSelectedMenu(other, false);
                }
            }
        }
        tab.setSelected(true);
        if (mListener != null) {
            mListener.onSelectedMenu(tab, true);
        }
    }

    public List<FilterTab> getTabs() {
        return mTabs;
    }

    public void setSelectedMenuListener(SelectedMenuListener listener) {
        mListener = listener;
    }

    public interface SelectedMenuListener {
        void onSelectedMenu(FilterTab tab, boolean selected);
    }
}
