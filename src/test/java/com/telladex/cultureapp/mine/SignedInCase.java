package com.telladex.cultureapp.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.fragment.MineFragment;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine-tab tests: the Mine tab, toasts, dialogs, a device's camera, album and crop. */
public abstract class SignedInCase extends AppTestCase {

    /** Taps IndexActivity's fourth bottom tab (我的); returns the MineFragment's view. */
    protected View mineTab(IndexActivity index) {
        index.mCtl_main.getChildAt(3).performClick();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    protected ActivityController<IndexActivity> index() {
        return Robolectric.buildActivity(IndexActivity.class).setup();
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static final Path storage = Paths.get("target", "device-storage").toAbsolutePath();

    /**
     * A device where the user granted camera and storage at the first start (IndexActivity asks),
     * and where the public Pictures folder (GetPictureFragment's) lies in external storage.
     */
    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One folder for all tests: FileProvider keeps its roots in a static cache.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /** Clicks and waits for the toast that the click (or the server's answer) brings. */
    protected static void clickExpect(View root, int id, String expected) {
        ShadowToast.reset();
        click(root, id);
        try {
            await(() -> expected.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + expected + "\" expected, was \"" + toast() + "\"");
        }
    }

    protected static View latestDialogView() {
        Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    protected static String pref(String key) {
        return SharePrefsUtil.getInstance().getString(key);
    }

    /**
     * Takes a picture through the open item_popupwindows popup and GetPictureFragment, playing the
     * device's camera or album app and its crop app; returns the bytes the crop app wrote.
     */
    protected static byte[] pickPicture(Activity host, boolean camera, int color) throws Exception {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView(), camera ? R.id.item_popupwindows_camera : R.id.item_popupwindows_Photo);
        assertFalse(pop.isShowing());
        Intent source = started(host);
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.getAction());
            Uri photo = source.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(storage.resolve(photo.getPath().replaceFirst("^/external/", "")), picture(Color.GRAY));
            shadowOf(host).receiveResult(source, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, source.getAction());
            shadowOf(host).receiveResult(source, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        Intent crop = started(host);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] cropped = picture(color);
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cropped);
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return cropped;
    }

    /** A small solid-colour PNG. */
    protected static byte[] picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
