/*
 * Hosts the admin screen, which has two tabbed fragment pages for venue and activity bookings and
 * a scan button that opens CaptureActivity to read a booking code. The scanned text is split into
 * a one-character type flag and a token. The flag picks which detail endpoint is posted, together
 * with that token and the stored login token. A server code of 0 with useStatus 0 opens the
 * matching order screen, passing the detail bean and the token in a Bundle so that screen can
 * later post the verify request. Every other outcome only shows a message or writes a log line.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.terry.zxing.zxing.android.CaptureActivity;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.vp.NewsVpAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ActivityBookDetailBean;
import com.telladex.cultureapp.entity.AdminBookDetailBean;
import com.telladex.cultureapp.fragment.AdminActivityFragment;
import com.telladex.cultureapp.fragment.AdminStadiumFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.AdminBookDetailReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class AdminActivity extends BaseAppCompatActivity {

    /**
     * Request code passed to startActivityForResult; onActivityResult parses a result only when it
     * carries this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    //扫码结果key值
    private static final String DECODED_CONTENT_KEY = "codedContent";
    @BindView(R.id.stb_nav)
    SlidingTabLayout mStb_nav;
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.rl_right)
    RelativeLayout mRl_right;
    @BindView(R.id.iv_right)
    ImageView mIv_riht;
    @BindView(R.id.rl_other)
    RelativeLayout mRl_other;
    @BindView(R.id.iv_other)
    ImageView mIv_other;
    @BindView(R.id.vp_list)
    ViewPager mVp_list;
    /**
     * Tab titles in the same order as the fragments list: index 0 is the venue page and index 1
     * the activity page, so the two lists must be changed together.
     */
    private String[] titles = new String[]{"场馆预定", "活动预定"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText(getString(R.string.admin_top_title));
        mIv_riht.setImageResource(R.drawable.icon_scan_w);
        mIv_riht.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_pic)).setText("扫码");
        findViewById(R.id.tv_pic).setVisibility(View.VISIBLE);

        // Added in the same order as titles; both lists are handed together to the adapter and the
        // tab strip.
        fragments.add(AdminStadiumFragment.getInstance());
        fragments.add(AdminActivityFragment.getInstance());
        NewsVpAdapter adapter = new NewsVpAdapter(this.getSupportFragmentManager(), fragments, titles);
        mVp_list.setAdapter(adapter);
        // Links the tab strip to the pager, so selecting a tab and paging follow each other.
        mStb_nav.setViewPager(mVp_list, titles);
    }

    @OnClick({R.id.fl_back, R.id.rl_right, R.id.rl_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_right:
                // Opens the scanner; its decoded text comes back in onActivityResult under
                // DECODED_CONTENT_KEY.
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // These defaults stay when data is null, and in that case nothing is posted.
            String decodedContent="";
            String flag="";
            String randomstr="";
            if (data != null) {
                decodedContent = data.getStringExtra(DECODED_CONTENT_KEY);
                // flag is the single character right after the first "flag=", or "" when no
                // character follows one. randomstr is everything after the last "str=". For
                // "…flag=1&str=ab12", flag is "1" and randomstr is "ab12".
                int i = decodedContent.indexOf("flag=");
                flag = i >= 0 && i + 5 < decodedContent.length() ? decodedContent.substring(i + 5, i + 6) : "";
                randomstr = decodedContent.substring(decodedContent.lastIndexOf("str=") + 4, decodedContent.length());
                // Flag 0 routes to the activity check and 1 to the venue check; any other value,
                // including an empty flag, only shows the unknown-type message.
                switch (flag) {
                    case "0":
                        checkActivity(randomstr);
                        break;
                    case "1":
                        checkStadium(randomstr);
                        break;
                    default:
                        showMsg("未知类型");
                        break;
                }
            }
        }
    }

    /**
     * 活动订单认证
     */
    private void checkActivity(final String randomstr) {
        showProgressDialog();
        // Posts the scanned token to the activity detail endpoint, authenticated with the login
        // token stored in shared preferences under the key token.
        HttpUitls.onPostByToken("admin_user_activity_book_detail", SharePrefsUtil.getInstance().getString("token"),
                new AdminBookDetailReq(randomstr),new OnResponeListener<ActivityBookDetailBean>() {
                    @Override
                    public void onSuccess(ActivityBookDetailBean bean) {
                        Logger.d("admin_user_activity_book_detail==>>", JsonUtil.getJsonFromObj(bean));
                        // Only code 0 with useStatus 0 opens AdminActivityOrderActivity. useStatus
                        // 1 shows already used, any other status shows expired, and a nonzero code
                        // shows the server's msg.
                        if (bean.code == 0) {
                            if (bean.data.useStatus == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("admin_detail", bean.data);
                                // AdminActivityOrderActivity reads these two keys back and posts
                                // the same randomstr when the admin confirms.
                                bundle.putString("admin_randomstr", randomstr);
                                startActivity(AdminActivityOrderActivity.class, false, bundle);
                            } else {
                                showMsg(bean.data.useStatus == 1 ? "已使用" : "已过期");
                            }
                        } else {
                            showMsg(bean.msg);
                        }
                        // Dismissed after every success branch; onFailed also dismisses but shows
                        // nothing to the user, so a failed request leaves only a log line.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        Logger.d("admin_user_activity_book_detail==>>", message);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 场馆订单认证
     */
    private void checkStadium(final String randomstr) {
        showProgressDialog();
        // Same flow as checkActivity, but against the venue detail endpoint, with
        // AdminBookDetailBean as the response and AdminStadiumOrderActivity as the next screen.
        HttpUitls.onPostByToken("admin_user_unit_book_detail", SharePrefsUtil.getInstance().getString("token"),
                new AdminBookDetailReq(randomstr), new OnResponeListener<AdminBookDetailBean>() {
                    @Override
                    public void onSuccess(AdminBookDetailBean bean) {
                        Logger.d("admin_user_unit_book_detail==>>", JsonUtil.getJsonFromObj(bean));
                        if (bean.code == 0) {
                            if (bean.data.useStatus == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("admin_detail", bean.data);
                                bundle.putString("admin_randomstr", randomstr);
                                startActivity(AdminStadiumOrderActivity.class, false, bundle);
                            } else {
                                showMsg(bean.data.useStatus == 1 ? "已使用" : "已过期");
                            }
                        } else {
                            showMsg(bean.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        Logger.d("admin_user_unit_book_detail==>>", message);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected int contentView() {
        // Layout resource supplied to the base class; the bound ids and tv_pic are looked up in
        // it.
        return R.layout.activity_admin;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
