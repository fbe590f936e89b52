package com.brivotra.photohandler.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One picture on the device. isAdd marks the "add a picture" cell of a picture grid.
 */
public class ImageItem {
    private static final int MAX_SIDE = 1280;
    public String imagePath;
    public boolean isAdd;
    private Bitmap bitmap;

    /**
     * The picture decoded from imagePath, scaled down by powers of two to at most 1280 px a side.
     * Decoded once; null if the file cannot be read.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int sample = 1;
            while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }
}
