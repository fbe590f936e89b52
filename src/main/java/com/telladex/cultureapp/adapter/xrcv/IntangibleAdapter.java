/*
 * Binds IntangibleListBean items into a recycler list with a rounded picture and a header view
 * above the first row. The title, location and phone lines are fixed strings. The picture loads
 * the bundled default drawable, so no field of the item is read.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.IntangibleListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class IntangibleAdapter extends BaseRcvAdapter<IntangibleListBean.DataBean.ListBean> {
    public IntangibleAdapter(Context context, List<IntangibleListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, IntangibleListBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);

        // Nothing is bound when layoutId is -1.
        if(layoutId!=-1){
            holder.setText(R.id.tv_title,"\"悦读树\"故事会")
                    .setText(R.id.tv_location,"地点：安亭镇图书馆（墨玉路149号）")
                    .setText(R.id.tv_tell,"电话：12345678912");

            // Glide is given a drawable resource id rather than a URL, with radius 16 and margin 0
            // on all corners. The error fallback is that same drawable.
            Glide.with(mContext).
                    load(R.drawable.pic_default)
                    .bitmapTransform(new RoundedCornersTransformation(mContext,16,0, RoundedCornersTransformation.CornerType.ALL))
                    .error(R.drawable.pic_default)
                    .into((ImageView)holder.getView(R.id.iv_pic));

            // Only row 0 shows the header, and the else branch resets recycled rows.
            if(position==0){
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, IntangibleListBean.DataBean.ListBean dataBean, int position) {

    }
}
