/*
 * Shows the detail page of a volunteer activity. A WebView set up for JavaScript, DOM storage and
 * viewport scaling loads a fixed page and keeps link navigation inside itself. The bottom actions
 * close the screen, open volunteer registration or show a placeholder message. An id passed in the
 * intent extras is stored in id.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;

public class VolunteerDesActivity extends BaseAppCompatActivity {
    /**
     * Read from the volunteer_item_id extra; stays null when the intent has no extras.
     */
    private String id;
    @BindView(R.id.wv_volunteer_des)
    WebView mWv_des;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_date)
    TextView mTv_tv_date;
    @BindView(R.id.tv_location)
    TextView mTv_location;
    @BindView(R.id.tv_zbdw)
    TextView mTv_zbdw;
    @BindView(R.id.tv_cbdw)
    TextView mTv_cbdw;
    @BindView(R.id.tv_tip)
    TextView mTv_tip;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_state)
    TextView mTv_state;

    @Override
    protected int contentView() {
        return R.layout.activity_volunteer_des;
    }

    @Override
    protected void initViews() {
        mWv_des.getSettings().setJavaScriptEnabled(true);
        mWv_des.getSettings().setDefaultTextEncodingName("utf-8");
        mWv_des.getSettings().setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
        mWv_des.getSettings().setUseWideViewPort(true);//是否使用作用是否支持viewport属性，一般为true，设置为true。
        mWv_des.getSettings().setSupportZoom(true);//是否可以缩放，默认true
        // The later setBuiltInZoomControls(false) call is the one that takes effect, so the zoom
        // buttons stay hidden while pinch zoom remains supported.
        mWv_des.getSettings().setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        mWv_des.getSettings().setDomStorageEnabled(true);
        mWv_des.getSettings().setBuiltInZoomControls(false);
        mWv_des.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to a browser.
                mWv_des.loadUrl(url);
                return true;
            }
        });
        mWv_des.loadUrl("https://mini.eastday.com/a/n190113154519154.html?qid=02012");
    }

    @Override
    protected void loadDatas(Intent intent) {
        // getExtras() is null when the launching intent carried no extras, so both checks are
        // needed before reading.
        if (intent != null && intent.getExtras() != null){
            id = intent.getExtras().getString("volunteer_item_id");
        }
    }

    @Override
    protected void initEvents() {


    }

    @OnClick({R.id.iv_back, R.id.iv_share,R.id.tv_join,R.id.ll_location,R.id.ll_comment,R.id.ll_collection})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            // Share, location, comment and collection currently only show a message.
            case R.id.iv_share:
                showMsg("开发中");
                break;
            case R.id.tv_join:
                // Join opens the volunteer registration screen.
                startActivity(RegisterVolunteerActivity.class,false);
                break;
            case R.id.ll_location:
                showMsg("开发中");
                break;
            case R.id.ll_comment:
                showMsg("开发中");
                break;
            case R.id.ll_collection:
                showMsg("开发中");
                break;
        }
    }

}
