/*
 * Shows a swipeable welcome sequence of image pages inside a FrameLayout, with a NavView indicator
 * that follows the swipe and a start button that appears on the last page. The constructor
 * inflates the layout, registers itself as the pager's page-change listener and then builds the
 * page list, so the page callbacks always find the views already looked up. Pressing the start
 * button records in private preferences that the first run is over and then hands control to the
 * StartListener. That listener must be set through setStartListener before the button can be
 * pressed.
 */
package com.telladex.cultureapp.viewpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.WelcomeVPAdapter;
import com.telladex.cultureapp.widge.NavView;

import java.util.ArrayList;
import java.util.List;

public class WelcomeViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    private final Context context;
    private FragmentManager fm;
    private List<Integer> mDatas;
    private ViewPager viewPager;
    private NavView navView;
    private Button mBtn_start;

    public WelcomeViewPager(Context context, FragmentManager fm) {
        super(context);
        this.context = context;
        this.fm = fm;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.vp_welcome, this, true);
        viewPager = (ViewPager) findViewById(R.id.vp_welcome);
        navView = (NavView) findViewById(R.id.navview);
        mBtn_start = (Button) findViewById(R.id.btn_start);

        viewPager.addOnPageChangeListener(this);

        // The list is created before loadDatas fills it. Its size later decides both the indicator
        // count and which page counts as the last one.
        mDatas = new ArrayList<>();
        loadDatas();

        mBtn_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written synchronously with commit, so it is saved before start() is
                // called.
                SharedPreferences preferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("isFirstIn", false);
                edit.commit();
                listener.start();
            }
        });
    }

    private void loadDatas() {
        mDatas.add(R.drawable.splash_1);
        mDatas.add(R.drawable.splash_1);
        mDatas.add(R.drawable.splash_1);

        WelcomeVPAdapter adapter = new WelcomeVPAdapter(fm, mDatas);
        viewPager.setAdapter(adapter);

        navView.setCount(mDatas.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navView.getCount() > 0) {
            // On the last page there is no next dot to move toward, so the offset is pinned to 0.
            // With three pages, position 2 always yields address (2, 0).
            if (position == navView.getCount() - 1) {
                navView.setNavAddress(position, 0);
            } else {
                // Elsewhere the fractional offset moves the indicator between two dots. For
                // example, halfway from page 0 to page 1 gives (0, 0.5).
                navView.setNavAddress(position, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The button is only ever made visible here, never hidden. Once the last page has been
        // reached, it stays shown even if the user swipes back.
        if (position == mDatas.size() - 1) {
            mBtn_start.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface StartListener {
        void start();
    }

    private StartListener listener;

    public void setStartListener(StartListener listener) {
        this.listener = listener;
    }

}
