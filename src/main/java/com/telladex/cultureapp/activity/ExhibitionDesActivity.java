/*
 * Shows one exhibition unit's detail page in a WebView, using the title and address passed in the
 * launching intent, such as those built in ExhibitionActivity.onItemClick. The intent's id is kept
 * so the join button can pass it on to BookExplainActivity as exhibition_item_id.
 */
package com.telladex.cultureapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;

public class ExhibitionDesActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.wv_content)
    WebView mWv_content;

    private String href;

    /**
     * Unit id from news_id; if the extra is missing this is null, and BookExplainActivity then
     * receives null.
     */
    private String id;

    @Override
    protected int contentView() {
        return R.layout.activity_exhibition_des;
    }

    @Override
    protected void initViews() {
        WebSettings webSettings = mWv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Every link the page follows is opened through an ACTION_VIEW intent, and true is
        // returned, so the web view stays on its first page; an address that no app can handle is
        // only printed.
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
    }

    @Override
    protected void loadDatas(Intent intent) {
        // Without extras the title stays unset and no page is loaded.
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        id = intent.getExtras().getString("news_id");
        href = intent.getExtras().getString("news_href");
        String title = intent.getExtras().getString("news_top_title");
        mTv_top_title.setText(title);
        mWv_content.loadUrl(href);
    }


    @OnClick({R.id.fl_back, R.id.tv_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Forwards the unit id read in loadDatas; it stays null if the button is tapped before
            // that id was read.
            case R.id.tv_join:
                Bundle bundle=new Bundle();
                bundle.putString("exhibition_item_id",id);
                startActivity(BookExplainActivity.class,false,bundle);
                break;
        }
    }
}
