/*
 * Starts whichever activity the manifest marks as launcher and waits for the activity it opens. It
 * then builds IndexActivity from that intent and lets the main screen's loads finish. It makes no
 * assertions; the printed texts and the saved image are its output.
 */
package com.telladex.cultureapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telladex.cultureapp.activity.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the launcher activity under Robolectric, on to the main screen; prints its texts, writes target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is found through the package manager and loaded by name, so the class the
        // manifest declares is the one started; get(0) throws if nothing matches.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // started waits until the splash asks for its next activity; that intent, extras included,
        // is used to build IndexActivity.
        Activity index = Robolectric.buildActivity(IndexActivity.class, started(splash)).setup().get();
        View root = index.getWindow().getDecorView();
        // The sleep gives server answers on other threads time to arrive; await with a condition
        // that is already true then just runs the main looper once, so their callbacks are
        // delivered.
        Thread.sleep(1500);
        await(() -> true);
        print(root);
        // Uses the laid-out decor view's size; createBitmap throws if either dimension is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
