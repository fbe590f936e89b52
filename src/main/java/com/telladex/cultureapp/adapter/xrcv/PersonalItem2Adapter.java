/*
 * Binds a user's activity bookings into list rows with activity name, order number, address, seat,
 * price, a status badge and a Glide picture. A cancel tap is reported to the host through
 * OnCancledListener. Data is read from flat fields on the item, and only the first row shows the
 * header view.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.PersonItem2ListBean;

import java.util.List;

public class PersonalItem2Adapter extends BaseRcvAdapter<PersonItem2ListBean.DataBean.ListBean> {

    /**
     * Set by setOnCancleListener. While it is null, cancel taps do nothing.
     */
    private OnCancledListener listener;

    public PersonalItem2Adapter(Context context, List<PersonItem2ListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, PersonItem2ListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, PersonItem2ListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if (layoutId != -1) {
            // TextUtils.isEmpty covers both a null and an empty seatDesc, so either one shows the
            // seat line as "none". useStatus 0 maps to unused/green, 1 to used/blue, and any other
            // value to expired/red.
            holder.setText(R.id.tv_location, item.activityName)
                    .setText(R.id.tv_no, "订单号：" + item.orderNumber)
                    .setText(R.id.tv_adress, "地址：" + item.address)
                    .setText(R.id.tv_seat, "座位：" + (TextUtils.isEmpty(item.seatDesc) ? "无" :  item.seatDesc))
                    .setText(R.id.tv_type, item.useStatus == 0 ? "未使用" : item.useStatus == 1 ? "已使用" : "已过期")
                    .setBackgroundRes(R.id.tv_type, item.useStatus == 0 ? R.drawable.corner_all_13_green : item.useStatus == 1 ? R.drawable.corner_all_13_blue : R.drawable.corner_all_13_red)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(item.useStatus == 0 ? R.color.base_color : item.useStatus == 1 ? R.color.dodgerblue : R.color.icon_red))
                    .setText(R.id.tv_price, "￥ " + item.seatMoney);

            // Rebinding replaces the listener, so the position passed to onCancle is the one from
            // this holder's latest bind.
            holder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onCancle(position);
                    }
                }
            });
            Glide.with(mContext).load(item.imageUrl).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }

    public void setOnCancleListener(OnCancledListener listener){
        this.listener = listener;
    }
    /**
     * Called with the position that convert received for the tapped row.
     */
    public interface OnCancledListener {
        void onCancle(int position);
    }
}
