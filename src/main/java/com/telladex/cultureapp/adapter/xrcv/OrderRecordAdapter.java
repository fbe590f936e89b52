/*
 * Binds venue booking records into list rows. Venue name, address and image come from the nested
 * unit object, and the order number comes from the nested booking order. The price comes from the
 * record's own money field. The status badge and first-row header follow the same rules as the
 * activity record list.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.RecordListBean;

import java.util.List;

public class OrderRecordAdapter extends BaseRcvAdapter<RecordListBean.DataBean.ListBean> {

    public OrderRecordAdapter(Context context, List<RecordListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, RecordListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, RecordListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if (layoutId != -1) {
            // Requires item.unit and item.unitBookOrder to be non-null; a record without either
            // fails here during binding.
            holder.setText(R.id.tv_location, "场馆：" + item.unit.unitName)
                    .setText(R.id.tv_no, "订单号： " + item.unitBookOrder.orderNumber)
                    .setText(R.id.tv_adress, "地址：" + item.unit.address)
                    .setText(R.id.tv_type, item.useStatus == 0 ? "未使用" : item.useStatus == 1 ? "已使用" : "已过期")
                    .setBackgroundRes(R.id.tv_type, item.useStatus == 0 ? R.drawable.corner_all_13_green : item.useStatus == 1 ? R.drawable.corner_all_13_blue : R.drawable.corner_all_13_red)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(item.useStatus == 0 ? R.color.base_color : item.useStatus == 1 ? R.color.dodgerblue : R.color.icon_red))
                    .setText(R.id.tv_price, "￥ " + item.money);
            // Unlike the activity record list, the picture URL is the venue's, taken from
            // item.unit.
            Glide.with(mContext).load(item.unit.imageUrl).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }
}
