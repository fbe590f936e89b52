/*
 * Shows news in tabs whose names and pages come from the server. contentView supplies the layout,
 * initViews sets the fixed header text, and loadDatas sends one GET for "news_category" behind a
 * progress dialog. If the reply has code 0, the category list becomes a titles array and a
 * fragment list in the same order. Both go to one NewsVpAdapter, which is shared by the ViewPager
 * and the SlidingTabLayout. Any other code shows the server's msg, and a network failure is only
 * logged; both callback paths dismiss the dialog.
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
import com.telladex.cultureapp.entity.NewsypeBean;
import com.telladex.cultureapp.fragment.NewsFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class NewsActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener{


    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.stb_news)
    SlidingTabLayout mStb_news;
    @BindView(R.id.vp_news)
    ViewPager mVp_news;
    private NewsVpAdapter mAdapter;
    /**
     * Filled from the same category list in the same order, so entry i here labels the fragment at
     * index i of fragments; the adapter and tab strip depend on that pairing.
     */
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int contentView() {
        return R.layout.activity_news;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(R.string.activity_top_news);
    }

    @Override
    protected void loadDatas(Intent intent) {
        getTypeList();
    }


    /**
     * 初始化tab
     */
    private void getTypeList(){
        // Every exit of the callback below must keep its dismissProgressDialog call, or the dialog
        // stays on screen.
        showProgressDialog();
        HttpUitls.onGet("news_category", new OnResponeListener<NewsypeBean>() {
            @Override
            public void onSuccess(NewsypeBean newsypeBean) {
                Logger.d("news_category==>>", JsonUtil.getJsonFromObj(newsypeBean));
                // Only code 0 counts as success; any other value shows msg and leaves the pager
                // without an adapter.
                if(newsypeBean.code == 0){
                    // The titles must exist before the adapter and the tab strip are built,
                    // because both take the array.
                    initTitles(newsypeBean.data);
                    initFragments(newsypeBean.data);
                    mAdapter = new NewsVpAdapter(getSupportFragmentManager(), fragments, titles);
                    mVp_news.setAdapter(mAdapter);
                    mStb_news.setViewPager(mVp_news, titles);
                    // Keeps every category page alive instead of only the neighbours; with 5
                    // categories, all 5 fragments are retained.
                    mVp_news.setOffscreenPageLimit(titles.length);
                }else{
                    showMsg(newsypeBean.msg);
                }
                dismissProgressDialog();
            }
            @Override
            public void onFailed(String e) {
                Logger.d("news_category==>>", e);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sizes the array to the list, so an empty list gives a zero-length array and no tabs.
     */
    private void initTitles(NewsypeBean.DataBean data){
        titles = new String[data.list.size()];
        for (int i = 0; i < data.list.size(); i++) {
            titles[i] = data.list.get(i).categoryName;
        }
    }

    /**
     * Appends one NewsFragment per category, keyed by its newsCategoryId, in list order; the size
     * check only skips the loop when the list is empty.
     */
    private void initFragments(NewsypeBean.DataBean data){
        if(data.list.size()>0){
            for (int i = 0; i < data.list.size(); i++) {
                fragments.add(NewsFragment.getInstance(data.list.get(i).newsCategoryId));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is ignored; every page shows the same fixed news title.
        mTv_top_title.setText(R.string.activity_top_news);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick(R.id.fl_back)
    public void onClick(View view) {
        // The back frame is the only view bound to this handler, so one case is enough.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
