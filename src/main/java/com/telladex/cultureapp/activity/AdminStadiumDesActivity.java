/*
 * Shows a read-only detail of one venue booking that arrives in the launching Intent as a
 * Serializable under "admin_detail". The layout comes from contentView and the title from
 * initViews. loadDatas copies the order number, times, price, venue, address, phone and usage
 * status into the bound views. The back button closes the screen.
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
import com.telladex.cultureapp.entity.RecordListBean;

public class AdminStadiumDesActivity extends BaseAppCompatActivity {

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
    /**
     * The booking being shown; it is read from the Intent extras and only used inside loadDatas.
     */
    private RecordListBean.DataBean.ListBean mData;

    @Override
    protected int contentView() {
        return R.layout.activity_admin_stadium_des;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText("订单详情");
    }

    @Override
    protected void loadDatas(Intent intent) {
        if(intent!=null&&intent.getExtras()!=null){
            // The cast requires the extra to be a RecordListBean.DataBean.ListBean, otherwise a
            // ClassCastException is thrown.
            mData = (RecordListBean.DataBean.ListBean) intent.getExtras().getSerializable("admin_detail");
            mTv_no.setText("订单号："+mData.unitBookOrder.orderNumber);
            mTv_order_time.setText("订单时间："+mData.unitBookOrder.createTime);
            // If the image fails to load, Glide shows pic_default instead.
            Glide.with(this).load(mData.unit.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
            mTv_price.setText("￥ "+mData.money);
            mTv_title.setText("场馆："+mData.unit.unitName);
            mTv_location.setText("地址："+mData.unit.address);
            // The schedule is shown as the day followed by "start - end" on a single line.
            mTv_time.setText("时间："+mData.unitScheduleRecord.scheduleDay+" "+mData.unitScheduleRecord.startTime+" - "+mData.unitScheduleRecord.endTime);
            mTv_tell.setText("联系电话："+mData.phone);
            // useStatus 0 shows "not used", 1 shows "used", and any other value shows "expired";
            // for example 2 or -1 both read as expired.
            mTv_type.setText(mData.useStatus == 0 ? "未使用" : (mData.useStatus == 1 ? "已使用" : "已过期"));
            // The colour follows the same mapping: base_color for 0, dodgerblue for 1, and
            // icon_red for any other value.
            mTv_type.setTextColor(getResources().getColor(mData.useStatus == 0 ? R.color.base_color : (mData.useStatus == 1 ? R.color.dodgerblue : R.color.icon_red)));
        }
    }
    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
