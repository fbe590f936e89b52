/*
 * Covers the exhibition-hall list opened from home tile 4. It checks the first page of 10 rows and
 * a load-more to 14, the hall page with its web content and booking button, a network failure at
 * first load and at load-more, and the area and category filters. open builds the screen and waits
 * for exactly 10 rows. filter opens a FilterTab's popup, taps a grid item or reset, and confirms.
 * Every filter change reloads the list from page one, replacing any rows a load-more had added.
 */
package com.telladex.cultureapp.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.BookExplainActivity;
import com.telladex.cultureapp.activity.ExhibitionActivity;
import com.telladex.cultureapp.activity.ExhibitionDesActivity;
import com.telladex.filterbar.FilterBar;
import com.telladex.filterbar.FilterTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exhibition halls (tile 4): paged list, area and category filters, detail page and its 讲解预约. */
public class ExhibitionTest extends AppTestCase {

    private ExhibitionActivity open() {
        ExhibitionActivity halls = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        XRecyclerView list = halls.findViewById(R.id.xrcv_exhibition);
        // Waiting for exactly 10 rows means the first page has fully arrived before any test
        // scrolls or taps.
        await(() -> rows(list) == 10);
        return halls;
    }

    @Test
    public void hallOpensItsPageWhoseBookingButtonOpensTheForm() {
        ExhibitionActivity halls = open();
        XRecyclerView list = halls.findViewById(R.id.xrcv_exhibition);
        assertEquals("电话：0351-1000001", Ui.texts(list, R.id.tv_tell).get(0));
        Ui.clickRow(list, R.id.tv_title, "市博物馆");
        Intent open = shadowOf(halls).getNextStartedActivity();
        assertEquals(ExhibitionDesActivity.class.getName(), open.getComponent().getClassName());

        ExhibitionDesActivity hall = Robolectric.buildActivity(ExhibitionDesActivity.class, open).setup().get();
        assertEquals("市博物馆", ((TextView) hall.findViewById(R.id.tv_top_title)).getText().toString());
        // The hall page loads the hall's detail address in its WebView, and its booking button
        // passes hall id 301 on to the form.
        assertEquals("http://culture-portal.example/museum/detail/301", shadowOf((WebView) hall.findViewById(R.id.wv_content)).getLastLoadedUrl());
        click(hall, R.id.tv_join);
        Intent book = shadowOf(hall).getNextStartedActivity();
        assertEquals(BookExplainActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("301", book.getStringExtra("exhibition_item_id"));
    }

    @Test
    public void unreachableServerShowsTheErrorAndNoRows() {
        // The server is down before the screen opens, so the first load fails, the toast carries
        // the exception's text, and the list stays empty.
        server.stop();
        ExhibitionActivity halls = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        await(() -> toast() != null);
        assertTrue(toast(), toast().startsWith("java.net.ConnectException"));
        assertEquals(0, rows(halls.findViewById(R.id.xrcv_exhibition)));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        XRecyclerView list = open().findViewById(R.id.xrcv_exhibition);
        server.stop();
        scrollToEnd(list);
        await(() -> toast() != null);
        // After the failed pull the server restarts on the same port. The second pull must fetch
        // the page that was missed, bringing 10 rows to 14.
        server = StandInServer.start(StandInServer.PORT);
        scrollToEnd(list);
        await(() -> rows(list) == 14);
    }

    @Test
    public void aLinkNoAppOpensLeavesTheHallPageOpen() {
        // news_href gives the page something harmless to load before the test asks its WebView
        // client about a custom-scheme link.
        Intent open = new Intent().putExtra("news_href", "about:blank");
        WebView page = Robolectric.buildActivity(ExhibitionDesActivity.class, open).setup().get().findViewById(R.id.wv_content);
        // checkActivities(true) makes starting an intent that no activity resolves throw. The
        // client must cope with that and still report the link as handled, so the page stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
    }

    /** Picks grid item `item` (-1: reset) in the tab's popup and confirms; returns the popup. */
    private static PopupWindow filter(FilterTab tab, int item) {
        tab.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView grid = pop.getContentView().findViewById(R.id.gv_location);
        await(() -> grid.getAdapter().getCount() > 0);
        // A negative item means no grid choice: the popup's reset button is used instead.
        if (item >= 0) {
            // performItemClick needs a view, a position and an id. The adapter's view for that
            // position is passed, and the position doubles as the id.
            grid.performItemClick(grid.getAdapter().getView(item, null, grid), item, item);
        } else {
            pop.getContentView().findViewById(R.id.btn_reset).performClick();
        }
        // The popup applies the choice only on btn_ok; callers check that it is dismissed
        // afterwards.
        pop.getContentView().findViewById(R.id.btn_ok).performClick();
        return pop;
    }

    @Test
    public void filtersReloadFromPageOneAfterALoadMore() {
        ExhibitionActivity halls = open();
        XRecyclerView list = halls.findViewById(R.id.xrcv_exhibition);
        scrollToEnd(list);
        // Scrolling loads page two first, so the filter below has 14 rows to replace.
        await(() -> rows(list) == 14);

        FilterTab area = ((FilterBar) halls.findViewById(R.id.fb_exhibition)).getTabs().get(0);
        assertTrue(!filter(area, 0).isShowing());
        assertEquals("东城区", area.getText().toString());
        // halls 301, 305, 309, 313 lie in 东城区: they replace the 14 rows
        await(() -> rows(list) == 4);
        Ui.toFirstRow(list);
        assertEquals("市博物馆", Ui.texts(list, R.id.tv_title).get(0));

        FilterTab kind = ((FilterBar) halls.findViewById(R.id.fb_exhibition)).getTabs().get(1);
        filter(kind, 0);
        assertEquals("博物馆", kind.getText().toString());
        // Area and category combine: of the four 东城区 halls, two are museums.
        await(() -> rows(list) == 2);

        filter(area, -1);
        assertEquals("全部区域", area.getText().toString());
        // Reset clears only the area and the category stays set, so the museums across all areas
        // give 5 rows.
        await(() -> rows(list) == 5);
    }
}
