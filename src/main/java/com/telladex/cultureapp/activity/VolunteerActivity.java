/*
 * Shows volunteer content as swipeable tabs: on load it fetches the volunteer categories over
 * HTTP, then builds a fixed news tab followed by one title and one fragment per category, and
 * wires them into a ViewPager and a SlidingTabLayout. The titles and fragments are filled by
 * separate methods but must stay index-aligned, because the pager adapter, the tab strip and
 * onPageSelected all read them by position.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.NewsVpAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.VolunteerTypeBean;
import com.telladex.cultureapp.fragment.ShowVolunteerFragment;
import com.telladex.cultureapp.fragment.VolunteerNewsFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class VolunteerActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Pages in pager order; index 0 is always the news fragment and index i+1 is the fragment for
     * category i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, null until the category request succeeds; onPageSelected reads it by position,
     * which works only once the pager has an adapter built from it.
     */
    private String[] titles;
    private NewsVpAdapter mAdapter;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.stb_volunteer)
    SlidingTabLayout mStb_volunteer;
    @BindView(R.id.vp_volunteer)
    ViewPager mVp_volunteer;

    @Override
    protected int contentView() {
        return R.layout.activity_volunteer;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(R.string.activity_top_news);
    }

    @Override
    protected void loadDatas(Intent intent) {
        getVolunteerType();
    }

    @Override
    protected void initEvents() {

    }

    private void getVolunteerType(){
        // The dialog is dismissed in both onSuccess and onFailed, so every response path closes
        // it.
        showProgressDialog()
                ;
        HttpUitls.onGet("volunteer_category", new OnResponeListener<VolunteerTypeBean>() {
            @Override
            public void onSuccess(VolunteerTypeBean bean) {
                Logger.d("volunteer_category==>>", JsonUtil.getJsonFromObj(bean));
                // Only code 0 builds the pager; any other code leaves the pager without an adapter
                // and shows the server's msg.
                if (bean.code == 0){
                    initTitles(bean.data);
                    initFragments(bean.data);
                    // The adapter is created after both arrays are filled, so it sees matching
                    // page and title counts.
                    mAdapter = new NewsVpAdapter(getSupportFragmentManager(), fragments, titles);
                    mVp_volunteer.setAdapter(mAdapter);
                    mStb_volunteer.setViewPager(mVp_volunteer, titles);
                    mVp_volunteer.addOnPageChangeListener(VolunteerActivity.this);
                    // Keeps every page alive: with three categories, titles has four entries, so
                    // all four fragments stay in memory instead of being destroyed when they go
                    // off screen.
                    mVp_volunteer.setOffscreenPageLimit(titles.length);
                }else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                Logger.d("volunteer_category==>>", message);
                dismissProgressDialog();
            }
        });
    }

    private void initTitles(VolunteerTypeBean.DataBean bean){
        // One extra slot is reserved for the fixed first tab, so a list of three categories gives
        // an array of length four.
        titles = new String[bean.list.size() + 1];
        titles[0] = "新闻资讯";
        for (int i = 0; i < bean.list.size(); i++){
            titles[i + 1] = bean.list.get(i).categoryName;
        }
    }

    private void initFragments(VolunteerTypeBean.DataBean bean){
        // The news page is added first so that it lines up with titles[0]; this appends to the
        // field list, so each call adds more pages.
        fragments.add(VolunteerNewsFragment.getInstance());
        if (bean.list.size()> 0){
            for (int i = 0; i < bean.list.size(); i++){
                // Each category page is keyed by its volunteerCategoryId, in the same order the
                // titles loop uses.
                fragments.add(ShowVolunteerFragment.getInstance(bean.list.get(i).volunteerCategoryId));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The top bar shows the selected tab's label, so the heading changes with each swipe.
        mTv_top_title.setText(titles[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
