/*
 * Shows a chosen venue slot for review and submits the booking. loadDatas copies the bundle built
 * by BookStadiumActivity into the labels and keeps the venue id and schedule record id. The
 * contact phone comes from SharePrefsUtil, not from the bundle. Confirming calls book, which posts
 * the stored token, phone, real name, schedule id and venue id; on code 0 it sets RESULT_OK and
 * opens the result screen, and otherwise it shows the server's message. Back and cancel finish
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.request.UnitBookFixReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

/**
 * 确认预定：显示场馆和所选时段，确认后 unit_book_fix。
 * On success it opens BookStadiumResultActivity and returns RESULT_OK to BookStadiumActivity.
 */
public class BookStadiumConfirmActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)    TextView mTv_top_title;
    @BindView(R.id.iv_pic)          ImageView mIv_pic;
    @BindView(R.id.tv_title)        TextView mTv_title;
    @BindView(R.id.tv_price)        TextView mTv_price;
    @BindView(R.id.tv_location)     TextView mTv_location;
    @BindView(R.id.tv_date)         TextView mTv_date;
    @BindView(R.id.tv_no)           TextView mTv_no;
    @BindView(R.id.tv_tell)         TextView mTv_tell;
    @BindView(R.id.tv_start)        TextView mTv_start;
    @BindView(R.id.tv_end)          TextView mTv_end;

    /**
     * Venue id; sent in the booking request and also displayed as the venue number.
     */
    private String id;
    /**
     * Schedule record of the chosen slot; the request names the slot by this id.
     */
    private String scheduleId;

    @Override
    protected int contentView() {
        return R.layout.activity_book_stadium_confirm;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("确认预定");
    }

    @Override
    protected void loadDatas(Intent intent) {
        // Without extras, both ids stay null and no label is filled.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bd = intent.getExtras();
        id = bd.getString("stadium_item_id");
        scheduleId = bd.getString("stadium_schedule_id");
        mTv_title.setText("场馆：" + bd.getString("stadium_item_title"));
        // getDouble returns 0.0 for a missing key, so the price then reads "￥ 0.0"; a fee of 50
        // shows as "￥ 50.0".
        mTv_price.setText("￥ " + bd.getDouble("stadium_item_fee"));
        mTv_location.setText("地址：" + bd.getString("stadium_item_address"));
        mTv_no.setText("场馆编号：" + id);
        mTv_date.setText("日期：" + bd.getString("stadium_book_date"));
        mTv_start.setText("开始时间：" + bd.getString("stadium_book_start"));
        mTv_end.setText("结束时间：" + bd.getString("stadium_book_end"));
        // 预定用的是登录时保存的手机号
        mTv_tell.setText("联系电话：" + SharePrefsUtil.getInstance().getString("user_phone"));
        Glide.with(this).load(bd.getString("stadium_item_image")).error(R.drawable.pic_default).into(mIv_pic);
    }

    @OnClick({R.id.fl_back, R.id.btn_confirm, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
            // Cancel falls through to the same finish as back, with no result set.
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.btn_confirm:
                book();
                break;
        }
    }

    private void book() {
        showProgressDialog();
        // Token, phone and real name are read from SharePrefsUtil when the request is sent, not
        // kept on this screen.
        HttpUitls.onPostByToken("unit_book_fix", SharePrefsUtil.getInstance().getString("token"),
                new UnitBookFixReq(SharePrefsUtil.getInstance().getString("user_phone"),
                        SharePrefsUtil.getInstance().getString("user_real_name"), scheduleId, id),
                new OnResponeListener<BookFixBean>() {
                    @Override
                    public void onSuccess(BookFixBean bean) {
                        Logger.d("unit_book_fix==>>", JsonUtil.getJsonFromObj(bean));
                        // Closed first: once this screen finishes, dismissProgressDialog does nothing.
                        dismissProgressDialog();
                        // Every reply that reaches onSuccess passes its code to isExpire before
                        // the code 0 check.
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            // The result is set before the result screen opens, so it is in place
                            // whenever this screen finishes, and BookStadiumActivity then sees
                            // RESULT_OK for requestCode 0.
                            setResult(RESULT_OK);
                            startActivity(BookStadiumResultActivity.class, true);
                        } else {
                            // A non-zero code keeps this screen open with the server's message, so
                            // confirm can be pressed again.
                            showMsg(bean.msg);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Network failure is only logged; the screen stays open and no message is
                        // shown.
                        dismissProgressDialog();
                        Logger.d("unit_book_fix==>>", msg);
                    }
                });
    }
}
