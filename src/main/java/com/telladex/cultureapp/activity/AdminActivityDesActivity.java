/*
 * Shows a read-only detail page for one activity booking record, taken from the launching Intent's
 * extras under admin_detail. loadDatas fills in the order number, times, image, price, address,
 * seat and a status label whose colour depends on useStatus; the back button finishes the screen.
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
import com.telladex.cultureapp.entity.RecordActivityListBean;

/**
 * 管理界面活动订单详情
 */
public class AdminActivityDesActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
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
    @BindView(R.id.tv_type)
    TextView mTv_type;
    private RecordActivityListBean.DataBean.ListBean mData;

    @Override
    protected void initViews() {
        mTv_top_title.setText("订单详情");
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // The extra under admin_detail must be present and of this type, because mData is used
            // below without a null check.
            mData = (RecordActivityListBean.DataBean.ListBean) intent.getExtras().getSerializable("admin_detail");
            mTv_no.setText("订单号：" + mData.orderNumber);
            mTv_order_time.setText("订单时间：" + mData.createTime);
            Glide.with(this).load(mData.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
            mTv_price.setText("￥ "  + mData.seatMoney);
            mTv_title.setText(mData.activityName);
            mTv_location.setText("地址：" + mData.address);
            // Each time string must be at least 16 characters long; a yyyy-MM-dd HH:mm:ss value
            // loses its seconds and becomes yyyy-MM-dd HH:mm.
            mTv_time.setText("时间：" + mData.startTime.substring(0, 16) + " - " + mData.endTime.substring(0, 16));
            mTv_tell.setText("座位：" +mData.seatDesc);
            // useStatus 0 reads as unused in base_color, 1 as used in dodgerblue, and any other
            // value as expired in icon_red.
            mTv_type.setText(mData.useStatus == 0 ?"未使用" : mData.useStatus == 1 ? "已使用": "已过期");
            mTv_type.setTextColor(getResources().getColor(mData.useStatus == 0 ?R.color.base_color: mData.useStatus ==
                    1 ?R.color.dodgerblue: R.color.icon_red));
        }

    }

    @Override
    protected int contentView() {
        return R.layout.activity_admin_activity_des;
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
