// Stand-in for FlycoTabLayout's CommonTabLayout as the app's fork has it (library not served): a row
// of equal-width tabs, each an icon and a title, that switch icon and title colour with the
// selection. setTabData(list) builds each tab in code; setTabData(list, layout) inflates the given
// layout per tab, which must hold an ImageView iv_tab_icon and a TextView tv_tab_title.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telladex.cultureapp.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {
    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final int selectedColor;
    private final int unselectedColor;
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = ContextCompat.getColor(context, R.color.base_color);
        unselectedColor = ContextCompat.getColor(context, R.color.text_66);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        setTabData(tabEntities, 0);
    }

    /** Builds one tab per entity from tabLayoutRes (0: a tab built in code). The first tab starts selected. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, int tabLayoutRes) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        icons.clear();
        titles.clear();
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            View tab;
            if (tabLayoutRes == 0) {
                tab = newTab();
            } else {
                tab = LayoutInflater.from(getContext()).inflate(tabLayoutRes, this, false);
                icons.add((ImageView) tab.findViewById(R.id.iv_tab_icon));
                titles.add((TextView) tab.findViewById(R.id.tv_tab_title));
            }
            titles.get(i).setText(tabEntities.get(i).getTabTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab without telling the listener (the listener hears taps only). */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    /** A tab for the code-built form: the icon left of the title, centred. */
    private View newTab() {
        Context context = getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setPadding(pad, 0, 0, 0);
        tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        icons.add(icon);
        titles.add(title);
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            icons.get(i).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            titles.get(i).setTextColor(selected ? selectedColor : unselectedColor);
        }
    }
}
