package com.telladex.cultureapp.home;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import static com.telladex.cultureapp.AppTestCase.settle;

/** Small view helpers shared by the home-tab tests. */
final class Ui {
    private Ui() {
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
}
