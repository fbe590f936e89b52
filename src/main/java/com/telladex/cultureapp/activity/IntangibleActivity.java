/*
 * Shows intangible-heritage categories as swipeable tabs. loadDatas fetches the categories. On
 * success titles and fragments are built in matching order: one ProjectFragment per category, then
 * publication, summary and contact pages. The right-hand filter controls appear only on the
 * publication page. Picking an entry in its popup stores the name and id and posts them on the
 * default EventBus. categoryName is shared between the popup callback and changeState, which
 * restores the label on return to that page.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.NewsVpAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.LegacyTypeBean;
import com.telladex.cultureapp.filter.intangible.IntangiblePopWindow;
import com.telladex.cultureapp.filter.intangible.PublicationPopWindow;
import com.telladex.cultureapp.fragment.ContactUsFragment;
import com.telladex.cultureapp.fragment.ProjectFragment;
import com.telladex.cultureapp.fragment.PublicationFragment;
import com.telladex.cultureapp.fragment.SummaryFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntangibleActivity extends BaseAppCompatActivity
        implements ViewPager.OnPageChangeListener
        , IntangiblePopWindow.OnFinishListener
        , PublicationPopWindow.OnFinishListener {

    /**
     * 项目标识
     **/
    public static final int PROJECT_FLAG = 1;
    /**
     * 研究成果及多媒体出版物标识
     **/
    public static final int GAIN_FLAG = 2;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;

    @BindView(R.id.iv_right)
    ImageView mIv_right;

    @BindView(R.id.tv_pic)
    TextView mTv_right;

    @BindView(R.id.stb_intangible)
    SlidingTabLayout mStb_intangible;

    @BindView(R.id.vp_intangible)
    ViewPager mVp_intangible;

    @BindView(R.id.rl_right)
    RelativeLayout mRl_right;

    private PublicationPopWindow mPop_public;

    private String[] titles;

    private NewsVpAdapter mAdapter;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Updated by onPageSelected to the page last selected.
     */
    private int position = 0;


    @Override
    protected void initViews() {
        setStatusBar(Color.WHITE);
        mTv_top_title.setText(R.string.home_item5_title);
        mIv_right.setImageResource(R.drawable.icon_right_xx);
        mTv_right.setText("全部");
        // Hidden at start; changeState shows it only while the publication page is selected.
        mRl_right.setVisibility(View.GONE);
        // Created once and reused for every click. Its choice comes back through onFinish.
        mPop_public = new PublicationPopWindow(IntangibleActivity.this, GAIN_FLAG);
        mPop_public.setOnFinishListener(this);
    }

    @Override
    protected void loadDatas(Intent intent) {
        getlegacyType();
    }

    /**
     * 获取非物质文化遗产分类数据
     */
    private void getlegacyType() {
        // Dismissed in both success branches and on failure, so the dialog never stays up after a
        // reply.
        showProgressDialog();
        HttpUitls.onGet("legacy_category", new OnResponeListener<LegacyTypeBean>() {
            @Override
            public void onSuccess(LegacyTypeBean bean) {
                Logger.d("legacy_category==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    // Titles are built before fragments. Both lists follow category order and then
                    // the same three fixed pages, so tab i labels fragment i.
                    initTitles(bean.data);
                    initFragments(bean.data);
                    // 初始化FragmentPagerAdapter的对象
                    mAdapter = new NewsVpAdapter(getSupportFragmentManager(), fragments, titles);
                    // 给ViewPager设置适配器
                    mVp_intangible.setAdapter(mAdapter);
                    // 将ViewPager和TabLayout绑定在一起
                    mStb_intangible.setViewPager(mVp_intangible, titles);
                    // The offscreen limit equals the page count, so every category page and the
                    // three fixed pages stay alive.
                    mVp_intangible.setOffscreenPageLimit(titles.length);
                    mVp_intangible.addOnPageChangeListener(IntangibleActivity.this);
                } else {
                    showMsg(bean.msg);

                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
            }
        });
    }

    private void initTitles(LegacyTypeBean.DataBean data) {
        // Three slots are reserved after the categories; for example, 4 categories give 7
        // titles, with fixed names at indices 4, 5 and 6 (no categories give the three alone).
        titles = new String[data.list.size() + 3];
        for (int i = 0; i < data.list.size(); i++) {
            titles[i] = data.list.get(i).categoryName;
        }
        titles[titles.length - 3] = "研究成果及多媒体出版物";
        titles[titles.length - 2] = "非遗概述";
        titles[titles.length - 1] = "联系我们";
    }

    private void initFragments(LegacyTypeBean.DataBean data) {
        // With an empty category list only the three fixed fragments are added, matching the three
        // titles initTitles reserves.
        if (data.list.size() > 0) {
            for (int i = 0; i < data.list.size(); i++) {
                fragments.add(ProjectFragment.getInstance(data.list.get(i).legacyCategoryId));
            }
        }
        fragments.add(PublicationFragment.getInstance());
        fragments.add(SummaryFragment.getInstance());
        fragments.add(ContactUsFragment.getInstance());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        changeState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 切换状态
     *
     * @param posi
     */
    private void changeState(int posi) {
        // The filter controls are shown only on the publication page, the third from the end
        // (index titles.length - 3, after the categories); the label is restored from
        // categoryName, so a previous choice survives swiping away and back.
        switch (titles.length - posi) {
            case 3:
                mRl_right.setVisibility(View.VISIBLE);
                mIv_right.setVisibility(View.VISIBLE);
                mTv_right.setVisibility(View.VISIBLE);
                mTv_right.setText(categoryName);
                break;
            default:
                mRl_right.setVisibility(View.GONE);
                mIv_right.setVisibility(View.GONE);
                mTv_right.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_intangible;
    }

    @OnClick({R.id.fl_back, R.id.rl_right, R.id.tv_pic})
    public void onClick(View view) {
        // Clicks on the right layout or its label both open the popup below the view that was
        // clicked.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_right:
            case R.id.tv_pic:
                // 点击展开弹窗
                mPop_public.showAsDropDown(view);
                break;
        }
    }

    /**
     * Starts as "0" with the label "全部", the same label initViews puts on the filter text.
     */
    private String researchCategoryId = "0";
    private String categoryName = "全部";

    @Override
    public void onFinish(int flag, String nameAndId) {
        // nameAndId is split on commas into a name and an id. For "A,5" the name is A and the id
        // is 5. A string without a comma makes the second split throw
        // ArrayIndexOutOfBoundsException, and parts after a second comma are ignored.
        categoryName = nameAndId.split(",")[0];
        researchCategoryId = nameAndId.split(",")[1];
        mTv_right.setText(categoryName);
        // The popup's flag is shifted down by one before it goes into the event.
        EventBusBean<String> event = new EventBusBean(flag - 1, 0, researchCategoryId);
        // Posted to the default bus. A flag of 2 (GAIN_FLAG) gives type 1, action 0 and the chosen
        // id as data.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
