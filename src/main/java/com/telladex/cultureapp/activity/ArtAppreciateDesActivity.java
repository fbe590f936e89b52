/*
 * Shows the image and text description of one art item, fetched from the "art_detail" endpoint
 * using the id passed in the launching intent; the top bar shows the title from the same intent.
 * If the extras or the id are missing, nothing is requested. A response with a non-zero code shows
 * its message instead of the content.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ArtDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

public class ArtAppreciateDesActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.iv_pic)
    ImageView mIv_pic;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    private String artId;
    private String title;

    @Override
    protected int contentView() {
        return R.layout.activity_art_appreciate_des;
    }

    @Override
    protected void initViews() {
        // No extra setup is needed here; the views are filled only after the detail request
        // returns.
        super.initViews();
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // ArtAppreciateListActivity sets this key when an item of type "text" is tapped.
            artId = intent.getExtras().getString("art_item_des_id");
            title = intent.getExtras().getString("art_item_title");
            mTv_top_title.setText(title);
            // A missing id skips the request and leaves the image and text empty.
            if (artId != null) {
                getDes();
            }
        }
    }

    private void getDes() {
        showProgressDialog();
        // The raw id is passed as the request argument, rather than a parameter object built by
        // RequestFactory.
        HttpUitls.onGet("art_detail", artId, new OnResponeListener<ArtDesBean>() {
            @Override
            public void onSuccess(ArtDesBean artDesBean) {
                Logger.d("art_detail==>>", JsonUtil.getJsonFromObj(artDesBean));
                if (artDesBean.code == 0) {
                    // Glide shows the default picture when the image cannot be loaded.
                    Glide.with(context).load(artDesBean.data.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
                    mTv_content.setText(artDesBean.data.description);
                } else {
                    showMsg(artDesBean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // On a network failure the dialog closes and only a log entry is written, so the
                // screen stays empty.
                dismissProgressDialog();
                Logger.d("art_detail==>>", msg);
            }
        });
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
