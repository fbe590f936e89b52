/*
 * Shows one swipeable tab for each art category. A single request fetches the category list; each
 * category then gets a tab title and a MoreArtFragment built from its id, both in list order. The
 * titles and fragments go to one pager adapter, and the tab strip is tied to that pager.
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
import com.telladex.cultureapp.entity.CulturalTypeBean;
import com.telladex.cultureapp.fragment.MoreArtFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MoreArtActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.stb_art)
    SlidingTabLayout mStb_art;
    @BindView(R.id.vp_art)
    ViewPager mVp_art;

    private NewsVpAdapter mAdapter;
    /**
     * Tab labels; index i labels fragment i.
     */
    private String[] titles;
    /**
     * Pages in category order, added when a category reply succeeds.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int contentView() {
        return R.layout.activity_more_act;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(R.string.more_act_top_title);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadDatas(Intent intent) {
        getTypeList();
    }

    private void getTypeList() {
        showProgressDialog();
        HttpUitls.onGet("cultural_category", new OnResponeListener<CulturalTypeBean>() {
            @Override
            public void onSuccess(CulturalTypeBean bean) {
                Logger.d("cultural_category==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    initTitles(bean.data);
                    initFragments(bean.data);
                    // Both lists must be built before the adapter; they share an index, so title i
                    // labels the page for category i.
                    mAdapter = new NewsVpAdapter(getSupportFragmentManager(), fragments, titles);
                    mVp_art.setAdapter(mAdapter);
                    mStb_art.setViewPager(mVp_art, titles);
                    // Keeps every page alive; with 5 categories, all 5 fragments stay loaded while
                    // swiping.
                    mVp_art.setOffscreenPageLimit(titles.length);
                } else {
                    // On a non-zero code the server message is shown and no tabs are built.
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                Logger.d("cultural_category==>>", message);
                // A failure is only logged and leaves the screen without tabs.
                dismissProgressDialog();
            }
        });
    }

    private void initTitles(CulturalTypeBean.DataBean data) {
        // An empty list gives no titles and no pages.
        titles = new String[data.list.size()];
        for (int i = 0; i < data.list.size(); i++) {
            // Titles come from categoryName, in list order.
            titles[i] = data.list.get(i).categoryName;
        }
    }

    private void initFragments(CulturalTypeBean.DataBean data) {
        if (data.list.size() > 0) {
            for (int i = 0; i < data.list.size(); i++) {
                // Each page is keyed by its category's museumGoodsCategoryId.
                String id = data.list.get(i).museumGoodsCategoryId;
                MoreArtFragment moreArtFragment = MoreArtFragment.getInstance(id);
                fragments.add(moreArtFragment);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.fl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
        }
    }
}
