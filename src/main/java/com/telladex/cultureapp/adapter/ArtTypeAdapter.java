/*
 * Renders each ArtTypeBean item as a selectable label. categoryName fills tv_name, and the base
 * adapter's selection flag for that position picks the text color and background.
 */
package com.telladex.cultureapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.AbsBaseAdapter;
import com.telladex.cultureapp.entity.ArtTypeBean;

public class ArtTypeAdapter extends AbsBaseAdapter<ArtTypeBean.DataBean.ListBean> {
    public ArtTypeAdapter(Context context, boolean isMultiSelect, int layoutId) {
        super(context, isMultiSelect, layoutId);
    }

    @Override
    public void bindDatas(int position, View convertView, ViewHolder holder, ArtTypeBean.DataBean.ListBean bean) {
        TextView view = (TextView) holder.getView(R.id.tv_name);
        holder.bindTextView(R.id.tv_name, bean.categoryName);
        // Needs a selection entry for every bound position. Selected labels get base_color text on
        // the buttom_reset background.
        if (map_isSelected.get(position).isSelected()) {
            // Context.getColor exists only from API 23, so older devices fall back to a fixed hex
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setTextColor(context.getColor(R.color.base_color));
            } else {
                view.setTextColor(Color.parseColor("#34AD78"));
            }
            holder.getView(R.id.tv_name).setBackgroundResource(R.drawable.buttom_reset);
        } else {
            // This branch also sets both values, because rows are recycled and would otherwise
            // keep a selected look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setTextColor(context.getColor(R.color.text_66));
            } else {
                view.setTextColor(Color.parseColor("#666666"));
            }
            holder.getView(R.id.tv_name).setBackgroundResource(R.drawable.buttom_grey);
        }
    }
}
