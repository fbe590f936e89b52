/*
 * Shows one art item as a web page. After loadDatas reads the ID from the intent under
 * "art_item_des_id", getDes requests "art_detail", puts the returned title in the header and loads
 * the content URL into the WebView. initViews prepares the WebView with scripts, DOM storage, wide
 * viewport and zoom settings, and keeps link navigation inside it. The WebView follows the
 * activity's lifecycle: it is resumed and paused with the screen and destroyed before the activity
 * itself.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ArtDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

public class ArtDesOtherVideoActivity extends BaseAppCompatActivity {

    private String artId;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.wv_content)
    WebView mWv_content;

    @Override
    protected void initViews() {
        // Scripts and DOM storage are turned on so pages that rely on them can run inside the
        // view.
        mWv_content.getSettings().setJavaScriptEnabled(true);
        mWv_content.getSettings().setDefaultTextEncodingName("utf-8");
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        mWv_content.getSettings().setLoadWithOverviewMode(true);
        mWv_content.getSettings().setUseWideViewPort(true);
        mWv_content.getSettings().setSupportZoom(true);
        mWv_content.getSettings().setBuiltInZoomControls(true);
        mWv_content.getSettings().setDomStorageEnabled(true);
        // This false replaces the true set above, so the built-in zoom controls end up off while
        // zoom support stays enabled.
        mWv_content.getSettings().setBuiltInZoomControls(false);
        mWv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWv_content.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        artId = intent.getExtras().getString("art_item_des_id");
        getDes();

    }

    private void getDes() {
        showProgressDialog();
        HttpUitls.onGet("art_detail", artId, new OnResponeListener<ArtDesBean>() {
            @Override
            public void onSuccess(ArtDesBean bean) {
                Logger.d("art_detail==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    mTv_top_title.setText(bean.data.title);
                    // The content is shown by loading contentUrl as a page; the description field
                    // is not used on this screen.
                    mWv_content.loadUrl(bean.data.contentUrl);
                } else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // On failure the dialog is closed and the message is only logged.
                dismissProgressDialog();
                Logger.d("art_detail==>>", msg);
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_art_des_othervideo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView paused in onPause so the page carries on when the screen returns.
        mWv_content.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page's media and scripts pause while the screen is hidden and resume with it.
        mWv_content.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView here frees its resources as the screen closes; nothing may use
        // mWv_content after this.
        mWv_content.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
