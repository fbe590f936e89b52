// Stand-in for youth banner's ImageLoader (library not served): what a Banner calls to put one
// image path into one page's ImageView; apps extend it with their own image loading.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
