/*
 * Tests the sub-venue list of venue 401. It pages through the rows, then filters by date and time,
 * which reloads from page one, and opens a row's detail. It also checks that a load-more which
 * failed while the server was stopped is asked for again, and that an intent with no id is
 * refused. venue() is shared with VenueDetailTest, which opens the same list.
 */
package com.telladex.cultureapp.venue;

import android.content.Intent;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.StadiumListActivity;
import com.telladex.cultureapp.activity.StadiumListDesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sub-venues of a venue (StadiumListActivity): unit_child pages and the date and time filter. */
public class SubVenueTest extends VenueTestCase {

    /**
     * Package-visible so other tests can open the list with the same two extras.
     */
    static Intent venue(String id, String title) {
        return new Intent().putExtra("stadium_item_id", id).putExtra("stadium_item_title", title);
    }

    @Test
    public void pagesThenFiltersByDateAndTimeFromPageOne() {
        StadiumListActivity screen = Robolectric.buildActivity(StadiumListActivity.class, venue("401", "全民健身中心")).setup().get();
        XRecyclerView list = screen.findViewById(R.id.xrcv_list);
        // The first page holds 10 rows and page 2 adds 2 more for 12. A third load-more only shows
        // the no-more text in the footer.
        await(() -> rows(list) == 10);
        assertEquals("全民健身中心", text(screen, R.id.tv_top_title));
        loadMore(list);
        await(() -> rows(list) == 12);
        loadMore(list);
        assertEquals("没有更多数据了", footer(list));

        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(screen.findViewById(R.id.tv_date), tomorrow);
        assertEquals(tomorrow.toString(), text(screen, R.id.tv_date));
        // The time picker is also given the date; 8 and 30 must show zero-padded as 08:30.
        pickDate(screen.findViewById(R.id.tv_time), tomorrow, 8, 30);
        assertEquals("08:30", text(screen, R.id.tv_time));
        // Open then (bookStatus 1, a free 08:00 slot or no slots at all), from page 1 again.
        await(() -> texts(list, R.id.tv_title).equals(Arrays.asList("篮球场 1号", "多功能会议室 2号", "羽毛球场 3号",
                "篮球场 6号", "多功能会议室 7号", "羽毛球场 8号", "篮球场 11号", "多功能会议室 12号")));

        // After filtering, row 0 is 篮球场 1号. Its extras pass on unit 5001, unitType 0, bookStatus 1
        // and a fee of 80.0.
        tapRow(list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StadiumListDesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("stadium_item_id"));
        assertEquals(0, next.getIntExtra("stadium_unit_type", -1));
        assertEquals(1, next.getIntExtra("stadium_books_tatus", -1));
        assertEquals(80.0, next.getDoubleExtra("stadium_item_fee", 0), 0);
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        StadiumListActivity screen = Robolectric.buildActivity(StadiumListActivity.class, venue("401", "全民健身中心")).setup().get();
        XRecyclerView list = screen.findViewById(R.id.xrcv_list);
        await(() -> rows(list) == 10);
        // With the server stopped the load-more fails. The loading dialog closing marks the end of
        // that failed call.
        server.stop();
        loadMore(list);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Restarted on the same port so the app reaches it again. Getting 12 rows afterwards shows
        // the failure did not move the list past page 2.
        server = StandInServer.start(StandInServer.PORT);
        loadMore(list);
        await(() -> rows(list) == 12);
    }

    @Test
    public void aMissingIdIsRefused() {
        // The intent carries no stadium_item_id at all.
        Robolectric.buildActivity(StadiumListActivity.class, new Intent()).setup();
        assertEquals("场馆ID不存在", toast());
    }
}
