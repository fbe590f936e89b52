/*
 * Binds volunteer items to rows, each with a title and a Glide-loaded image. BaseRcvAdapter
 * receives the list and layout ids and calls the four-argument convert for each row.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ShowVolunteerBean;

import java.util.List;

public class ShowVolunteerAdapter extends BaseRcvAdapter<ShowVolunteerBean.DataBean.ListBean> {
    public ShowVolunteerAdapter(Context context, List<ShowVolunteerBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, ShowVolunteerBean.DataBean.ListBean bean, int layoutId) {
        super.convert(position, holder, bean, layoutId);
        // Binding is skipped when layoutId is -1, so bean is read only for other rows.
        if (layoutId != -1) {
            holder.setText(R.id.tv_title, bean.title);
            // If the image URL fails to load, Glide puts pic_default_h into iv_pic instead.
            Glide.with(mContext).load(bean.imageUrl).error(R.drawable.pic_default_h).into((ImageView) holder.getView(R.id.iv_pic));
        }
    }

    /**
     * Empty, since this adapter binds rows only in the four-argument convert.
     */
    @Override
    public void convert(ViewHolder holder, ShowVolunteerBean.DataBean.ListBean bean, int position) {

    }
}
