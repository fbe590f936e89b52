/*
 * Shows a fixed summary page in a WebView with JavaScript, DOM storage and wide-viewport overview
 * scaling turned on, and keeps every followed link inside the same view.
 */
package com.telladex.cultureapp.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseFragment;

/**
 * 摘要
 */

public class SummaryFragment extends BaseFragment {

    public static SummaryFragment getInstance() {
        return new SummaryFragment();
    }

    @BindView(R.id.wv_content)
    WebView mWv_contet;

    @Override
    protected int contentView() {
        return R.layout.fragment_summary;
    }

    @Override
    protected void initViews(View view) {
        mWv_contet.getSettings().setJavaScriptEnabled(true);
        mWv_contet.getSettings().setDefaultTextEncodingName("utf-8");
        mWv_contet.getSettings().setLoadWithOverviewMode(true);
        mWv_contet.getSettings().setUseWideViewPort(true);
        mWv_contet.getSettings().setSupportZoom(true);
        mWv_contet.getSettings().setBuiltInZoomControls(true);
        mWv_contet.getSettings().setDomStorageEnabled(true);
        mWv_contet.getSettings().setBuiltInZoomControls(false);
        //链接在当前webview内打开
        mWv_contet.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWv_contet.loadUrl(url);
                return true;
            }
        });
        // The page is loaded once, while the views are set up, and is not reloaded by this
        // fragment afterwards.
        mWv_contet.loadUrl("http://culture-portal.example/legacy/summary");

    }
}
