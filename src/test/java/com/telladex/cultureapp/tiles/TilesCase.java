package com.telladex.cultureapp.tiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telladex.cultureapp.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the home-tile tests: screens opened with extras, popups, pager pages. */
abstract class TilesCase extends AppTestCase {

    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the activity started last, with the extras it put. */
    static Activity next(Activity from) throws Exception {
        Intent intent = started(from);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    static Bundle extras(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    /** The popup shown last (filter popups). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Root view of page i of the ViewPager pager (a FragmentPagerAdapter tags its pages so). */
    static View page(Activity host, int pager, int i) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
    }
}
