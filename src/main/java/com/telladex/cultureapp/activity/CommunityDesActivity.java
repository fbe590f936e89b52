/*
 * Shows one community's detail page: a WebView loads the page address passed in the launching
 * intent, while a token-authenticated request fetches the community's record so the heart icon can
 * show and toggle its saved state. The fetched record in mData is shared by the click handler and
 * the save toggle, and the toggle does nothing until that request has succeeded. The join button
 * opens JoinCommunityActivity with the community id, unless the screen was opened from the user's
 * own list, where the button is shown as already joined.
 */
package com.telladex.cultureapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.CommunityDesBean;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.UserCollectionReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

public class CommunityDesActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.iv_right)
    ImageView mIv_right;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.iv_love)
    ImageView mIv_love;

    @BindView(R.id.wv_content)
    WebView mWv_content;
    @BindView(R.id.tv_join)
    TextView mTv_join;
    /**
     * Page address loaded into the web view; null when the extra is absent.
     */
    private String href;
    /**
     * Community id sent with the detail request and passed on to JoinCommunityActivity; an empty
     * or null id skips the detail request.
     */
    private String leagueId;
    /**
     * Origin marker from the intent; only the value "my" changes the join button.
     */
    private String from;
    /**
     * Detail record from the last successful request. It stays null until then, which keeps the
     * save toggle inert, and its collectionStatus is flipped locally after each successful save or
     * cancel.
     */
    private CommunityDesBean.DataBean mData;


    @Override
    protected int contentView() {
        return (R.layout.activity_community_des);
    }

    @Override
    protected void initViews() {
        mIv_right.setVisibility(View.VISIBLE);
        mIv_right.setImageResource(R.drawable.icon_share);
        ((TextView) findViewById(R.id.tv_pic)).setText("分享");
        findViewById(R.id.tv_pic).setVisibility(View.VISIBLE);
        mTv_top_title.setText("社团详情");
        WebSettings webSettings = mWv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Every link the page tries to follow is handed to the system as an ACTION_VIEW intent,
        // and true is returned, so the web view itself never leaves the first page; if no app can
        // open the address, the error is only printed.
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
        // Shows the bar with the current percentage while loading and hides it once progress
        // reaches 100.
        mWv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(newProgress);
                }
            }


        });
    }


    @Override
    protected void loadDatas(Intent intent) {
        // Without extras nothing is read and no page is loaded.
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        href = intent.getExtras().getString("community_item_des_href");
        leagueId = intent.getExtras().getString("community_item_id");
        from=intent.getExtras().getString("community_from");
        // When opened from the user's own list, the join button reads as joined, is made
        // unclickable and takes the unchecked colour.
        if("my".equals(from)){
            mTv_join.setText("已加入");
            mTv_join.setClickable(false);
            mTv_join.setBackgroundColor(getResources().getColor(R.color.unchecked_color));
        }
        // A missing id shows a message and skips the detail request, but the page address below is
        // still loaded.
        if (TextUtils.isEmpty(leagueId)) {
            showMsg("社团不存在");
        }else {
            getDes();
        }
        mWv_content.loadUrl(href);
    }

    private void getDes() {
        // Sends leagueId with the token saved in shared preferences. Only code 0 stores the record
        // and redraws the heart; any other code shows the server's message. A failure is only
        // logged, which leaves mData null.
        HttpUitls.onGetByToken("league_detail",
                SharePrefsUtil.getInstance().getString("token"),
                leagueId, new OnResponeListener<CommunityDesBean>() {
                    @Override
                    public void onSuccess(CommunityDesBean bean) {
                        Logger.d("league_detail==>>", JsonUtil.getJsonFromObj(bean));
                        if (bean.code == 0) {
                            mData = bean.data;
                            changeCollection();
                        } else {
                            showMsg(bean.msg);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        Logger.d("league_detail==>>", message);
                    }
                });
    }


    /**
     * One handler for the bound views, dispatched by view id.
     */
    @OnClick({R.id.fl_back, R.id.rl_right, R.id.ll_collection, R.id.tv_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_right:
                break;
            case R.id.tv_join:
                Bundle bundle=new Bundle();
                bundle.putString("community_item_id",leagueId);
                startActivity(JoinCommunityActivity.class,false,bundle);
                break;
            // The save toggle needs the fetched record, so clicks before the detail request
            // succeeds are ignored.
            case R.id.ll_collection:
                if(null==mData){
                    return;
                }
                collection();
                break;
        }
    }

    private void changeCollection() {
        // Status 1 shows the filled heart; every other value, including 0, shows the empty one.
        if (mData.collectionStatus == 1) {
            mIv_love.setImageResource(R.drawable.icon_love_sel);
        } else {
            mIv_love.setImageResource(R.drawable.icon_love_nor);
        }
    }

    /**
     * Chooses the endpoint from the current status: 0 saves and any other value cancels. For
     * example, with status 0 a success shows the saved message, sets the status to 1 and redraws
     * the heart; the next click then calls cancel and sets it back to 0.
     */
    private void collection() {
        showProgressDialog();
        HttpUitls.onPostByToken(mData.collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel",
                SharePrefsUtil.getInstance().getString("token"),
                new UserCollectionReq(mData.leagueId, "2"), new OnResponeListener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        Logger.d(mData.collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel" + "==>>",
                                JsonUtil.getJsonFromObj(bean));
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            // The message is picked before the flip below, so it describes the
                            // action just completed.
                            showMsg(mData.collectionStatus == 0 ? "收藏成功" : "取消收藏");
                            // Flips 0 to 1 and any other value to 0.
                            mData.collectionStatus = mData.collectionStatus == 0 ? 1 : 0;
                            changeCollection();
                        } else {
                            showMsg(bean.msg);
                        }
                        // The progress dialog is closed on both the success path and the failure
                        // path.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        dismissProgressDialog();
                        Logger.d("user_collection_save==>>", message);
                    }
                });
    }

}
