/*
 * Binds a user's venue bookings into list rows and lets the hosting screen react to a cancel tap.
 * Each bound row wires its tv_cancle view to call the registered OnCancledListener with that row's
 * position. setOnCancleListener may be called before or after binding, because the click handler
 * reads the field at tap time.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.PersonItem1ListBean;

import java.util.List;

public class PersonalItem1Adapter extends BaseRcvAdapter<PersonItem1ListBean.DataBean.ListBean> {

    /**
     * Null until setOnCancleListener is called. Taps are ignored while it is null.
     */
    private OnCancledListener listener;

    public PersonalItem1Adapter(Context context, List<PersonItem1ListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, PersonItem1ListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, PersonItem1ListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if (layoutId != -1) {
            // Venue data comes from item.unit, and the order number and price come from
            // item.unitBookOrder, so both must be non-null. useStatus 0 gives "unused", 1 gives
            // "used", and any other value gives "expired".
            holder.setText(R.id.tv_location, "场馆: "+item.unit.unitName)
                    .setText(R.id.tv_no, "订单号：" + item.unitBookOrder.orderNumber)
                    .setText(R.id.tv_adress, "地址：" + item.unit.address)
                    .setText(R.id.tv_type, item.useStatus == 0 ? "未使用" : item.useStatus == 1 ? "已使用" : "已过期")
                    .setBackgroundRes(R.id.tv_type, item.useStatus == 0 ? R.drawable.corner_all_13_green : item.useStatus == 1 ? R.drawable.corner_all_13_blue : R.drawable.corner_all_13_red)
                    .setTextColor(R.id.tv_type, mContext.getResources().getColor(item.useStatus == 0 ? R.color.base_color : item.useStatus == 1 ? R.color.dodgerblue : R.color.icon_red))
                    .setText(R.id.tv_price, "￥"+item.unitBookOrder.money);

            // A new listener is set on each bind, so a reused holder reports its current position
            // rather than the one it was first bound at.
            holder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onCancle(position);
                    }
                }
            });
            Glide.with(mContext).load(item.unit.imageUrl).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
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
     * Receives the position, as passed to convert, of the row whose cancel view was tapped.
     */
    public interface OnCancledListener {
        void onCancle(int position);
    }
}
