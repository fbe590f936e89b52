/*
 * Tests changing the signed-in user's avatar from the Mine tab. Each test taps the header, which
 * opens a popup of choices, and the choice runs a picture fragment tagged "tag" that is removed
 * when it ends. expectUploaded checks the end state, where the server holds the exact bytes and
 * the header shows that colour. Other tests cover a cancelled result, granting the camera
 * permission at the prompt, and storage where no photo file can be made.
 */
package com.telladex.cultureapp.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.provider.MediaStore;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar, from the Mine header through GetPictureFragment to user_headerimage. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends SignedInCase {

    private IndexActivity index;
    private View mine;

    @Before
    public void openTheMineTab() {
        // Every test starts signed in, with the Mine tab of the index screen open.
        signIn(USER);
        index = index().get();
        mine = mineTab(index);
    }

    /** Checks the server has the picture and the header shows it (Glide wraps it in a SquaringDrawable, or a cross-fade). */
    private void expectUploaded(byte[] picture, int color) throws Exception {
        // The success toast comes after the upload answer. The header image may be applied later,
        // so it is polled below.
        await(() -> "修改成功".equals(toast()));
        ImageView header = mine.findViewById(R.id.iv_header);
        await(() -> {
            Drawable d = header.getDrawable();
            // In a cross-fade the newest image is the top layer.
            if (d instanceof LayerDrawable) {
                d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
            }
            // getCurrent() unwraps Glide's wrapper to the bitmap drawable.
            d = d == null ? null : d.getCurrent();
            // The pixel at (4, 4) lies inside even a small picture and tells the colours apart.
            return d instanceof GlideBitmapDrawable && ((GlideBitmapDrawable) d).getBitmap().getPixel(4, 4) == color;
        });
        String url = pref("head_image");
        // The stored head_image must point into the test server's upload folder.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/files/upload/"));
        try (InputStream in = new URL(url).openStream()) {
            // Reading the URL back checks the server stored exactly the bytes that were picked.
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void aNewAvatarFromTheAlbum() throws Exception {
        click(mine, R.id.iv_header);
        expectUploaded(pickPicture(index, false, Color.RED), Color.RED);
    }

    /** A camera app on the device. */
    private void cameraApp() {
        // Registers an activity for ACTION_IMAGE_CAPTURE so that the camera intent resolves on the
        // test device.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(index.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Taps the header, then the popup's choice. */
    private void choose(int choice) {
        click(mine, R.id.iv_header);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), choice);
    }

    @Test
    public void fromTheCameraAndCancelled() throws Exception {
        cameraApp();
        click(mine, R.id.iv_header);
        byte[] picture = pickPicture(index, true, Color.BLUE);
        expectUploaded(picture, Color.BLUE);

        String url = pref("head_image");
        choose(R.id.item_popupwindows_Photo);
        // A cancelled result from the album picker must remove the fragment and leave head_image
        // unchanged.
        shadowOf(index).receiveResult(started(index), Activity.RESULT_CANCELED, null);
        await(() -> index.getSupportFragmentManager().findFragmentByTag("tag") == null);
        assertEquals(url, pref("head_image"));
    }

    @Test
    public void theCameraOpensOnceItIsAllowed() {
        // With the camera denied, choosing the camera makes the screen ask for the permission; the
        // request is captured so its result can be delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        choose(R.id.item_popupwindows_camera);
        ShadowActivity.PermissionsRequest ask = shadowOf(index).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        index.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once the grant is delivered, the picture fragment is added.
        await(() -> index.getSupportFragmentManager().findFragmentByTag("tag") != null);
    }

    /** From the album before the camera is allowed: allowing it at the prompt starts no camera over the album. */
    @Test
    public void allowingTheCameraFromTheAlbumStartsNoCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        cameraApp();
        choose(R.id.item_popupwindows_Photo);
        // The album choice starts a content picker even though the camera is still denied.
        assertEquals(Intent.ACTION_GET_CONTENT, started(index).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(index).getLastRequestedPermission();
        shadowOf(index).clearNextStartedActivities(); // the permission prompt
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        index.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        // The grant arrives while the album is open, and no camera starts on top of it.
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    /** 拍照 before the app may write to storage (no file can be made in Pictures): the picker closes, nothing crashes. */
    @Test
    public void noWritableStorageClosesThePicker() throws Exception {
        Path pictures = Files.createDirectories(Paths.get("target", "no-storage")).resolve("Pictures");
        // Removes a link left by an earlier run, since createSymbolicLink fails when the path
        // exists.
        Files.deleteIfExists(pictures);
        // Points Pictures at /proc, where no file can be created.
        Files.createSymbolicLink(pictures, Paths.get("/proc"));
        // The public storage directory becomes the folder holding that link, so Pictures resolves
        // to it.
        ShadowEnvironment.setExternalStoragePublicDirectory(pictures.getParent());
        cameraApp();
        choose(R.id.item_popupwindows_camera);
        // The fragment is removed without starting a camera, and the test ends without an
        // exception.
        await(() -> index.getSupportFragmentManager().findFragmentByTag("tag") == null);
        assertNull(shadowOf(index).getNextStartedActivity());
    }
}
