/*
 * Binds news entries into list rows: an icon chosen by the item's level, the title and the
 * creation time. Header, background and bottom-view styling are set by the row's position. The
 * first row gets the header and the top background, and the last row hides its bottom view.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;

import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.NewsListBean;

import java.util.List;

public class NewsDataAdapter extends BaseRcvAdapter<NewsListBean.DataBean.ListBean> {

    public NewsDataAdapter(Context context, List<NewsListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, NewsListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, NewsListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if(layoutId != -1) {
            // Level 1 shows the fire icon, level 2 shows the top icon, and any other level hides
            // iv_icon. Each case sets visibility because a reused holder may still show an icon
            // from an earlier item.
            switch (item.level) {
                case 1:
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_news_fire);
                    holder.setVisible(R.id.iv_icon, true );
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_icon, R.drawable.icon_news_top);
                    holder.setVisible(R.id.iv_icon, true );
                    break;
                default:
                    holder.setVisible(R.id.iv_icon, false);
                    break;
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
            // The position is compared with the live list size. With a single item, position 0
            // both shows the header and hides the bottom view.
            if (position == mDatas.size()-1) {
                holder.getView(R.id.view_bottom).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            }

        }
    }
}
