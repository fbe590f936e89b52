/*
 * Binds venue application entries into list rows. Venue name, address and picture come from
 * item.unit, and an approval badge takes its text, background and color from approveStatus. Only
 * the first row shows the header view.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.PersonItem4ListBean;

import java.util.List;

public class PersonalItem4Adapter extends BaseRcvAdapter<PersonItem4ListBean.DataBean.ListBean> {

    public PersonalItem4Adapter(Context context, List<PersonItem4ListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, PersonItem4ListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, PersonItem4ListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        if (layoutId != -1) {
            // approveStatus 0 reads "not reviewed" in green, 1 reads "approved" in blue, and any
            // other value reads "rejected" in red. The three ternaries repeat the same test and
            // must be changed together.
            holder.setText(R.id.tv_title, item.unit.unitName)
                    .setText(R.id.tv_adress, "地址：" + item.unit.address)
                    .setText(R.id.tv_state, item.approveStatus == 0 ? "未审核" : item.approveStatus == 1 ? "已通过" : "已拒绝")
                    .setBackgroundRes(R.id.tv_state, item.approveStatus == 0 ? R.drawable.corner_all_13_green : item.approveStatus == 1 ? R.drawable.corner_all_13_blue : R.drawable.corner_all_13_red)
                    .setTextColor(R.id.tv_state, mContext.getResources().getColor(item.approveStatus == 0 ? R.color.base_color : item.approveStatus == 1 ? R.color.dodgerblue : R.color.icon_red));

            // item.unit must be non-null here and in the lines above. A failed image load shows
            // the default picture.
            Glide.with(mContext).load(item.unit.imageUrl).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
        }
    }
}
