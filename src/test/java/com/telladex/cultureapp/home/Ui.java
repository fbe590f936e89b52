package com.telladex.cultureapp.home;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small view helpers shared by the home-tab tests. */
final class Ui {
    private Ui() {
    }

    /** Lets pending layout passes and short delays run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Rows of the list's own adapter: positions whose view type is a layout id (headers and footer are negative). */
    static int dataCount(RecyclerView list) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            if (list.getAdapter().getItemViewType(p) > 0) {
                n++;
            }
        }
        return n;
    }

    /** The root view of the pager's page i (a fragment of the screen's FragmentPagerAdapter). */
    static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Scrolls the list so that its first data row is at the top (a header may fill the screen). */
    static void toFirstRow(RecyclerView list) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            if (list.getAdapter().getItemViewType(p) > 0) {
                list.scrollToPosition(p);
                settle();
                return;
            }
        }
    }

    /** Texts of the given id in the rows on screen, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Clicks the row on screen whose view of the given id shows the text. */
    static void clickRow(RecyclerView list, int id, String text) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /** Scrolls to the end, as the user's swipe up does, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        settle();
        list.scrollBy(0, 100000);
        settle();
    }

    /** Whether a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
