/*
 * Wraps activity list items for BaseRcvAdapter but binds no fields itself. The four-argument
 * convert only calls the superclass and the three-argument convert is empty, so each row shows
 * only what the layout and BaseRcvAdapter provide.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;

import com.brivotra.xrecyclerview.rcvadapter.BaseRcvAdapter;
import com.brivotra.xrecyclerview.rcvadapter.ViewHolder;
import com.telladex.cultureapp.entity.ShowActivityListBean;

import java.util.List;

public class ShowActivityAdapter extends BaseRcvAdapter<ShowActivityListBean.DataBean.ListBean> {
    public ShowActivityAdapter(Context context, List<ShowActivityListBean.DataBean.ListBean> list, int... layoutIds) {
        super(context, list, layoutIds);
    }

    @Override
    public void convert(int position, ViewHolder holder, ShowActivityListBean.DataBean.ListBean bean, int layoutId) {
        super.convert(position, holder, bean, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ShowActivityListBean.DataBean.ListBean bean, int position) {

    }
}
