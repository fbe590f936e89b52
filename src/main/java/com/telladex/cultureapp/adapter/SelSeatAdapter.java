/*
 * Draws each seat as an icon, chosen from its seatStatus and, for status 1, its isSel flag.
 */
package com.telladex.cultureapp.adapter;

import android.content.Context;
import android.view.View;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.AbsBaseAdapter;
import com.telladex.cultureapp.entity.SeatListBean;

public class SelSeatAdapter extends AbsBaseAdapter<SeatListBean.DataBean.ListBean> {
    public SelSeatAdapter(Context context, boolean isMultiSelect, int layoutId) {
        super(context, isMultiSelect, layoutId);
    }

    @Override
    public void bindDatas(int position, View convertView, ViewHolder holder, SeatListBean.DataBean.ListBean bean) {
        // Statuses 0, 2 and 3 share one icon, and only status 1 checks isSel to show picked or
        // free. Any other value sets no image, so the view keeps whatever it showed before.
        switch (bean.seatStatus) {
            case 0:
            case 2:
            case 3:
                holder.bindImageView(R.id.iv_pic, R.drawable.icon_sel_seat_sel);
                break;
            case 1:
                if (bean.isSel) {
                    holder.bindImageView(R.id.iv_pic, R.drawable.icon_sel_seat_ing);
                } else {
                    holder.bindImageView(R.id.iv_pic, R.drawable.icon_sel_seat_nor);
                }
                break;
        }
    }
}
