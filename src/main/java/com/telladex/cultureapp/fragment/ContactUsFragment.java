/*
 * Shows one fixed web page in a WebView, with JavaScript, DOM storage, UTF-8 default text encoding
 * and wide-viewport overview scaling turned on before the page loads.
 */
package com.telladex.cultureapp.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseFragment;

public class ContactUsFragment extends BaseFragment {
    @BindView(R.id.wv_content)
    WebView mWv_contet;

    public static ContactUsFragment getInstance(){
        return new ContactUsFragment();
    }
    @Override
    protected int contentView() {
        return R.layout.fragment_contactus;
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
        // This later call wins, so the built-in zoom controls end up off while zoom support itself
        // stays on.
        mWv_contet.getSettings().setBuiltInZoomControls(false);
        mWv_contet.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every link the page follows inside
            // this same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWv_contet.loadUrl(url);
                return true;
            }
        });
        mWv_contet.loadUrl("http://culture.example/legacy/contact");
    }
}
