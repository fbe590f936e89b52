/*
 * Fills each list row with the same fixed Chinese text for title, state, times, address, phone and
 * hours, plus the default picture, whatever the item holds. Only the row's position affects what
 * it shows.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.PersonItem3ListBean;

import java.util.List;

public class PersonalItem3Adapter extends BaseRcvAdapter<PersonItem3ListBean.DataBean.ListBean> {

    public PersonalItem3Adapter(Context context, List<PersonItem3ListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, PersonItem3ListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, PersonItem3ListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if (layoutId != -1) {
            // None of these values is read from item, so every row in the list looks alike apart
            // from the header.
            holder.setText(R.id.tv_title, "茂名市综艺专场")
                    .setText(R.id.tv_state, "已报名")
                    .setText(R.id.tv_time, "服务时间: 2019-04-08 13:00-17:00")
                    .setText(R.id.tv_adress, "地址：安亭镇图书馆（墨玉路149号）")
                    .setText(R.id.tv_time2, "时间：2019-04-08 13:00")
                    .setText(R.id.tv_tell, "联系电话：12345678912")
                    .setText(R.id.tv_hour, "服务小时: 4小时");
            // Glide is given the drawable resource itself, so the default picture shows whether or
            // not the error fallback is used.
            Glide.with(mContext).load(R.drawable.pic_default).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
            // Only position 0 shows the header. Other rows hide it explicitly because holders are
            // reused.
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }
}
