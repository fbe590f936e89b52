/*
 * Checks the start flow: the launcher splash opening the main screen, the bottom tabs and the
 * pager staying in step, the home tiles switching pages, the two-press back exit and the update
 * dialog. index() keeps the built activity's controller in controller so that the @After can tear
 * it down. startIndex is static and is shared with other tests. The version test closes its first
 * screen itself and builds a second one after raising the package's version code.
 */
package com.telladex.cultureapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash to the main screen, its tabs, home tiles, back-to-exit and the version check. */
public class StartTest extends AppTestCase {

    private ActivityController<IndexActivity> controller;

    @After
    public void closeIndex() {
        // Runs after every test; tests that build no screen leave controller null.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The main screen, with the camera already allowed so that it asks for no permission. */
    static ActivityController<IndexActivity> startIndex() {
        // Granting the permission on the shadow application lets the app's camera check pass
        // without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(IndexActivity.class).setup();
    }

    private IndexActivity index() {
        controller = startIndex();
        return controller.get();
    }

    @Test
    public void launcherSplashOpensIndex() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LaunchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        // One splash is closed at once: its timer stops with it.
        Activity closed = Robolectric.buildActivity(LaunchActivity.class, launch).setup().pause().stop().destroy().get();
        Activity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertEquals(IndexActivity.class.getName(), started(splash).getComponent().getClassName());
        // The splash finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        IndexActivity index = index();
        // The order 1, 2, 3, 0 visits every tab and ends on the first, so moves go in both
        // directions.
        for (int i : new int[]{1, 2, 3, 0}) {
            index.mCtl_main.getChildAt(i).performClick();
            assertEquals(i, index.mVp_main.getCurrentItem());
            assertSelectedTab(index, i);
        }
        for (int i : new int[]{3, 1}) {
            // Setting the pager directly must move the tab highlight too, the reverse of the
            // clicks above.
            index.mVp_main.setCurrentItem(i);
            assertSelectedTab(index, i);
            // The mine page has its own header; the others show the shared one.
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, index.header.getVisibility());
        }
    }

    @Test
    public void homeTilesSwitchTabs() {
        IndexActivity index = index();
        int[] tiles = {R.id.ll_header_item8, R.id.ll_header_item9, R.id.ll_header_item10};
        // Tile i leads to page i + 1: tiles 8, 9 and 10 open pages 1, 2 and 3.
        for (int i = 0; i < tiles.length; i++) {
            int tile = tiles[i];
            // The tiles may appear only after the home page fills in, so each one is awaited.
            await(() -> index.findViewById(tile) != null);
            // Each tap leaves the home page, so it is reselected before the next tile is tapped.
            index.mVp_main.setCurrentItem(0);
            index.findViewById(tile).performClick();
            assertEquals(i + 1, index.mVp_main.getCurrentItem());
            assertSelectedTab(index, i + 1);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        IndexActivity index = index();
        pressBack(index);
        assertEquals("再按一次退出程序", toast());
        assertFalse(index.isFinishing());
        // Just past two seconds, so the next press counts as a first press again: a second toast
        // and no exit.
        Thread.sleep(2100);
        pressBack(index);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(index.isFinishing());
        // Within two seconds of the previous press, so this one finishes the activity.
        pressBack(index);
        assertTrue(index.isFinishing());
    }

    @Test
    public void versionDialogOnlyWhenServerHasNewer() throws Exception {
        IndexActivity index = index();
        // The update check answers asynchronously; with the app's own default version the server
        // reports a newer one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，是否升级？", shadowOf(dialog).getMessage().toString());
        // The positive button should open the download URL with a VIEW intent; the idle lets the
        // work posted by the click run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8765/files/app/culture-1.1.apk", view.getDataString());
        // Closed here so that index() can reuse controller for the second screen.
        closeIndex();

        // The seed's version (2) is the app's own now: the server answers "already the latest".
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        // Raises the installed version read through PackageManager; setLongVersionCode also sets
        // versionCode.
        info.setLongVersionCode(2);
        IndexActivity second = index();
        // Once the activities tab shows, the screen's loads have run; the sleep and idle give the
        // version answer time to arrive.
        await(() -> second.findViewById(R.id.iv_collection) != null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame: the latest dialog is still the first screen's, so the second screen showed
        // none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent, as a real key press would be, whichever of the two the
        // activity acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The selected tab's title takes the base colour, the others text_66. */
    private static void assertSelectedTab(IndexActivity index, int selected) {
        for (int i = 0; i < index.mCtl_main.getChildCount(); i++) {
            TextView title = index.mCtl_main.getChildAt(i).findViewById(R.id.tv_tab_title);
            // Compares against resolved resource colours, so the test follows any change to
            // base_color or text_66.
            int colour = index.getResources().getColor(i == selected ? R.color.base_color : R.color.text_66);
            assertEquals("tab " + i, colour, title.getCurrentTextColor());
        }
    }
}
