/*
 * Binds activity items into a recycler list and reports taps on each row's collection icon through
 * OnAddOrCancelListener. The layout-id overload of convert sets the icon from collectionStatus and
 * wires the click. The three-argument overload fills in the title, dates, remaining tickets and
 * picture. BaseRcvAdapter decides which overload runs and in what order.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.ActivityListBean;

import java.util.List;

public class ActivityDataAdapter extends BaseRcvAdapter<ActivityListBean.DataBean.ListBean> {

    public ActivityDataAdapter(Context context, List<ActivityListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(final int position, ViewHolder holder, final ActivityListBean.DataBean.ListBean dataBean, int layoutId) {

        super.convert(position, holder, dataBean, layoutId);
        // The super call above always runs first; this class binds nothing further when layoutId
        // is -1.
        if(layoutId!=-1){
            // Only a collectionStatus of exactly 1 shows the selected heart; 0 or any other value
            // shows the normal one.
            holder.setImageResource(R.id.iv_collection,dataBean.collectionStatus == 1 ?R.drawable.icon_love_sel:R.drawable.icon_love_nor);


            // A new listener is set on every bind, so the captured position belongs to the item
            // this recycled row now shows.
            holder.getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setOnAddOrCancelListener is called are ignored.
                    if(listener!=null){
                        listener.onAddOrCancel(position);
                    }
                }
            });
        }
    }

    @Override
    public void convert(ViewHolder holder, ActivityListBean.DataBean.ListBean dataBean, final int position) {
        if (position != -1) {
            // The remaining count is capped for display: 1500 shows as 999+, while 999 itself
            // shows as 999.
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



    /**
     * Only one receiver is held; a later set call replaces the earlier one.
     */
    private OnAddOrCancelListener listener;
    public interface OnAddOrCancelListener{
        void onAddOrCancel(int position);
    }
    public void setOnAddOrCancelListener(OnAddOrCancelListener listener){
        this.listener=listener;
    }
}
