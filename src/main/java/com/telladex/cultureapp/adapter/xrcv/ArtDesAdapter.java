/*
 * Binds art items into a recycler list, showing each item's title and picture. A play badge is
 * overlaid when artType is a video or audio type, and its icon depends on which. All binding
 * happens in the layout-id overload of convert; the three-argument overload is left empty.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ArtDesListBean;

import java.util.List;

public class ArtDesAdapter extends BaseRcvAdapter<ArtDesListBean.DataBean.ListBean> {

    public ArtDesAdapter(Context context, List<ArtDesListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, ArtDesListBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);
        // Nothing is bound when layoutId is -1, although the super call has already run.
        if (layoutId != -1) {
            holder.setText(R.id.tv_title, dataBean.title);
            Glide.with(mContext).load(dataBean.imageUrl).error(R.drawable.pic_default_h).into((ImageView) holder.getView(R.id.iv_pic));

            // The constant is on the left, so a null artType falls through to the hide branch
            // instead of throwing. video and otherVideo share one icon, and audio uses another.
            if("video".equals(dataBean.artType)||"otherVideo".equals(dataBean.artType)){
                holder.getView(R.id.fl_type).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_type,R.drawable.icon_play1);
            }else if("audio".equals(dataBean.artType)){
                holder.getView(R.id.fl_type).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_type,R.drawable.icon_play2);
            }else{
                // Hiding the badge explicitly matters because rows are recycled: a row reused from
                // a video item would otherwise keep its badge.
                holder.getView(R.id.fl_type).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, ArtDesListBean.DataBean.ListBean dataBean, int position) {

    }
}
