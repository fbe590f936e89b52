/*
 * Lists time slots. Each row shows startTime-endTime, a status label and a check icon, and the
 * slot's scheduleStatus chooses the label text and the color of both texts.
 */
package com.telladex.cultureapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.AbsBaseAdapter;
import com.telladex.cultureapp.entity.BookStadiumTimeBean;

public class BookStadiumAdapter extends AbsBaseAdapter<BookStadiumTimeBean.DataBean.ListBean> {
    public BookStadiumAdapter(Context context, boolean isMultiSelect, int layoutId) {
        super(context, isMultiSelect, layoutId);
    }

    @Override
    public void bindDatas(int position, View convertView, ViewHolder holder, BookStadiumTimeBean.DataBean.ListBean bean) {
        // Status 0 gives the not-bookable label, 1 bookable and 3 booked. Any other value, 2 for
        // example, falls through to the locked label.
        holder.bindTextView(R.id.tv_time, bean.startTime + "-" + bean.endTime)
                .bindTextView(R.id.tv_type, bean.scheduleStatus == 0 ? "不可预定" : bean.scheduleStatus == 1 ? "可预定" : bean.scheduleStatus == 3 ? "已预定" : "锁定");

        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView type = (TextView) holder.getView(R.id.tv_type);
        ImageView iv = (ImageView) holder.getView(R.id.iv_sel);
        // This color chain mirrors the label chain: status 3 gives text_yellow and status 2 drops
        // to icon_red. The same choice is repeated for the type text below.
        time.setTextColor(context.getResources().getColor(bean.scheduleStatus == 0 ? R.color.text_66 :
                bean.scheduleStatus == 1 ? R.color.base_color :
                        bean.scheduleStatus == 3 ? R.color.text_yellow : R.color.icon_red));

        type.setTextColor(context.getResources().getColor(bean.scheduleStatus == 0 ? R.color.text_66 :
                bean.scheduleStatus == 1 ? R.color.base_color :
                        bean.scheduleStatus == 3 ? R.color.text_yellow : R.color.icon_red));

        // The check icon follows the base adapter's per-position selection flag, not
        // scheduleStatus.
        if (map_isSelected.get(position).isSelected()){
            iv.setImageResource(R.drawable.icon_cb_sel);
        }else {
            iv.setImageResource(R.drawable.icon_cb_nor);
        }
    }
}
