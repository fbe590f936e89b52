/*
 * Booking detail screen for a paid activity seat. loadDatas takes a record bean from the intent,
 * and updateUi shows its order, time, seat, image, use state and QR code. onClick handles back, a
 * full-size code overlay and cancellation. Cancellation is offered only for unused bookings and
 * posts a token-authenticated request; a zero response code reports success and closes the screen.
 * Every handler reads the mData set in loadDatas.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.terry.zxing.zxing.encode.CodeCreator;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.ActivityBookCancleReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivtiyOrderDesActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_pic)
    ImageView mIv_pic;
    @BindView(R.id.iv_code)
    ImageView mIv_code;
    @BindView(R.id.tv_no)
    TextView mTv_no;
    @BindView(R.id.tv_order_time)
    TextView mTv_order_time;
    @BindView(R.id.tv_price)
    TextView mTv_price;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_location)
    TextView mTv_location;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_seat)
    TextView mTv_seat;
    @BindView(R.id.iv_code_2)
    ImageView mIv_code_2;
    @BindView(R.id.rl_code)
    RelativeLayout mRl_code;
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.tv_order_type)
    TextView mTv_order_type;
    @BindView(R.id.tv_type)
    TextView mTv_type;

    private PersonItem2ListBean.DataBean.ListBean mData;

    @Override
    protected int contentView() {
        return R.layout.activity_activity_order_des;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("订单详情");
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            mData = (PersonItem2ListBean.DataBean.ListBean) intent.getExtras().getSerializable("record_data");
            if (mData != null) {
                updateUi();
            }
        }

    }

    private void updateUi() {
        // The payment label is fixed for every record; the use state goes to mTv_type below.
        mTv_order_type.setText("已付款");
        mTv_no.setText("订单号：" + mData.orderNumber);
        mTv_order_time.setText("订单时间：" + mData.createTime);
        mTv_price.setText("￥ " + mData.seatMoney);
        mTv_title.setText(mData.activityName);
        mTv_location.setText("地址：" + mData.address);
        // Start and end times are cut to their first 16 characters; either one shorter than that
        // throws StringIndexOutOfBoundsException.
        mTv_time.setText("时间：" + mData.startTime.substring(0, 16) + " - " + mData.endTime.substring(0, 16));
        // An empty or null seatDesc shows a placeholder instead of a blank.
        mTv_seat.setText("座位：" + (TextUtils.isEmpty(mData.seatDesc) ? "无" : mData.seatDesc));
        // Glide loads the image asynchronously and shows pic_default if loading fails.
        Glide.with(this)
                .load(mData.imageUrl)
                .error(R.drawable.pic_default)
                .into(mIv_pic);

        try {
            // One QR bitmap fills both the inline code and the enlarged overlay; on
            // WriterException both keep their layout images and the error is only printed.
            Bitmap bitmap = CodeCreator.createQRCode("flag=0&str=" + mData.randomStr);
            mIv_code.setImageBitmap(bitmap);
            mIv_code_2.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // useStatus 0 shows unused in base_color, 1 shows used in dodgerblue, and any other value
        // counts as expired in icon_red; e.g. 2 gives expired.
        mTv_type.setText(mData.useStatus == 0 ? "未使用" : (mData.useStatus == 1 ? "已使用" : "已过期"));
        mTv_type.setTextColor(getResources().getColor(mData.useStatus == 0 ? R.color.base_color : (mData.useStatus == 1 ? R.color.dodgerblue : R.color.icon_red)));
    }


    @OnClick({R.id.fl_back, R.id.tv_close, R.id.iv_code, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_cancle:
                // Only useStatus 0 reaches the server; other states get a message built from the
                // same used/expired split as updateUi.
                if (mData.useStatus == 0) {
                    onCancle();
                } else {
                    showMsg((mData.useStatus == 1 ? "已使用" : "已过期") + "的订单不可取消");
                }
                break;
            case R.id.tv_close:
                // Posts an EventBusBean built from 4, 0 and an empty string to the default bus,
                // then hides the overlay.
                EventBus.getDefault().post(new EventBusBean<>(4, 0, ""));
                mRl_code.setVisibility(View.GONE);
                break;
            case R.id.iv_code:
                mRl_code.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows a dialog and posts the seat record id to activity_book_cancel with the stored token;
     * the dialog is dismissed on both success and failure.
     */
    public void onCancle() {
        showProgressDialog();
        HttpUitls.onPostByToken("activity_book_cancel", SharePrefsUtil.getInstance().getString("token"),
                new ActivityBookCancleReq(mData.activitySeatRecordId),
                new OnResponeListener<BookFixBean>() {
                    @Override
                    public void onSuccess(BookFixBean bean) {
                        Logger.d("activity_book_cancel==>>", JsonUtil.getJsonFromObj(bean));
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            showMsg("取消预定成功");
                            // Success closes the screen; any other code shows the server's msg and
                            // leaves the screen open.
                            finish();
                        } else {
                            showMsg(bean.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String e) {
                        // A failure only hides the dialog and logs the error, with no message to
                        // the user.
                        dismissProgressDialog();
                        Logger.d("activity_book_cancel==>>", e);
                    }
                });
    }
}
