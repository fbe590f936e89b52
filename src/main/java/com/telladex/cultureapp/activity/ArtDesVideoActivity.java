/*
 * Plays one art item as video with a JzvdStd player. loadDatas reads the ID from the intent under
 * "art_item_des_id", and getDes requests "art_detail". On success it sets the header title,
 * prepares the player with the content URL and title, loads the cover image into the player's
 * thumbnail and shows the description. Back presses are offered to the player first, and the
 * players are released on pause.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ArtDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

public class ArtDesVideoActivity extends BaseAppCompatActivity {

    /**
     * Set in loadDatas and sent by getDes as the request argument.
     */
    private String artId;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.tv_content)
    TextView mTv_content;

    @Override
    protected void initViews() {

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
                    // The title is passed to the player as well as to the header text.
                    videoplayer.setUp(bean.data.contentUrl, bean.data.title, 0);
                    Glide.with(context).load(bean.data.imageUrl).error(R.drawable.pic_default).into(videoplayer.thumbImageView);
                    mTv_content.setText(bean.data.description);
                } else {
                    // A non-zero code shows the server's message and leaves the player without a
                    // source.
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                Logger.d("art_detail==>>", msg);
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_art_des_video;
    }


    @Override
    public void onBackPressed() {
        // If the player handled the press, the activity stays open; otherwise the default back
        // handling runs.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the players whenever the screen leaves the foreground stops playback.
        JzvdStd.releaseAllVideos();
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
