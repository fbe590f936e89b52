/*
 * Binds volunteer activity items to rows: a title, a fixed location line, date and time ranges cut
 * from createTime and updateTime, and a rounded image. A header view shows only above the first
 * row. BaseRcvAdapter calls the four-argument convert for each row.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.VolunteerListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VolunteerListAdapter extends BaseRcvAdapter<VolunteerListBean.DataBean.ListBean> {
    public VolunteerListAdapter(Context context, List<VolunteerListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, VolunteerListBean.DataBean.ListBean bean, int layoutId) {
        super.convert(position, holder, bean, layoutId);
        if (layoutId != -1) {
            // A null title shows fixed fallback text. The date line takes characters 0 to 9 of
            // each time string, and the time line takes everything from index 11, skipping index
            // 10. Both strings must therefore be non-null and at least 11 characters long, or
            // substring throws.
            holder.setText(R.id.tv_title, bean.title == null ? "无标题" : bean.title).setText(R.id.tv_location, "地点：示例镇图书馆（示例路1号）").setText(R.id.tv_date, "日期：" + bean.createTime.substring(0, 10) + "至" + bean.updateTime.substring(0, 10)).setText(R.id.tv_time, "时间：" + bean.createTime.substring(11, bean.createTime.length()) + "至" + bean.updateTime.substring(11, bean.updateTime.length()));
            Glide.with(mContext).load(bean.imageUrl).bitmapTransform(new RoundedCornersTransformation(mContext, 16, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, VolunteerListBean.DataBean.ListBean bean, int position) {

    }
}
