/*
 * Binds collected communities into a recycler list, showing each one's name, description,
 * category, founding date and picture. Only the three-argument convert is overridden, so the
 * layout-id overload is whatever BaseRcvAdapter provides.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.UserCollectionBean;

import java.util.List;

public class CollectionCommunityAdapter extends BaseRcvAdapter<UserCollectionBean.DataBean.ListBean> {
    public CollectionCommunityAdapter(Context context, List<UserCollectionBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(ViewHolder holder, UserCollectionBean.DataBean.ListBean dataBean, final int position) {
        // Binding is skipped when position is -1.
        if (position != -1) {
            holder.setText(R.id.tv_title, dataBean.leagueName)
                    .setText(R.id.tv_content, dataBean.description)
                    .setText(R.id.tv_type, dataBean.categoryName)
                    .setText(R.id.tv_time, "成立时间：" + dataBean.buildDate);


            // If the image URL fails to load, the default picture is shown.
            Glide.with(mContext).
                    load(dataBean.imageUrl)
                    .error(R.drawable.pic_default)
                    .into((ImageView) holder.getView(R.id.iv_pic));
        }
    }

}
