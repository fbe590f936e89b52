/*
 * Binds notice entries, which use the news item type, into list rows with an icon, title, creation
 * time and position-based header, background and bottom-view styling. Unlike the news list, the
 * icon is never hidden: every row gets one of two images.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;

import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.NewsListBean;

import java.util.List;

public class NoticeDataAdapter extends BaseRcvAdapter<NewsListBean.DataBean.ListBean> {

    public NoticeDataAdapter(Context context, List<NewsListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, NewsListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, NewsListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if(layoutId != -1) {
            // Level 1 maps to the top icon. Every other value, whether 2 or 0, maps to the fire
            // icon.
            if(item.level == 1){
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_news_top);
            }else{
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_news_fire);
            }
            holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.createTime);
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.shape_header_up);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
                holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.shape_header_mid);
            }
            // For a list of three items, positions 0 and 1 show view_bottom and position 2 hides
            // it.
            if (position == mDatas.size()-1) {
                holder.getView(R.id.view_bottom).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            }

        }
    }
}
