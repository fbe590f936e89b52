/*
 * Binds publication list items to rows: a title, a cover image loaded with Glide, and a type badge
 * whose icon depends on the item's research category id. BaseRcvAdapter receives the list and
 * layout ids and calls the four-argument convert for each row. The three-argument convert is left
 * empty.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.PublicationListBean;

import java.util.List;

public class PublicationAdapter extends BaseRcvAdapter<PublicationListBean.DataBean.ListBean> {

    public PublicationAdapter(Context context, List<PublicationListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, PublicationListBean.DataBean.ListBean bean, int layoutId) {
        super.convert(position, holder, bean, layoutId);
        // Fields are bound only when layoutId is not -1; for -1 the row keeps whatever
        // super.convert set up.
        if (layoutId != -1) {
            holder.setText(R.id.tv_title, bean.title);
            Glide.with(mContext).load(bean.imageUrl).error(R.drawable.pic_default_h).into((ImageView) holder.getView(R.id.iv_pic));
            // Category id "1000" shows the badge with icon_play1, and "1001" shows it with
            // icon_play2. Any other id hides the badge with GONE, so every branch sets the badge's
            // visibility. bean.researchCategory must be non-null here.
            if ("1000".equals(bean.researchCategory.researchCategoryId)) {
                holder.getView(R.id.fl_type).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_type, R.drawable.icon_play1);
            } else if ("1001".equals(bean.researchCategory.researchCategoryId)) {
                holder.getView(R.id.fl_type).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_type, R.drawable.icon_play2);

            }else {
                holder.getView(R.id.fl_type).setVisibility(View.GONE);
            }

        }
    }


    /**
     * Left empty, since all binding for this adapter is done in the four-argument convert.
     */
    @Override
    public void convert(ViewHolder holder, PublicationListBean.DataBean.ListBean bean, int position) {

    }
}
