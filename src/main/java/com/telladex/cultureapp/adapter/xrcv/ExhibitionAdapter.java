/*
 * Binds exhibition venue items into a recycler list, showing each venue's name, address, phone and
 * a rounded picture. A header view is shown above the first row only. All binding is in the
 * layout-id overload after the super call; the three-argument overload is empty.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ExhibitionListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExhibitionAdapter extends BaseRcvAdapter<ExhibitionListBean.DataBean.ListBean> {
    public ExhibitionAdapter(Context context, List<ExhibitionListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, ExhibitionListBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);

        // Nothing is bound when layoutId is -1.
        if (layoutId != -1) {
            holder.setText(R.id.tv_title, dataBean.unitName)
                    .setText(R.id.tv_location, "地点：" + dataBean.address)
                    .setText(R.id.tv_tell, "电话：" + dataBean.phone);


            Glide.with(mContext).
                    load(dataBean.imageUrl)
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 8, 0, RoundedCornersTransformation.CornerType.ALL))
                    .error(R.drawable.pic_default)
                    .into((ImageView) holder.getView(R.id.iv_pic));


            // The other rows must hide the header, because a recycled view may come from row 0.
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, ExhibitionListBean.DataBean.ListBean dataBean, int position) {

    }
}
