/*
 * Tests the photohandler picker against a media store built for the test. MediaStoreProvider
 * answers queries on one in-memory images table, and photo() writes a real PNG and records it
 * there. The picker's folder list reads from that store, the chosen folder's grid picks up to
 * PublicWay.num pictures into Bimp.tempSelectBitmap, and the gallery previews and deletes from
 * that same static list. The pictures differ only in size, so bitmap widths identify them. Because
 * Bimp state is static, the @Before step clears it and photos() refreshes the album cache.
 */
package com.telladex.cultureapp.mine;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.activity.AlbumActivity;
import com.brivotra.photohandler.activity.GalleryActivity;
import com.brivotra.photohandler.activity.ImageFile;
import com.brivotra.photohandler.activity.ShowAllPhoto;
import com.brivotra.photohandler.util.Bimp;
import com.brivotra.photohandler.util.PublicWay;
import com.brivotra.photohandler.zoom.PhotoView;
import com.brivotra.photohandler.zoom.ViewPagerFixed;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photohandler album picker, started directly, on pictures in the device's media store. */
@GraphicsMode(GraphicsMode.Mode.LEGACY) // native decodeFile needs java.io opened to it on this JVM
public class AlbumTest extends RecordLists {
    /** The pictures are told apart by their sizes. */
    private static final int RED = 40, GREEN = 48, BLUE = 56, GREY = 32;

    /** The device's media store: the images table of the "media" provider, as the media scanner fills it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * An in-memory database made in onCreate, so each registered provider starts with an empty
         * table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, bucket_display_name TEXT,"
                    + " date_added INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The query is passed straight to the table; the uri is not checked, so every media
            // uri reads images.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned uri ends with the new row id.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports a PNG type.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change no rows and report 0.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Counts the photos made in this test. It gives each file a distinct name and each row a later
     * DATE_ADDED.
     */
    private int added;

    @Before
    public void mediaStore() {
        // Registering under MediaStore.AUTHORITY routes the EXTERNAL_CONTENT_URI inserts and the
        // picker's queries to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The selection list is static and would keep picks from an earlier test.
        Bimp.tempSelectBitmap.clear();
        PublicWay.num = 2; // the opening screen sets how many may be picked
    }

