/*
 * Binds message list entries into rows of a recycler list. The base adapter calls the
 * four-argument convert for each row, which fills in the title and creation time and then styles
 * the row by its place in the list. The first row shows the header view and uses the rounded top
 * background. Later rows use the middle background, and every row except the last shows the bottom
 * view.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;

import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.MessageListBean;

import java.util.List;

public class MessageDataAdapter extends BaseRcvAdapter<MessageListBean.DataBean.ListBean> {

    public MessageDataAdapter(Context context, List<MessageListBean.DataBean.ListBean> data, int... layouts) {
        super(context, data, layouts);
    }

    @Override
    public void convert(ViewHolder holder, MessageListBean.DataBean.ListBean item, int position) {

    }

    @Override
    public void convert(int position, ViewHolder holder, MessageListBean.DataBean.ListBean item, int layoutId) {
        super.convert(position, holder, item, layoutId);
        // Binding runs only for a real layout id. A layout id of -1 leaves the row as the base
        // convert left it.
        if(layoutId != -1) {
            holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.createTime);
            // Both branches set visibility and background because holders are reused for other
            // positions. Without the else, a recycled first row would keep its header on a later
            // row.
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.shape_header_up);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
                holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.shape_header_mid);
            }
            if (position == mDatas.size()-1) {
                holder.getView(R.id.view_bottom).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            }

        }
    }
}
