/*
 * Binds an ImageBucket to a folder row: its bucketName, its count as text, and a cover that Glide
 * loads from the first image in imageList.
 */
package com.brivotra.photohandler.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivotra.photohandler.R;
import com.brivotra.photohandler.base.AbsBaseAdapter;
import com.brivotra.photohandler.util.ImageBucket;

public class ImageFileAdapter extends AbsBaseAdapter<ImageBucket> {

	public ImageFileAdapter(Context context, boolean isNeedToRemember, int resid) {
		super(context, isNeedToRemember, resid);
	}

	@Override
	public void bindDatas(int position, View view, ViewHolder holder, ImageBucket data) {
		holder.bindTextView(R.id.name,data.bucketName).bindTextView(R.id.filenum, data.count+"");
		// get(0) needs at least one image in the bucket.
		Glide.with(context).load(data.imageList.get(0).imagePath).into((ImageView) holder.getView(R.id.file_image));
	}

}
