/*
 * Turns a Uri into a java.io.File the app can open directly. A file uri maps straight to its path.
 * A content uri is named from its provider's display name and streamed into the cache directory.
 * Any other scheme yields null.
 */
package com.telladex.cultureapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * A file:// uri gives its file; a content:// uri is copied into the app's cache under its
     * display name. Null when the uri is null or cannot be read.
     */
    public static File getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Only the display-name column is asked for; a null cursor or an empty result leaves name
        // null, and the fallbacks below apply.
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "picked_file";
        }
        // getName() keeps only the last path part, so a name such as "a/b.jpg" becomes
        // cache/b.jpg; an existing cache file with that name is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri)) {
            // Some providers return null here; the method then returns before any file is opened
            // for writing.
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks; read returns -1 only at end of stream, so a short read
                // just writes fewer bytes.
                byte[] buff = new byte[8192];
                int len;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
            }
        } catch (IOException | SecurityException e) {
            // Deletes a partly written copy, so a failed read never leaves a truncated file
            // behind.
            file.delete();
            return null;
        }
        return file;
    }
}
