/*
 * Binds venue list items to rows: a name, an address, a count taken from childNum, and an image. A
 * divider shows above every row except the first. BaseRcvAdapter holds the list and layout ids and
 * calls the four-argument convert for each row.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.StadiumListBean;

import java.util.List;

public class StadiumDataAdapter extends BaseRcvAdapter<StadiumListBean.DataBean.ListBean> {
    public StadiumDataAdapter(Context context, List<StadiumListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, StadiumListBean.DataBean.ListBean bean, int layoutId) {
        super.convert(position, holder, bean, layoutId);
        if (layoutId != -1) {
            // Both branches set the divider's visibility, so a row bound again at another position
            // never keeps the state from its earlier bind.
            if (position == 0) {
                holder.getView(R.id.view_diliver).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_diliver).setVisibility(View.VISIBLE);
            }
            // childNum + "" passes the count as text, so 3 shows as "3".
            holder.setText(R.id.tv_name, bean.unitName).setText(R.id.tv_location,bean.address).setText(R.id.tv_num,bean.childNum+"");
            Glide.with(mContext).load(bean.imageUrl).error(R.drawable.pic_default).into((ImageView) holder.getView(R.id.iv_pic));
        }
    }

    @Override
    public void convert(ViewHolder holder, StadiumListBean.DataBean.ListBean bean, int position) {

    }
}
