/*
 * Order summary screen. loadDatas reads an activity bean, an order number and a booking count from
 * the launching intent's extras and fills the text views. The pay button shows a progress dialog,
 * reports success after one second, and half a second later opens the activity detail screen with
 * the same extras. The shared handler carries both delayed steps and is cleared in onDestroy.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ActivityDesBean;
import com.telladex.cultureapp.utils.SharePrefsUtil;

public class ActivityOrderActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.tv_order)
    TextView mTv_order;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_adress)
    TextView mTv_address;
    @BindView(R.id.tv_phone)
    TextView mTv_phone;
    @BindView(R.id.tv_money)
    TextView mTv_money;
    @BindView(R.id.tv_all)
    TextView mTv_all;
    private Bundle bundle;

    @Override
    protected int contentView() {
        return R.layout.activity_order_acivity;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("订单详情");

    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // The extras are kept in bundle so the pay step can forward them unchanged.
            bundle = intent.getExtras();
            ActivityDesBean.DataBean data = (ActivityDesBean.DataBean) bundle.getSerializable("activity_data");
            mTv_name.setText(data.title);
            mTv_order.setText("订单号：" + bundle.getString("order_number"));
            // Each timestamp is cut to its first 16 characters; a shorter string throws
            // StringIndexOutOfBoundsException.
            mTv_time.setText("时间：" + data.startTime.substring(0, 16) + " - " + data.endTime.substring(0, 16));
            mTv_address.setText("地址：" + data.unitAddress);
            mTv_phone.setText("联系电话：" + SharePrefsUtil.getInstance().getString("user_phone"));
            mTv_money.setText("单价：￥ " + data.money);
            // The total is unit price times book_num, which reads as 0 when absent; e.g. money 20
            // and book_num 3 gives 60.
            mTv_all.setText("合计：￥ " + data.money * bundle.getInt("book_num"));
        }
    }

    @OnClick({R.id.fl_back, R.id.tv_pay})
    public void onClick(View view){
        switch ( view.getId()){
            case R.id.fl_back:
                finish();
                break;
            case  R.id.tv_pay:
                showProgressDialog();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showMsg("提交成功");
                    }
                },1000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        startActivity(ActvitiyDesActivity.class,true,bundle);
                    }
                },1500);

                break;
        }
    }

    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending pay callbacks so they don't dismiss dialogs or start a screen after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