    /** A photo on the device: a square PNG of side size in folder, recorded in the media store. */
    private void photo(String folder, int size) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + added + ".png");
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // The bucket id comes from the folder's hash, so photos in one folder share a bucket.
        v.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.hashCode()));
        v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        v.put(MediaStore.Images.Media.DATE_ADDED, 1700000000 + added++);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    private void photos() throws Exception {
        // One Screenshots picture and three Camera pictures give two folders, with Camera holding
        // 3.
        photo("Screenshots", GREY);
        photo("Camera", RED);
        photo("Camera", GREEN);
        photo("Camera", BLUE);
        // The picker's album list is read once per process; a new session on a changed store reads it again.
        Bimp.helper.getImagesBucketList(true);
    }

    /**
     * Settling first lays the grid out so the child exists. Settling after lets the click's UI
     * changes show.
     */
    private static void tap(GridView grid, int position) {
        settle();
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle();
    }

    private static String ok(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_ok)).getText().toString();
    }

    /**
     * The pictures are square, so the width is the side that was written.
     */
    private static int size(View page) {
        return ((BitmapDrawable) ((PhotoView) page).getDrawable()).getBitmap().getWidth();
    }

    /** Folders → a folder's pictures → pick up to PublicWay.num, unpick → preview → delete in the gallery. */
    @Test
    public void pickPreviewAndDelete() throws Exception {
        photos();
        ImageFile folders = launch(ImageFile.class, new Intent());
        assertEquals("选择照片", text(folders, R.id.tv_top_title));
        GridView files = (GridView) folders.findViewById(R.id.gv_file);
        // Two buckets, with Camera in first place showing its count of 3.
        assertEquals(2, files.getCount());
        settle();
        assertEquals("Camera", text(files.getChildAt(0), R.id.name));
        assertEquals("3", text(files.getChildAt(0), R.id.filenum));
        tap(files, 0);
        assertTrue(folders.isFinishing());
        Intent intent = started(folders);
        assertEquals(ShowAllPhoto.class.getName(), intent.getComponent().getClassName());

        ShowAllPhoto camera = launch(ShowAllPhoto.class, intent);
        assertEquals("Camera", text(camera, R.id.tv_top_title));
        GridView grid = (GridView) camera.findViewById(R.id.gv_album);
        assertEquals(3, grid.getCount());
        // The counter shows picked over the limit of 2 set in mediaStore().
        assertEquals("OK(0/2)", ok(camera));
        tap(grid, 0);
        tap(grid, 1);
        assertEquals("OK(2/2)", ok(camera));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.toggle).getVisibility());
        float dp = camera.getResources().getDisplayMetrics().density;
        // Each cell's image is 90dp high, rounded at this density.
        assertEquals(Math.round(90 * dp), grid.getChildAt(2).findViewById(R.id.image_view).getHeight());
        tap(grid, 2);
        // A third pick over the limit is refused with a toast, and the counter stays at 2.
        assertEquals("已达到可选图片的上限", toast());
        assertEquals("OK(2/2)", ok(camera));
        // The toggle button unpicks position 1 and hides its mark, which frees a slot for position
        // 2.
        grid.getChildAt(1).findViewById(R.id.toggle_button).performClick();
        settle();
        assertEquals("OK(1/2)", ok(camera));
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.toggle).getVisibility());
        tap(grid, 2);
        assertEquals("OK(2/2)", ok(camera));

        click(camera, R.id.fl_preview);
        assertTrue(camera.isFinishing());
        intent = started(camera);
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        GalleryActivity gallery = launch(GalleryActivity.class, intent);
        assertEquals("预览", text(gallery, R.id.tv_top_title));
        ViewPagerFixed pager = (ViewPagerFixed) gallery.findViewById(R.id.vpf_preview);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(BLUE, size(pager.getChildAt(pager.getChildCount() - 1))); // pages are added in front

        // The picks are now positions 0 and 2. The pager's last child shows BLUE, and after one
        // delete RED is left, so the delete removed BLUE.
        click(gallery, R.id.rl_right);
        settle();
        assertEquals("完成(1/2)", ok(gallery));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(RED, size(pager.getChildAt(0)));
        assertEquals(1, Bimp.tempSelectBitmap.size());

        // Deleting the last picture empties the selection, finishes the gallery and sends the
        // broadcast checked below.
        click(gallery, R.id.rl_right);
        assertEquals(0, Bimp.tempSelectBitmap.size());
        assertTrue(gallery.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("data.broadcast.action", sent.get(sent.size() - 1).getAction());
    }

    /** AlbumActivity: every picture of every folder; with none, its no-data text; preview with nothing picked stays. */
    @Test
    public void allPicturesOrNone() throws Exception {
        // Refreshes the album cache against the still empty store.
        Bimp.helper.getImagesBucketList(true);
        AlbumActivity none = launch(AlbumActivity.class, new Intent());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.gv_album).getVisibility());

        photos();
        AlbumActivity all = launch(AlbumActivity.class, new Intent());
        assertEquals(View.GONE, all.findViewById(R.id.tv_nodata).getVisibility());
        // Four pictures: every picture from both folders.
        assertEquals(4, ((GridView) all.findViewById(R.id.gv_album)).getCount());
        click(all, R.id.fl_preview);
        // Preview with nothing picked starts nothing.
        assertNull(shadowOf(all).getNextStartedActivity());
        click(all, R.id.rl_back);
        // Back leads to the folder list.
        assertEquals(ImageFile.class.getName(), started(all).getComponent().getClassName());
    }
}
