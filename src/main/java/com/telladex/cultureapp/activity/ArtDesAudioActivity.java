/*
 * Plays one art item as audio. loadDatas reads the item ID from the intent under
 * "art_item_des_id", and getDes requests "art_detail". On success it loads the returned content
 * URL into the JzvdStdMp3 player, the cover image into the player's thumbnail and the description
 * into a text view. Back presses go to the player first, and the players are released through
 * releaseAllVideos when the screen pauses.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ArtDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.jiaozi.JzvdStdMp3;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

public class ArtDesAudioActivity extends BaseAppCompatActivity {

    /**
     * Set from the intent extras in loadDatas and sent as the request argument by getDes.
     */
    public String artId;

    @BindView(R.id.jz_mp3)
    JzvdStdMp3 mJz_mp3;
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
                    // The player receives the content URL with an empty title.
                    mJz_mp3.setUp(bean.data.contentUrl, "", 0);
                    // The cover image goes into the player's own thumbnail view and falls back to
                    // the default picture on error.
                    Glide.with(context).load(bean.data.imageUrl).error(R.drawable.pic_default).into(mJz_mp3.thumbImageView);
                    mTv_content.setText(bean.data.description);
                } else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // On failure the dialog is closed and the message is only logged, not shown.
                dismissProgressDialog();
                Logger.d("art_detail==>>", msg);
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_art_des_audio;
    }


    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, and in that case the
        // activity must stay open.
        if (JzvdStdMp3.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the players on pause stops playback once the screen is no longer in front.
        JzvdStdMp3.releaseAllVideos();
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
