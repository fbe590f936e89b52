/*
 * Shows one news article in a WebView, under a title bar and above a progress bar. initViews sets
 * up the WebView, keeps link navigation inside it, and links the progress bar to page loading.
 * loadDatas then reads the title and URL from the launching intent's extras and starts the load.
 * The back frame closes the screen.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;

public class NewsDesActivity extends BaseAppCompatActivity {


    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.wv_news)
    WebView mWv_news;
    @BindView(R.id.pb_news)
    ProgressBar mPb_news;
    private String id;
    private String href;

    @Override
    protected int contentView() {
        return R.layout.activity_news_des;
    }

    @Override
    protected void initViews() {
        mWv_news.getSettings().setJavaScriptEnabled(true); // enable javascript
        mWv_news.getSettings().setDefaultTextEncodingName("utf-8");
        // Overview mode together with a wide viewport lets a page laid out for wide screens start
        // zoomed out to fit the device width.
        mWv_news.getSettings().setLoadWithOverviewMode(true);
        mWv_news.getSettings().setUseWideViewPort(true);
        mWv_news.getSettings().setSupportZoom(true);
        mWv_news.getSettings().setBuiltInZoomControls(true);
        mWv_news.getSettings().setDomStorageEnabled(true);
        mWv_news.getSettings().setBuiltInZoomControls(false);
        // Loading the URL here and returning true makes tapped links open in this WebView instead
        // of being passed to another app.
        mWv_news.setWebViewClient(new WebViewClient() {
            //使用WebView加载显示url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWv_news.loadUrl(url);
                return true;
            }
        });

        mWv_news.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With newProgress at 40, the bar is shown and set to 40. At 100 it is hidden, and
                // it shows again when the next page starts loading.
                if (newProgress == 100) {
                    mPb_news.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mPb_news.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mPb_news.setProgress(newProgress);//设置进度值
                }
            }

        });
    }

    @Override
    protected void loadDatas(Intent intent) {
        // Without extras nothing loads and the title stays empty; news_href is passed straight to
        // loadUrl, and news_top_title fills the header.
        if (intent != null && intent.getExtras() != null) {
            id = intent.getExtras().getString("news_id");
            href = intent.getExtras().getString("news_href");
            String title = intent.getExtras().getString("news_top_title");
            mTv_top_title.setText(title);
            mWv_news.loadUrl(href);
        }
    }

    @OnClick(R.id.fl_back)
    public void onClick(View view) {
        // Only the back frame reaches this method.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
