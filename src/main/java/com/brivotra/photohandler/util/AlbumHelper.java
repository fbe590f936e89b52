package com.brivotra.photohandler.util;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore, grouped into albums, newest first.
 */
public class AlbumHelper {
    private List<ImageBucket> buckets;

    /**
     * The albums, read once and kept; refresh reads them again. The same ImageItem objects are
     * handed out until then, so Bimp.tempSelectBitmap can find them again.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (buckets == null || refresh) {
            buckets = readBuckets();
        }
        return buckets;
    }

    private List<ImageBucket> readBuckets() {
        Map<String, ImageBucket> byId = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = application().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    String bucketId = cursor.getString(1);
                    ImageBucket bucket = byId.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = cursor.getString(2);
                        byId.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    bucket.imageList.add(item);
                    bucket.count = bucket.imageList.size();
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(byId.values());
    }

    /**
     * Bimp.helper is a static without a Context handed in, so it asks the running process for its
     * Application, the way BaseAppCompatActivity.getTopActivity reads ActivityThread.
     */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
