/*
 * Drives the home page of IndexActivity against the test server. It covers the activity list and
 * its paging, the banner turning on its own, a row click, and the ten header tiles. open builds
 * the activity and waits for the first rows. Seven tiles start other screens, and the last three
 * switch the main pager to tabs 1 to 3. Paging goes 10, 20, then 24 rows before the no-more-data
 * footer appears. A failed pull leaves the footer on its pull prompt, and the next pull loads the
 * same page again.
 */
package com.telladex.cultureapp.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.activity.ArtAppreciateActivity;
import com.telladex.cultureapp.activity.CommunityActivity;
import com.telladex.cultureapp.activity.ExhibitionActivity;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.IntangibleActivity;
import com.telladex.cultureapp.activity.MoreArtActivity;
import com.telladex.cultureapp.activity.NewsActivity;
import com.telladex.cultureapp.activity.VolunteerActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab (page 0 of IndexActivity): activity list, banner, row and tiles. */
public class HomeTest extends AppTestCase {

    private IndexActivity open() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        XRecyclerView list = index.findViewById(R.id.xrcv_home);
        await(() -> rows(list) > 0);
        return index;
    }

    @Test
    public void homeListsActivitiesTurnsBannerAndOpensRowAndTiles() {
        IndexActivity index = open();
        XRecyclerView list = index.findViewById(R.id.xrcv_home);
        assertEquals(10, rows(list));
        Ui.toFirstRow(list);
        assertEquals("周末亲子剧场", Ui.texts(list, R.id.tv_title).get(0));
        assertEquals("地点：东城区文化路1号", Ui.texts(list, R.id.tv_location).get(0));

        ViewPager banner = (ViewPager) ((Banner) index.findViewById(R.id.banner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        // Three seconds of main-looper time move the banner from page 0 to page 1, which shows it
        // turns on its own once its three pages are in.
        shadowOf(index.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, banner.getCurrentItem());

        Ui.clickRow(list, R.id.tv_title, "周末亲子剧场");
        Intent row = shadowOf(index).getNextStartedActivity();
        assertEquals(ActvitiyDesActivity.class.getName(), row.getComponent().getClassName());
        // Both the item id and the detail address go on the intent that the row starts.
        assertEquals("101", row.getExtras().get("activity_item_id"));
        assertEquals("http://culture-portal.example/activity/detail/101", row.getStringExtra("activity_item_des_href"));

        int[] tiles = {R.id.ll_header_item1, R.id.ll_header_item2, R.id.ll_header_item3, R.id.ll_header_item4,
                R.id.ll_header_item5, R.id.ll_header_item6, R.id.ll_header_item7};
        Class<?>[] screens = {CommunityActivity.class, NewsActivity.class, VolunteerActivity.class, ExhibitionActivity.class,
                IntangibleActivity.class, ArtAppreciateActivity.class, MoreArtActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            index.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes each intent as it reads it, so every tile's check
            // sees only the start that tile caused.
            assertEquals(screens[i].getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }
        // tiles 8-10 switch the main pager to the activity, venue and personal tabs
        ViewPager main = index.findViewById(R.id.vp_main);
        int[] tabTiles = {R.id.ll_header_item8, R.id.ll_header_item9, R.id.ll_header_item10};
        for (int i = 0; i < tabTiles.length; i++) {
            index.findViewById(tabTiles[i]).performClick();
            // Tile 8+i sets the main pager to item i+1, so the three tiles land on items 1, 2 and
            // 3.
            assertEquals(i + 1, main.getCurrentItem());
        }
    }

    @Test
    public void loadMoreAppendsPagesUntilTheLast() {
        IndexActivity index = open();
        XRecyclerView list = index.findViewById(R.id.xrcv_home);
        scrollToEnd(list);
        // Pages hold 10 rows and the third only 4, so 20 + 4 = 24. The next pull then shows the
        // no-more text and the count stays at 24.
        await(() -> rows(list) == 20);
        scrollToEnd(list);
        await(() -> rows(list) == 24);
        scrollToEnd(list);
        assertTrue(shows(list, "没有更多数据了"));
        assertEquals(24, rows(list));
    }

    /** A load-more that fails on the network is asked for again by the next pull: no page is skipped. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        IndexActivity index = open();
        XRecyclerView list = index.findViewById(R.id.xrcv_home);
        server.stop();
        scrollToEnd(list);
        // After the failed pull the footer returns to its pull prompt, not the no-more text, so a
        // later pull can still load.
        await(() -> shows(list, "上拉加载更多"));
        server = StandInServer.start(StandInServer.PORT);
        scrollToEnd(list);
        await(() -> rows(list) > 10);
        // Exactly 20 means the page the failed pull asked for arrived now, with none skipped or
        // loaded twice.
        assertEquals(20, rows(list));
    }
}
