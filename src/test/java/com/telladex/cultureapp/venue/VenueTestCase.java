package com.telladex.cultureapp.venue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the venue tests: list rows laid out all at once, gestures, grid items. */
abstract class VenueTestCase extends AppTestCase {

    /** Data rows (the empty row included) of an XRecyclerView, all laid out. */
    static List<View> laidOutRows(XRecyclerView rv) {
        int width = rv.getWidth() > 0 ? rv.getWidth() : 720;
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 40000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() > 0) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    /** Taps data row i, laid out after the looper has run (a late answer would leave its holder without a position). */
    static void tapRow(XRecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(laidOutRows(rv).get(i).performClick());
    }

    /** The texts of one view id over the rows, in order. */
    static List<String> texts(XRecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : laidOutRows(rv)) {
            TextView tv = row.findViewById(id);
            out.add(tv == null ? null : tv.getText().toString());
        }
        return out;
    }

    static boolean isEmptyRow(XRecyclerView rv) {
        List<View> rows = laidOutRows(rv);
        return rows.size() == 1 && rows.get(0).findViewById(R.id.tv_name) == null && rows.get(0).findViewById(R.id.tv_title) == null;
    }

    /** Scrolled to the end and settled: XRecyclerView asks its listener for more. */
    static void loadMore(XRecyclerView rv) {
        laidOutRows(rv);
        rv.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
    }

    /** A pull down from the top, far enough to refresh. */
    static void pull(XRecyclerView rv) {
        laidOutRows(rv);
        rv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rv.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        rv.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Taps the grid item whose tv_name reads label. */
    static void tapItem(AdapterView<?> grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }
}
