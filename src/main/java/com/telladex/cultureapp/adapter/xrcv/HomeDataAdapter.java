/*
 * Binds activity items for a recycler list. The three-argument convert fills in the title, dates,
 * remaining tickets and picture. The layout-id overload calls super and then sets the collection
 * icon from isCollect. Unlike ActivityDataAdapter, it exposes no callback interface.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ActivityListBean;

import java.util.List;

public class HomeDataAdapter extends BaseRcvAdapter<ActivityListBean.DataBean.ListBean> {

    public HomeDataAdapter(Context context, List<ActivityListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(ViewHolder holder, ActivityListBean.DataBean.ListBean dataBean, final int position) {
        // Rows with position -1 are skipped.
        if (position != -1) {
            holder.setText(R.id.tv_title, dataBean.title)
                    .setText(R.id.tv_time, "日期：" + dataBean.startTime + "至" + dataBean.endTime)
                    .setText(R.id.tv_num, "余票" + (dataBean.remainingVotes > 999 ? "999+" : dataBean.remainingVotes) + "张")
                    .setText(R.id.tv_location, "地点：" + dataBean.unitAddress);

            holder.getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            Glide.with(mContext).
                    load(dataBean.imageUrl)
                    .error(R.drawable.pic_default)
                    .into((ImageView) holder.getView(R.id.iv_pic));
        }
    }

    @Override
    public void convert(int position, ViewHolder holder, ActivityListBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);
        // No icon is set when layoutId is -1.
        if(layoutId!=-1){
            // isCollect is a boolean here, whereas ActivityDataAdapter tests collectionStatus == 1
            // for the same icon choice.
            holder.setImageResource(R.id.iv_collection,dataBean.isCollect?R.drawable.icon_love_sel:R.drawable.icon_love_nor);
        }
    }



}
