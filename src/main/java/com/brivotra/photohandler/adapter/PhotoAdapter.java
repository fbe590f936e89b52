/*
 * Binds cells of the chosen-photo grid: an item with isAdd shows the add icon, and other items
 * show the bitmap at the same index in Bimp.tempSelectBitmap, or a default icon when that bitmap
 * is null.
 */
package com.brivotra.photohandler.adapter;

import android.content.Context;
import android.view.View;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.base.AbsBaseAdapter;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.ImageItem;
import com.brivotra.photohandler.util.PublicWay;

public class PhotoAdapter extends AbsBaseAdapter<ImageItem>{

	public PhotoAdapter(Context context, boolean isNeedToRemember, int resid) {
		super(context, isNeedToRemember, resid);
	}

	@Override
	public void bindDatas(int position, View view, ViewHolder holder, ImageItem data) {
		// Tested first, so the cell at index PublicWay.num stays hidden even when its item is the
		// add item.
		if (position == PublicWay.num) {
			holder.getView(R.id.item_grida_image).setVisibility(View.GONE);
		}else if(data.isAdd){
			holder.getView(R.id.item_grida_image).setVisibility(View.VISIBLE);
			holder.bindImageView(R.id.item_grida_image, R.drawable.icon_addpic_focused);
		} else {
			holder.getView(R.id.item_grida_image).setVisibility(View.VISIBLE);
			// The bitmap is read from Bimp.tempSelectBitmap by position, not from data, so that
			// list must match the adapter's list index for index.
			if (Bimp.tempSelectBitmap.get(position).getBitmap() != null) {
				holder.bindImageView(R.id.item_grida_image, Bimp.tempSelectBitmap.get(position).getBitmap());
			} else {
				holder.bindImageView(R.id.item_grida_image, R.drawable.user_icon_default);
			}
		}
	}
}
