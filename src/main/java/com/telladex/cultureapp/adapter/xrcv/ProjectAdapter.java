/*
 * Fills project list rows with an item's title and its picture loaded by Glide, using the wide
 * default picture if loading fails. Rows whose layout id is -1 are not bound.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ProjectListBean;

import java.util.List;

public class ProjectAdapter extends BaseRcvAdapter<ProjectListBean.DataBean.ListBean> {

    public ProjectAdapter(Context context, List<ProjectListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, ProjectListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, ProjectListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        // Unlike the news-style adapters, no position-based header or divider styling is applied,
        // so every row has the same layout.
        if(layoutId != -1) {
            holder.setText(R.id.tv_title, item.title);
            Glide.with(mContext).load(item.imageUrl).error(R.drawable.pic_default_h).into((ImageView) holder.getView(R.id.iv_pic));
        }
    }
}
