/*
 * Tests the venue tab of the main screen. The @Before opens the third tab and waits for the first
 * page of 10 venues, so each test starts from there. The tests page to the end at 13 rows, pull to
 * refresh back to 10 and open a venue. They also retry a load-more that failed while the server
 * was stopped. Last, they apply the three FilterBar tabs one after another, each choice narrowing
 * the list until it is empty. choose() drives one tab's popup from opening to OK.
 */
package com.telladex.cultureapp.venue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.StadiumListActivity;
import com.telladex.filterbar.FilterBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venue tab (StadiumFragment, tab 3 of IndexActivity): unit_search pages and its three filters. */
public class VenueListTest extends VenueTestCase {

    /**
     * Kept so the tests can read the intents it started and find its filter bar.
     */
    private IndexActivity index;
    private XRecyclerView list;

    @Before
    public void openTab() {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Tabs are clicked by child index, so index 2 is the third tab, and the pager's current
        // item must follow it.
        click(((ViewGroup) index.findViewById(R.id.tl_main)).getChildAt(2));
        assertEquals(2, ((ViewPager) index.findViewById(R.id.vp_main)).getCurrentItem());
        list = index.findViewById(R.id.xrcv_stadium);
        await(() -> rows(list) == 10);
    }

    @Test
    public void pagesToTheLastAndOpensAVenue() {
        assertEquals("全民健身中心", texts(list, R.id.tv_name).get(0));
        loadMore(list);
        // Page 2 adds only 3 rows, so the next load-more must leave 13 rows and show the no-more
        // footer.
        await(() -> rows(list) == 13);
        assertEquals("全民健身中心（5号）", texts(list, R.id.tv_name).get(12));
        loadMore(list);
        assertEquals(13, rows(list));
        assertEquals("没有更多数据了", footer(list));
        // Pull-to-refresh drops back to the first page's 10 rows.
        pull(list);
        await(() -> rows(list) == 10);

        // Row 1 is 青少年活动中心, id 402, and both are passed on as the list screen's extras.
        tapRow(list, 1);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(StadiumListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("stadium_item_id"));
        assertEquals("青少年活动中心", next.getStringExtra("stadium_item_title"));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        server.stop();
        loadMore(list);
        // The footer returning to its load-more prompt marks the failed call as over. After the
        // restart the same page must arrive, giving 13 rows.
        await(() -> "上拉加载更多".equals(footer(list)));
        server = StandInServer.start(StandInServer.PORT);
        loadMore(list);
        await(() -> rows(list) == 13);
    }

    @Test
    public void eachFilterReloadsFromPageOneAndAnEmptyResultShowsTheEmptyRow() {
        loadMore(list);
        await(() -> rows(list) == 13);
        FilterBar bar = index.findViewById(R.id.fb_statium);

        // Each choice narrows the previous result, as the shrinking name lists show.
        choose(bar, 0, "东城区");
        await(() -> texts(list, R.id.tv_name).equals(Arrays.asList("全民健身中心", "青少年活动中心（2号）", "工人文化宫（3号）", "全民健身中心（5号）")));
        assertEquals("东城区", bar.getTabs().get(0).getText().toString());

        choose(bar, 1, "体育场馆");
        await(() -> texts(list, R.id.tv_name).equals(Arrays.asList("全民健身中心", "全民健身中心（5号）")));

        choose(bar, 2, "会议培训");
        // The third filter matches nothing, so the list must show its empty row.
        await(() -> isEmptyRow(list));
        assertEquals("会议培训", bar.getTabs().get(2).getText().toString());
    }

    /** Opens the tab's popup, waits for its items from the server, marks one and presses OK. */
    private void choose(FilterBar bar, int tab, String label) {
        click(bar.getTabs().get(tab));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.gv_location);
        await(() -> grid.getAdapter().getCount() > 0);
        tapItem(grid, label);
        // OK must close the popup and unselect the tab. The tab's text keeps the chosen label, as
        // the callers check.
        click(pop.getContentView().findViewById(R.id.btn_ok));
        assertTrue(!pop.isShowing());
        assertTrue(!bar.getTabs().get(tab).isSelected());
    }
}
