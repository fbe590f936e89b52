/*
 * Fills art list rows with an item's title and a picture that Glide fetches from its image URL.
 * Binding happens only when the row's layout id is not -1.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ArtListBean;

import java.util.List;

public class MoreArtAdapter extends BaseRcvAdapter<ArtListBean.DataBean.ListBean> {

    public MoreArtAdapter(Context context, List<ArtListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, ArtListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, ArtListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if(layoutId != -1) {
            holder.setText(R.id.tv_content, item.title);
            // If loading item.imageUrl fails, Glide shows the wide default picture in iv_pic
            // instead.
            Glide.with(mContext).load(item.imageUrl).error(R.drawable.pic_default_h).into((ImageView) holder.getView(R.id.iv_pic));
        }
    }
}
