/*
 * Shows a venue's detail web page and lets the user go on to book it. initViews sets up the header
 * and the WebView: page-load progress drives mProgress, and tapped links are sent out as
 * ACTION_VIEW intents. loadDatas then reads the venue extras, loads href, and enables or greys out
 * the order button according to bookStatus. onClick sends the order tap to one of two booking
 * screens, chosen by unitType, and forwards the launch extras. A RESULT_OK for request 0 closes
 * this screen as well.
 */
package com.telladex.cultureapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;

/**
 * 场馆列表详情
 */
public class StadiumListDesActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_top_title)    TextView mTv_top_title;
    @BindView(R.id.iv_right)        ImageView mIv_right;
    @BindView(R.id.wv_content)      WebView mWv_content;
    @BindView(R.id.progress)        ProgressBar mProgress;
    @BindView(R.id.tv_order)        TextView mTv_order;
    /**
     * href, unitType, unitName and bookStatus are copied from the launch extras in loadDatas;
     * without extras they keep null and 0.
     */
    private String href;
    private int unitType;
    private String unitName;
    private int bookStatus;
    /**
     * The whole launch extras bundle, passed unchanged to whichever booking screen onClick opens.
     */
    private Bundle mBd_data;

    @Override
    protected void initViews() {
        mIv_right.setVisibility(View.VISIBLE);
        mIv_right.setImageResource(R.drawable.icon_share);
        ((TextView) findViewById(R.id.tv_pic)).setText("分享");
        findViewById(R.id.tv_pic).setVisibility(View.VISIBLE);
        mTv_top_title.setText("场馆详情");
        // JavaScript and DOM storage are enabled so the page's scripts and web storage can run;
        // wide viewport with overview mode fits the page to the screen width.
        mWv_content.getSettings().setJavaScriptEnabled(true);
        mWv_content.getSettings().setDefaultTextEncodingName("utf-8");
        mWv_content.getSettings().setLoadWithOverviewMode(true);
        mWv_content.getSettings().setUseWideViewPort(true);
        mWv_content.getSettings().setSupportZoom(true);//设置可以支持缩放
        mWv_content.getSettings().setBuiltInZoomControls(true);
        mWv_content.getSettings().setDomStorageEnabled(true);
        mWv_content.getSettings().setBuiltInZoomControls(false);
        // Returning true keeps every tapped link out of this WebView: the URL goes to whatever app
        // handles ACTION_VIEW, and if none does, the exception is only printed and the tap has no
        // visible effect.
        mWv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        mWv_content.setWebChromeClient(new WebChromeClient() { //这里是设置显示网页加载进度条的
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown at that value, e.g. 40 draws it at 40; 100 hides it
                // until a later load reports progress again.
                if (newProgress == 100) {
                    StadiumListDesActivity.this.mProgress.setVisibility(View.GONE);
                } else {
                    StadiumListDesActivity.this.mProgress.setVisibility(View.VISIBLE);//开始加载
                    StadiumListDesActivity.this.mProgress.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent == null) {
            return;
        }
        // Stored before the null check, so mBd_data is null when the intent carries no extras.
        mBd_data = intent.getExtras();
        if (intent.getExtras() != null) {
            href = intent.getExtras().getString("stadium_item_des_href");
            // Bundle.getInt returns 0 for a missing key, so an absent unit type counts as 0 and an
            // absent booking status counts as not 1.
            unitType = intent.getExtras().getInt("stadium_unit_type");
            bookStatus= intent.getExtras().getInt("stadium_books_tatus");
            unitName= intent.getExtras().getString("stadium_item_title");
            mWv_content.loadUrl(href);
            // Only status 1 makes the order button clickable with the base colour; 0, a missing
            // key or any other value greys it out and makes it unclickable.
            if(bookStatus==1){
                mTv_order.setClickable(true);
                mTv_order.setBackgroundColor(getResources().getColor(R.color.base_color));
            }else{
                mTv_order.setClickable(false);
                mTv_order.setBackgroundColor(getResources().getColor(R.color.unchecked_color));
            }
        }
    }

    @OnClick({R.id.fl_back, R.id.rl_right,R.id.tv_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_right:

                break;
            case R.id.tv_order:
                // unitType 0 passes 0 as the last argument, the value onActivityResult checks; any
                // value other than 0 or 1 makes the tap do nothing.
                if(unitType==0){//需要预约
                    startActivity(BookStadiumActivity.class,false,mBd_data,0);
                }else if(unitType==1){//不需要预约
                    startActivity(BookStadium_NoActivity.class,false,mBd_data);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 0 is passed on to this screen's own caller and this screen
        // closes, so the user does not return to the detail page after a finished booking.
        if(requestCode==0){
            if(resultCode==RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_stadium_lsit_des;
    }

}
