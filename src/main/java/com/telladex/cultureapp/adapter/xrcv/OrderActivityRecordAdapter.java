/*
 * Binds activity booking records into list rows: activity name, order number, address, seat price,
 * a status badge and a picture loaded by Glide. Only the first row shows the header view. This
 * adapter does no last-row or background handling.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.RecordActivityListBean;

import java.util.List;

public class OrderActivityRecordAdapter extends BaseRcvAdapter<RecordActivityListBean.DataBean.ListBean> {

    public OrderActivityRecordAdapter(Context context, List<RecordActivityListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, RecordActivityListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, RecordActivityListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if (layoutId != -1) {
            // The three status ternaries must agree. useStatus 0 gives "unused" text with a green
            // badge and the base color, and 1 gives "used" with blue and dodgerblue. Any other
            // value, such as 2 or -1, falls through to "expired" with red.
            holder.setText(R.id.tv_location, item.activityName)
                    .setText(R.id.tv_no, "订单号： " + item.orderNumber)
                    .setText(R.id.tv_adress, "地址：" + item.address)
                    .setText(R.id.tv_type, item.useStatus == 0 ? "未使用" : item.useStatus == 1 ? "已使用" : "已过期")
                    .setBackgroundRes(R.id.tv_type, item.useStatus == 0 ? R.drawable.corner_all_13_green : item.useStatus == 1 ? R.drawable.corner_all_13_blue : R.drawable.corner_all_13_red)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(item.useStatus == 0 ? R.color.base_color : item.useStatus == 1 ? R.color.dodgerblue : R.color.icon_red))
                    .setText(R.id.tv_price, "￥ " + item.seatMoney);
            // The error drawable replaces the picture when the image URL fails to load.
            Glide.with(mContext).load(item.imageUrl).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }
}
