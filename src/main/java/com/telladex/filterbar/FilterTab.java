package com.telladex.filterbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of a FilterBar: a label shown in the base colour while the tab is selected.
 */
public class FilterTab extends TextView {

    public FilterTab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#34AD78"), Color.parseColor("#666666")}));
    }

    /**
     * Sets the tab's selected look only; the bar's listener is not told. Callers pass 2 as flag
     * when their popup closes.
     */
    public void setFilterTabSelected(boolean selected, int flag) {
        setSelected(selected);
    }
}
