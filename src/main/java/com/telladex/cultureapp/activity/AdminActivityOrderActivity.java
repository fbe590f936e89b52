/*
 * Shows an activity booking returned by the admin detail lookup and lets the admin confirm it.
 * loadDatas reads the detail bean and the scanned randomstr from the extras under admin_detail and
 * admin_randomstr, and updateUi fills the views only when the bean is present. Tapping tv_ok posts
 * randomstr to the activity verify endpoint with the stored login token. On code 0 a success
 * message shows and the screen finishes one second later; otherwise the server's msg is shown.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ActivityBookDetailBean;
import com.telladex.cultureapp.entity.AdminBookDetailBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.AdminBookDetailReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

/**
 * 活动订单认证
 */
public class AdminActivityOrderActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.tv_order_type)
    TextView mTv_order_type;
    @BindView(R.id.tv_no)
    TextView mTv_no;
    @BindView(R.id.tv_order_time)
    TextView mTv_order_time;
    @BindView(R.id.iv_pic)
    ImageView mIv_pic;
    @BindView(R.id.tv_price)
    TextView mTv_price;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_location)
    TextView mTv_location;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_tell)
    TextView mTv_tell;
    private ActivityBookDetailBean.DataBean mData;
    /**
     * Kept for commit; null when the admin_randomstr extra is missing.
     */
    private String randomstr;
    /**
     * Created along with the activity on the main thread, so the delayed finish posted in commit
     * runs on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("订单详情");
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            mData = (ActivityBookDetailBean.DataBean) intent.getExtras().getSerializable("admin_detail");
            randomstr = intent.getExtras().getString("admin_randomstr");
            if (mData != null) {
                updateUi();
            }
        }
    }

    /**
     * Assumes activityOrder, activity and activity.unit are non-null; only activitySeat and its
     * fields are checked.
     */
    private void updateUi() {
        // The paid label is fixed text and is not read from the bean.
        mTv_order_type.setText("已付款" );
        mTv_no.setText("订单号：" + mData.activityOrder.orderNumber);
        mTv_order_time.setText("订单时间：" + mData.activityOrder.createTime);
        // The seat price is shown when activitySeat and its seatMoney are both non-null; otherwise
        // activity.money is shown, so a booking without a seat shows the activity price.
        mTv_price.setText("￥ " + (mData.activitySeat != null && mData.activitySeat.seatMoney != null ? mData.activitySeat.seatMoney : mData.activity.money));
        mTv_title.setText(mData.activity.title);
        mTv_location.setText("地址：" + mData.activity.unit.address);
        // Keeps the first 16 characters of each time, so both strings must be at least that long.
        mTv_time.setText("时间：" + mData.activity.startTime.substring(0, 16) + " - " + mData.activity.endTime.substring(0, 16));
        // Falls back to the text for none (无) when there is no seat or no seat description.
        mTv_tell.setText("座位：" + (mData.activitySeat != null && mData.activitySeat.seatDesc != null ? mData.activitySeat.seatDesc : "无"));
        Glide.with(this).load(mData.activity.unit.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_admin_activity_order;
    }


    @OnClick({R.id.fl_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_ok:
                commit();
                break;
        }
    }

    private void commit() {
        showProgressDialog();
        // Verifies with the same randomstr that AdminActivity used for the detail lookup; only the
        // code and msg of the response are read.
        HttpUitls.onPostByToken("admin_user_activity_book_verify", SharePrefsUtil.getInstance().getString("token"),
                new AdminBookDetailReq(randomstr),
                new OnResponeListener<AdminBookDetailBean>() {
                    @Override
                    public void onSuccess(AdminBookDetailBean bean) {
                        Logger.d("admin_user_activity_book_verify==>>", JsonUtil.getJsonFromObj(bean));
                        if (bean.code == 0) {
                            showMsg("认证成功");
                            // finish is posted 1000 ms later instead of being called at once, so
                            // the screen stays open for one second after the success message.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            showMsg(bean.msg);
                        }
                        // The dialog is dismissed right after the delayed finish is scheduled, not
                        // when the screen closes.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        Logger.d("admin_user_activity_book_verify==>>", message);
                        dismissProgressDialog();
                    }
                });
    }
}
