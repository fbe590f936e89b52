/*
 * Colours the name of each sort option by its selection state. AbsBaseAdapter supplies the view
 * holder, the selection map and the context. bindDatas sets the label text and then picks the
 * selected or unselected colour.
 */
package com.telladex.cultureapp.adapter.xrcv;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.AbsBaseAdapter;
import com.telladex.cultureapp.entity.ZhiNengPxBean;

public class SelPxAdapter extends AbsBaseAdapter<ZhiNengPxBean.DataBean.ListBean> {
    public SelPxAdapter(Context context, boolean isMult, int layoutId) {
        super(context, isMult, layoutId);
    }


    @Override
    public void bindDatas(int position, View view, AbsBaseAdapter<ZhiNengPxBean.DataBean.ListBean>.ViewHolder holder, ZhiNengPxBean.DataBean.ListBean item) {
        // Kept as a TextView so that its colour can be set after bindTextView fills in the text.
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        holder.bindTextView(R.id.tv_name, item.name);

        // map_isSelected must hold an entry for every position. Selected rows use base_color and
        // the others use text_66.
        if (map_isSelected.get(position).isSelected()) {
            // Context.getColor exists only from API 23 (M). Older devices get hex colours parsed
            // with Color.parseColor instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(context.getColor(R.color.base_color));
            } else {
                textView.setTextColor(Color.parseColor("#34AD78"));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(context.getColor(R.color.text_66));
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }


}
