/*
 * Shows one cultural item's detail, an HTML text body and a picture, fetched by the ID passed in
 * the launching intent under "art_item_des_id". loadDatas reads that ID. When it is non-empty,
 * getDes requests "cultural_detail" and fills the bound views in the success callback; an empty ID
 * only shows a message. The progress dialog opened before the request is dismissed in both the
 * success and the failure callback.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.CultureDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

public class ArtDesActivity extends BaseAppCompatActivity {

    /**
     * ID read from the intent extras; getDes sends it as the request argument, so it must be set
     * before getDes runs.
     */
    private String desId;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    @BindView(R.id.iv_pic)
    ImageView mIv_pic;

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText(getString(R.string.act_des_top_title));
    }

    @Override
    protected void loadDatas(Intent intent) {
        // With no intent or no extras there is no ID to fetch, so the screen stays empty and no
        // progress dialog is opened.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        desId = intent.getExtras().getString("art_item_des_id");
        if (TextUtils.isEmpty(desId)) {
            showMsg("文物详情ID不存在");
        } else {
            getDes();
        }
    }

    private void getDes() {
        showProgressDialog();
        HttpUitls.onGet("cultural_detail", desId, new OnResponeListener<CultureDesBean>() {
            @Override
            public void onSuccess(CultureDesBean bean) {
                Logger.d("cultural_detail==>>", JsonUtil.getJsonFromObj(bean));
                // A code of 0 marks success; any other code carries a server message in msg, which
                // is shown instead of the content.
                if (bean.code == 0) {
                    // The body arrives as HTML, so it goes through Html.fromHtml to be shown as
                    // styled text rather than raw markup.
                    mTv_content.setText(Html.fromHtml(bean.data.content));
                    // If the image cannot be loaded, the default picture is shown in its place.
                    Glide.with(context).load(bean.data.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
                } else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                Logger.d("cultural_detail==>>", msg);
                dismissProgressDialog();
                showMsg(msg);
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_art_des;
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
