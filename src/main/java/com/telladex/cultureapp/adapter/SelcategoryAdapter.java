/*
 * Binds category items into a selectable list where each row shows the category name. The row is
 * styled as selected or unselected from a flag that the base adapter keeps for each position.
 * Selection is stored and changed in AbsBaseAdapter; this class only reads the flag when a row is
 * bound.
 */
package com.telladex.cultureapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.AbsBaseAdapter;
import com.telladex.cultureapp.entity.ActivityCategoryBean;

public class SelcategoryAdapter extends AbsBaseAdapter<ActivityCategoryBean.DataBean.ListBean> {
    public SelcategoryAdapter(Context context, boolean singleSelector, int layoutId) {
        super(context, singleSelector, layoutId);
    }

    @Override
    public void bindDatas(int position, View convertView, ViewHolder holder, ActivityCategoryBean.DataBean.ListBean mData) {
        TextView tvName=(TextView)holder.getView(R.id.tv_name);
        holder.bindTextView(R.id.tv_name,mData.categoryName);
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // look of the item it showed before.
        if(map_isSelected.get(position).isSelected()){
            // Context.getColor(int) exists only from API 23 (M), so older devices get a literal
            // hex value parsed with Color.parseColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvName.setTextColor(context.getColor(R.color.base_color));
            } else {
                tvName.setTextColor(Color.parseColor("#34AD78"));
            }
            // The selected background is a drawable resource, set on the same TextView whose
            // colour was just changed.
            holder.getView(R.id.tv_name).setBackgroundResource(R.drawable.buttom_reset);
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvName.setTextColor(context.getColor(R.color.text_66));
            } else {
                tvName.setTextColor(Color.parseColor("#666666"));
            }
            holder.getView(R.id.tv_name).setBackgroundResource(R.drawable.buttom_grey);
        }
    }
}
