/*
 * Lists the seats picked so far by seatDesc. Each row has a close button that reports its row
 * position to an optional delete listener.
 */
package com.telladex.cultureapp.adapter;

import android.content.Context;
import android.view.View;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.AbsBaseAdapter;
import com.telladex.cultureapp.entity.SeatListBean;

public class SelSeatSelAdapter extends AbsBaseAdapter<SeatListBean.DataBean.ListBean> {
    public SelSeatSelAdapter(Context context, boolean isMultiSelect, int layoutId) {
        super(context, isMultiSelect, layoutId);
    }

    @Override
    public void bindDatas(int position, View convertView, ViewHolder holder, SeatListBean.DataBean.ListBean bean) {
        holder.bindTextView(R.id.tv_content, bean.seatDesc);
        // A new listener is set on every bind, so a recycled row reports its current position. The
        // null check lets clicks pass silently when no delete listener was set.
        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}
