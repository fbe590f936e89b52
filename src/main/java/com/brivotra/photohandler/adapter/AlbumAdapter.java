/*
 * Fills each album grid cell with an ImageItem: Glide loads its imagePath into the image view, and
 * the overlay and toggle follow the adapter's map_isSelected entry or membership in
 * Bimp.tempSelectBitmap. A toggle click changes no state here; it only passes the cell position to
 * the registered OnItemCancledListener.
 */
package com.brivotra.photohandler.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.brivotra.photohandler.R;
import com.brivotra.photohandler.base.AbsBaseAdapter;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.ImageItem;

public class AlbumAdapter extends AbsBaseAdapter<ImageItem>{

	public AlbumAdapter(Context context, boolean isNeedToRemember, int resid) {
		super(context, isNeedToRemember, resid);
	}

	@Override
	public void bindDatas(final int position, View view, ViewHolder holder, ImageItem data) {
		Glide.with(context).load(data.imagePath).into((ImageView) holder.getView(R.id.image_view));
		ToggleButton toggleButton = (ToggleButton) holder.getView(R.id.toggle_button);
		// Either source marks the cell selected. map_isSelected needs an entry for this position,
		// which the base class creates only when built with isNeedToRemember true and filled
		// through setDatas or addDatas.
		if(map_isSelected.get(position).isSelected()  || Bimp.tempSelectBitmap.contains(data)){
			holder.getView(R.id.toggle).setVisibility(View.VISIBLE);
			toggleButton.setChecked(true);
		}else{
			holder.getView(R.id.toggle).setVisibility(View.GONE);
			toggleButton.setChecked(false);
		}
		// Set again on every bind because cells are recycled, so a click reports the position of
		// the latest bind; the listener field is read at click time.
		toggleButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemCancled(position);
				}
			}
		});
		
	}
	
	private OnItemCancledListener listener;
	/**
	 * 添加删除时候的监听
	 * @param listener
	 */
	public void setOnItemCancledListener(OnItemCancledListener listener){
		this.listener = listener;
	}
	
	public interface OnItemCancledListener{
		void onItemCancled(int position);
	}

}
