/*
 * Shows one activity's detail page: an HTML page loaded from the intent's href into a WebView,
 * plus collect, share and join controls driven by data fetched from the server. loadDatas starts
 * both the page load and, when an id is present, the detail request. On success that request
 * stores mData and restyles the love icon and join button. The click handler then uses mData to
 * toggle collection, share, open seat selection or book directly. A booked free activity jumps to
 * the personal record screen, and a paid one goes to the order screen. A seat selection started
 * with request code 0 that returns RESULT_OK closes this screen.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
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
import com.telladex.cultureapp.entity.ActivityDesBean;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.entity.request.ActivityBookReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.UserCollectionReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.widge.ShareSomething;

import java.util.ArrayList;

public class ActvitiyDesActivity extends BaseAppCompatActivity {
    @BindView(R.id.wv_content)
    WebView mWv_content;
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.iv_right)
    ImageView mIv_right;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.iv_love)
    ImageView mIv_love;
    @BindView(R.id.tv_join)
    TextView mTv_join;
    /**
     * Page URL from the intent; loaded into the WebView and passed on to the order screen when a
     * paid activity is booked.
     */
    private String href;
    /**
     * Null until the detail request succeeds; collection() mutates its collectionStatus in place
     * after each successful toggle.
     */
    private ActivityDesBean.DataBean mData;
    /**
     * Id from the intent; used for the detail request, the booking request and the order screen
     * bundle.
     */
    private String activityId;

    @Override
    protected int contentView() {
        return R.layout.activity_activity_des;
    }

    @Override
    protected void initViews() {
        // The shared top bar's right-hand icon and label are hidden by default here, so both are
        // switched on to offer sharing.
        mIv_right.setVisibility(View.VISIBLE);
        mIv_right.setImageResource(R.drawable.icon_share);
        ((TextView) findViewById(R.id.tv_pic)).setText("分享");
        findViewById(R.id.tv_pic).setVisibility(View.VISIBLE);
        mTv_top_title.setText("活动详情");
        // 支持js
        WebSettings webSettings = mWv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //缩放操作
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true); //伸缩至屏幕大小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Every navigation is loaded into this same WebView and reported as handled, so links stay
        // inside the screen instead of leaving the app.
        mWv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWv_content.loadUrl(url);
                return true;
            }
        });
        mWv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and otherwise shows the current value, e.g. 40 shows a
                // bar at 40 until the page finishes.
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
        // Without extras neither the page nor the detail request is loaded.
        if (intent != null && intent.getExtras() != null) {
            href = intent.getExtras().getString("activity_item_des_href");
            activityId = intent.getExtras().getString("activity_item_id");
            // An empty id shows a message and skips the detail request, but the href page below is
            // still loaded, leaving mData null.
            if (TextUtils.isEmpty(activityId)) {
                showMsg("活动不存在");
            } else {
                getDes();
            }
            mWv_content.loadUrl(href);
        }
    }

    private void getDes() {
        // The token from shared preferences authorises the request; the id is passed as the
        // request argument.
        HttpUitls.onGetByToken("activity_detail", SharePrefsUtil.getInstance().getString("token"),
                activityId, new OnResponeListener<ActivityDesBean>() {
                    @Override
                    public void onSuccess(ActivityDesBean bean) {
                        Logger.d("activity_detail==>>", JsonUtil.getJsonFromObj(bean));
                        // Code 0 is success; only then is mData set and the icon and button
                        // refreshed. Any other code shows the server's message. onFailed only
                        // logs, so mData stays null.
                        if (bean.code == 0) {
                            mData = bean.data;
                            changeCollection();
                            checkActivityStatus();
                        } else {
                            showMsg(bean.msg);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        Logger.d("activity_detail==>>", error);
                    }
                });
    }


    private void changeCollection() {
        // Status 1 shows the filled heart; any other value, including 0, shows the outline.
        if (mData.collectionStatus == 1) {
            mIv_love.setImageResource(R.drawable.icon_love_sel);
        } else {
            mIv_love.setImageResource(R.drawable.icon_love_nor);
        }
    }

    private void checkActivityStatus() {
        // Status 0 enables the join button in the base colour. Statuses 1 and 2 grey it out,
        // replace its text and make it unclickable. Any other value leaves the button as laid out.
        switch (mData.activityStatus) {
            case 0:
                mTv_join.setBackgroundColor(getResources().getColor(R.color.base_color));
                mTv_join.setClickable(true);
                break;
            case 1:
                mTv_join.setBackgroundColor(getResources().getColor(R.color.unchecked_color));
                mTv_join.setText("活动已开始");
                mTv_join.setClickable(false);
                break;
            case 2:
                mTv_join.setBackgroundColor(getResources().getColor(R.color.unchecked_color));
                mTv_join.setText("活动已结束");
                mTv_join.setClickable(false);
                break;
        }
    }

    /**
     * Share, collect and join all read mData, which is set only after getDes() has succeeded, so
     * until then they are ignored.
     */
    @OnClick({R.id.fl_back, R.id.ll_collection, R.id.rl_right, R.id.tv_join})
    public void onClick(View view) {
        if (null == mData && view.getId() != R.id.fl_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_collection:
                collection();
                break;
            case R.id.rl_right:
                // The share link is a fixed detail address with the activity id appended, e.g. id
                // 42 ends in detail/42.
                new ShareSomething(ActvitiyDesActivity.this).forShare(mData.title, mData.description, "http://culture.example/activity/detail/" + mData.activityId, mData.imageUrl);
                break;
            case R.id.tv_join:
                // unitType 0 goes to seat selection with request code 0, which onActivityResult
                // watches. The whole mData travels along as a Serializable.
                if (mData.unitType == 0) { //选座
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_item_id", mData.activityId);
                    bundle.putString("activity_item_title", mData.title);
                    bundle.putSerializable("activity_data", mData);
                    startActivity(SelSeatActivity.class, false, bundle, 0);
                } else {
                    join();
                }
                break;
        }
    }

    private void join() {
        // Books with the screen's activity id and an empty list, since this path skips seat
        // selection.
        ActivityBookReq req = new ActivityBookReq(activityId,new ArrayList<>());
        HttpUitls.onPostByToken("activity_book", SharePrefsUtil.getInstance().getString("token"), req, new OnResponeListener<BookFixBean>() {
            @Override
            public void onSuccess(BookFixBean responseBean) {
                // Called with every response code before the success check.
                HttpUitls.isExpire(responseBean.code);
                Logger.d("activity_book==>>", JsonUtil.getJsonFromObj(responseBean));
                if (responseBean.code == 0) {
                    // A free activity is booked outright: confirm, report RESULT_OK and move to
                    // the record screen with index 1. A paid one goes to the order screen with the
                    // returned order number and a quantity of 1.
                    if (mData.money == 0) {
                        showMsg("预定成功");
                        setResult(RESULT_OK);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index",1);
                        startActivity(PersonalRecordActivity.class,true,bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_item_id", activityId);
                        bundle.putString("activity_item_des_href", href);
                        bundle.putSerializable("activity_data", mData);
                        bundle.putString("order_number", responseBean.data.orderNumber);
                        bundle.putInt("book_num", 1);
                        startActivity(ActivityOrderActivity.class, false, bundle);
                    }
                } else {
                    showMsg(responseBean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
                Logger.d("activity_book==>>", error);
            }
        });
    }

    private void collection() {
        showProgressDialog();
        // The endpoint follows the current state: collectionStatus 0 saves, anything else cancels.
        HttpUitls.onPostByToken(mData.collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel", SharePrefsUtil.getInstance().getString("token"), new UserCollectionReq(mData.activityId, "1"), new OnResponeListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean responseBean) {
                // The log tag is chosen before the status flips below, so it names the request
                // that was actually sent.
                Logger.d((mData.collectionStatus == 0 ? "user_collection_save" : "user_collection_cancel") + "==>>", JsonUtil.getJsonFromObj(responseBean));
                HttpUitls.isExpire(responseBean.code);
                if (responseBean.code == 0) {
                    // The message is picked before the flip, e.g. status 0 sends a save, shows the
                    // saved message, becomes 1, and the heart turns filled; any nonzero status
                    // becomes 0.
                    showMsg(mData.collectionStatus == 0 ? "收藏成功" : "取消收藏");
                    mData.collectionStatus = mData.collectionStatus == 0 ? 1 : 0;
                    changeCollection();
                } else {
                    showMsg(responseBean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
                // Failures are logged under the save tag whichever request was sent; the status is
                // left unchanged.
                Logger.d("user_collection_save==>>", error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the seat-selection launch; when it reports success this detail screen
        // is closed too.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
