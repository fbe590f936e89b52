/*
 * Adapts art items to a recycler list but binds no fields itself. The layout-id overload only
 * calls BaseRcvAdapter's version and the three-argument overload is empty, so rows show whatever
 * the layout and the base class set.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;

import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.entity.ArtListBean;

import java.util.List;

public class ExhibitiionArtAdapter extends BaseRcvAdapter<ArtListBean.DataBean.ListBean> {
    public ExhibitiionArtAdapter(Context context, List<ArtListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, ArtListBean.DataBean.ListBean dataBean, int layoutId) {
        super.convert(position, holder, dataBean, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ArtListBean.DataBean.ListBean dataBean, int position) {

    }
}
