/*
 * Runs the welcome screen. initViews builds a WelcomeViewPager on the support fragment manager,
 * adds it into mLl_welcome and registers this activity as its start listener. The pager's call to
 * start() then opens IndexActivity.
 */
package com.telladex.cultureapp.activity;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.viewpage.WelcomeViewPager;

public class WelcomeActivity extends BaseAppCompatActivity implements WelcomeViewPager.StartListener {
    private FragmentManager fm;
    /**
     * Read once when the activity object is constructed; false when the key has never been stored.
     */
    private boolean isLogin=SharePrefsUtil.getInstance().getBoolean("is_login",false);
    @BindView(R.id.ll_welcome)
    LinearLayout mLl_welcome;

    @Override
    protected void initViews() {
        fm = getSupportFragmentManager();
        //创建自定义的ViewPager
        WelcomeViewPager welcomeViewPager = new WelcomeViewPager(this, fm);
        // mLl_welcome must already be bound at this point, or addView throws NullPointerException.
        mLl_welcome.addView(welcomeViewPager);
        //为自定义的ViewPager设置监听器
        welcomeViewPager.setStartListener(this);
    }
    @Override
    public void start() {
        startActivity(IndexActivity.class,true);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_welcome;
    }

}
