/*
 * Binds collected items into a recycler list with rounded pictures, plus a header view above the
 * first row. The date and time lines are cut out of createTime and updateTime at fixed character
 * positions. The location line is a fixed string, not an item field. All binding is in the
 * layout-id overload after the super call.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.UserCollectionBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CollectionAdapter extends BaseRcvAdapter<UserCollectionBean.DataBean.ListBean> {
    public CollectionAdapter(Context context, List<UserCollectionBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }


    @Override
    public void convert(int position, ViewHolder holder, UserCollectionBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);
        if(layoutId!=-1){
            // A null title shows a fixed placeholder text instead.
            holder.setText(R.id.tv_title,dataBean.title==null?"无标题":dataBean.title)
                    .setText(R.id.tv_location,"地点：安亭镇图书馆（墨玉路149号）")
                    .setText(R.id.tv_date,"日期："+dataBean.createTime.substring(0,10)+"至"+dataBean.updateTime.substring(0,10))
                    .setText(R.id.tv_time,"时间："+dataBean.createTime.substring(11,dataBean.createTime.length())+"至"+dataBean.updateTime.substring(11,dataBean.updateTime.length()));


            Glide.with(mContext)
                    .load(dataBean.imageUrl)
                    .bitmapTransform(new RoundedCornersTransformation(mContext,16,0, RoundedCornersTransformation.CornerType.ALL))
                    .error(R.drawable.pic_default)
                    .into((ImageView)holder.getView(R.id.iv_pic));

            // Only position 0 shows the header. Other rows hide it explicitly so that a recycled
            // view from row 0 does not keep it.
            if(position==0){
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, UserCollectionBean.DataBean.ListBean dataBean, int position) {

    }
}
