/*
 * Binds community items into a recycler list with spacers around the rows. A header view sits
 * above the first row, and a bottom divider sits under every row except the last. The category
 * text comes from the item's own categoryName, or from its nested leagueCategory when that is
 * null. Everything is bound in the layout-id overload after the super call.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.CommunityListBean;

import java.util.List;

public class CommunityDataAdapter extends BaseRcvAdapter<CommunityListBean.DataBean.ListBean> {
    public CommunityDataAdapter(Context context, List<CommunityListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, CommunityListBean.DataBean.ListBean dataBean, int layoutId) {

        super.convert(position, holder, dataBean, layoutId);
        if (layoutId != -1) {
            holder.setText(R.id.tv_title, dataBean.leagueName)
                    .setText(R.id.tv_content, dataBean.description)
                    .setText(R.id.tv_type, dataBean.categoryName==null?dataBean.leagueCategory.categoryName:dataBean.categoryName)
                    .setText(R.id.tv_time, "成立时间：" + dataBean.buildDate);


            Glide.with(mContext).
                    load(dataBean.imageUrl)
                    .error(R.drawable.pic_default)
                    .into((ImageView) holder.getView(R.id.iv_pic));


            // The header is shown only at position 0 and hidden on every other row, so recycled
            // views are reset.
            if (position == 0) {
                holder.getView(R.id.view_header).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_header).setVisibility(View.GONE);
            }
            // The last index is mDatas.size() - 1, so with 5 items only row 4 hides the divider
            // and rows 0 to 3 show it. The check is made at bind time, so a row's divider reflects
            // the list size when that row was last bound.
            if (position == mDatas.size() - 1) {
                holder.getView(R.id.view_bottom).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, CommunityListBean.DataBean.ListBean dataBean, int position) {

    }
}
