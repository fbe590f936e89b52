/*
 * Plays one video publication passed in the launching intent, with a JzvdStd player, a text
 * description and an HTML body. loadDatas reads the list item stored under "exhibition_data" and
 * fills all three views from it. The player's static backPress and releaseAllVideos handle back
 * presses and pausing, so playback stops or leaves full screen before the activity closes.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.PublicationListBean;

public class PublicationVideoActivity extends BaseAppCompatActivity {

    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    @BindView(R.id.wv_content)
    WebView mWv_content;
    /**
     * Holds the item read from the intent; it stays null when there are no extras.
     */
    private PublicationListBean.DataBean.ListBean data;

    @Override
    protected int contentView() {
        return R.layout.activity_public_video;
    }

    @Override
    protected void initViews() {
        fullScreen(this);
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // The cast requires a PublicationListBean.DataBean.ListBean under this key; if it is
            // null, the player and both text views stay empty.
            data = (PublicationListBean.DataBean.ListBean) intent.getExtras().getSerializable("exhibition_data");
            if (data != null) {
                videoplayer.setUp(data.contentUrl //视频实际的url
                        , "", 0);
                // Glide puts the cover in the player's thumbnail and uses pic_default if the image
                // fails to load.
                Glide.with(this).load(data.imageUrl).error(R.drawable.pic_default).into(videoplayer.thumbImageView);
                mTv_content.setText(data.description);
                // A null base URL gives relative links in the body nothing to resolve against.
                mWv_content.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the player takes the press, for example to leave full screen, the activity is not
        // closed.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops any playback once the screen is no longer in the foreground.
        JzvdStd.releaseAllVideos();
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
