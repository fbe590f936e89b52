/*
 * Binds the user's collected activities into a recycler list and passes taps on each row's
 * collection icon to an OnAddOrCancel callback, with the row position. The three-argument convert
 * fills in the text and picture. The layout-id overload calls super first and then wires the
 * click. Unlike ActivityDataAdapter, it never changes the icon image from the item's state.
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

public class CollectionActivityAdapter extends BaseRcvAdapter<UserCollectionBean.DataBean.ListBean> {
    public CollectionActivityAdapter(Context context, List<UserCollectionBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(ViewHolder holder, UserCollectionBean.DataBean.ListBean dataBean, final int position) {
        // Rows with position -1 are left unbound.
        if (position != -1) {
            holder.setText(R.id.tv_title, dataBean.title)
                    .setText(R.id.tv_time, "日期：" + dataBean.startTime + "至" + dataBean.endTime)
                    .setText(R.id.tv_num, "余票" + (dataBean.remainingVotes > 999 ? "999+" : dataBean.remainingVotes) + "张")
                    .setText(R.id.tv_location, "地点：" + dataBean.unitAddress);


            Glide.with(mContext).
                    load(dataBean.imageUrl)
                    .error(R.drawable.pic_default)
                    .into((ImageView) holder.getView(R.id.iv_pic));
        }
    }



    @Override
    public void convert(final int position, ViewHolder holder, UserCollectionBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);
        if(layoutId!=-1){
            // Rebinding replaces the listener, so the captured position stays that of the current
            // item.
            holder.getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no callback has been set, the tap does nothing.
                    if(listener!=null){
                        listener.onAddOrCancel(position);
                    }
                }
            });
        }
    }

    /**
     * Only one callback is held; each setOnAddOrCancel call replaces it, and passing null turns
     * taps off.
     */
    private OnAddOrCancel listener;
    public interface OnAddOrCancel{
        void onAddOrCancel(int position);
    }
    public void setOnAddOrCancel(OnAddOrCancel listener){
        this.listener=listener;
    }
}
