/*
 * Binds venue detail list items: the name, plus the address and phone with fixed Chinese prefixes,
 * and an image with rounded corners. A header view shows only above the first row. BaseRcvAdapter
 * holds the list and layout ids and calls the four-argument convert for each row.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.StadiumDesListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StadiumListAdapter extends BaseRcvAdapter<StadiumDesListBean.DataBean.ListBean> {
    public StadiumListAdapter(Context context, List<StadiumDesListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, StadiumDesListBean.DataBean.ListBean bean, int layoutId) {
        super.convert(position, holder, bean, layoutId);
        if (layoutId != -1) {
            holder.setText(R.id.tv_title, bean.unitName).setText(R.id.tv_location, "地点："+bean.address).setText(R.id.tv_tell, "电话："+bean.phone);
            // RoundedCornersTransformation rounds all four corners with radius 8 and margin 0. If
            // the load fails, Glide shows pic_default.
            Glide.with(mContext).load(bean.imageUrl).bitmapTransform(new RoundedCornersTransformation(mContext, 8, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.pic_default).into((ImageView)  holder.getView(R.id.iv_pic));
            // The header is set to VISIBLE or GONE on every bind. This way only position 0 shows
            // it, whatever row the holder showed before.
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, StadiumDesListBean.DataBean.ListBean bean, int position) {

    }
}
