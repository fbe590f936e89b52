/*
 * Shows a person's reservation records in three fixed tabs, each backed by its own fragment, in a
 * ViewPager with a SlidingTabLayout. initViews creates the fragments and attaches the adapter and
 * tab strip. loadDatas can then move to a tab chosen by the caller through the "index" extra.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.NewsVpAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.fragment.PersonalItem1Fragment;
import com.telladex.cultureapp.fragment.PersonalItem2Fragment;
import com.telladex.cultureapp.fragment.PersonalItem4Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-预约记录
 */
public class PersonalRecordActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.stb_nav)
    SlidingTabLayout mStb_nav;
    @BindView(R.id.vp_list)
    ViewPager mVp_list;

    /**
     * Label i names tab i and is also passed to the getInstance of the fragment at that index.
     */
    private String[] titles = {"场馆预定", "活动预定", "讲解预约"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int contentView() {
        return R.layout.activity_personal_record;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(R.string.mine_title2);
        // The add order must follow titles, because the adapter pairs the two lists by index.
        fragments.add(PersonalItem1Fragment.getInstance(titles[0]));
        fragments.add(PersonalItem2Fragment.getInstance(titles[1]));
        fragments.add(PersonalItem4Fragment.getInstance(titles[2]));
        NewsVpAdapter adapter = new NewsVpAdapter(getSupportFragmentManager(),
                fragments, titles);
        mVp_list.setAdapter(adapter);
        mStb_nav.setViewPager(mVp_list,  titles);
    }

    @Override
    protected void loadDatas(Intent intent) {
        if(intent != null && intent.getExtras() != null){
            // A missing key gives -1 and keeps the first tab; index 2 opens the third tab, and
            // ViewPager clamps larger values to the last tab.
            int index = intent.getExtras().getInt("index", -1);
            if( index != -1){
                // setCurrentItem does nothing on a pager that has no adapter yet.
                mVp_list.setCurrentItem(index);
            }
        }
    }


    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
