/*
 * Tests the activity tab inside IndexActivity: open() builds the index screen, moves its pager to
 * page 1, finds the ActivityFragment's list and waits for the first page of ten rows. The index
 * and list fields are set there and read by every helper, so open() must run first in each test.
 * rows() scans the list's laid-out children, so it sees only rows on screen, while count() counts
 * data rows of the home-list layout. The tests then drive paging by scrolling to the end, the
 * filters through the FilterBar popups, and the heart and row taps, checking toasts, icons and
 * started intents.
 */
package com.telladex.cultureapp.act;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.LoginActivity;
import com.telladex.cultureapp.fragment.ActivityFragment;
import com.telladex.filterbar.FilterBar;
import com.telladex.filterbar.FilterTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 活动 tab (ActivityFragment in IndexActivity's pager): list, paging, the four filters, the heart, a row. */
public class ActivityListTest extends ActTestCase {

    private IndexActivity index;
    private XRecyclerView list;

    @Test
    public void listShowsActivitiesHeartCollectsAndRowOpensThePage() {
        signUp("13700000001");
        open();
        // Row 0 is the first activity the server returns; ticket count and address carry the 余票
        // and 地点 prefixes.
        View row = rows().get(0);
        assertEquals("周末亲子剧场", text(row, R.id.tv_title));
        assertEquals("余票47张", text(row, R.id.tv_num));
        assertEquals("地点：东城区文化路1号", text(row, R.id.tv_location));

        ImageView heart = row.findViewById(R.id.iv_collection);
        // For a signed-in user the heart saves at once; heartOf reads the icon back after the
        // toast.
        heart.performClick();
        awaitToast("收藏成功");
        assertEquals(R.drawable.icon_love_sel, heartOf(0));
        rows().get(0).findViewById(R.id.iv_collection).performClick();
        awaitToast("取消收藏");
        assertEquals(R.drawable.icon_love_nor, heartOf(0));

        // Tapping the row body opens the activity's web page through an ACTION_VIEW intent
        // carrying its detail URL.
        rows().get(0).performClick();
        Intent browse = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://culture.example/activity/detail/101", browse.getDataString());
    }

    @Test
    public void loadMorePagesToTheLastPageThenSaysNoMore() {
        // Pages hold ten rows and the server has 24 activities: the first scroll brings the count
        // to 20, the second adds the last 4, the third finds nothing and shows the no-more footer.
        open();
        scrollToEnd(list);
        await(() -> count() == 20);
        scrollToEnd(list);
        await(() -> count() == 24);
        scrollToEnd(list);
        await(() -> footer(list).equals("没有更多数据了"));
        assertEquals(24, count());
    }

    /** A next page that comes back empty (the server's list shrank) keeps the rows shown. */
    @Test
    public void anEmptyNextPageKeepsTheLoadedRows() throws Exception {
        open();
        List<?> activities = serverData("activities");
        // Cutting the server's list to ten makes page two come back empty.
        activities.subList(10, activities.size()).clear();
        scrollToEnd(list);
        // The footer leaving 正在加载... marks the load as finished, and the count then shows the ten
        // rows stayed.
        await(() -> !"正在加载...".equals(footer(list)));
        assertEquals(10, count());
    }

    @Test
    public void filtersAndSortReloadFromPageOne() {
        signUp("13700000002");
        book("122");                              // two bookings put it first by 人气
        book("122");
        open();
        // Two pages are loaded first so that the reload from page one shows as the count falling
        // back to 10.
        scrollToEnd(list);
        await(() -> count() == 20);

        // Position 2 of the sort list is 人气最高, as the tab label then confirms.
        pickSort(2);
        await(() -> count() == 10 && firstTitle().equals("书法名家讲座（第4场）"));
        assertEquals("人气最高", tab(2).getText().toString());

        pick(1, 0);                               // 演出: 24 rows rotate over 4 categories
        await(() -> count() == 6);
        assertEquals("演出", tab(1).getText().toString());
        pick(3, 1);                               // and the second hall
        await(() -> count() == 1 && firstTitle().equals("馆藏青铜器特展（第3场）"));
        pick(0, 0);                               // and 东城区, where that hall is not: empty
        // With no rows the wrap adapter puts the empty view at position 1, right after the refresh
        // header at 0.
        await(() -> count() == 0 && list.getAdapter().getItemViewType(1) == R.layout.empty_view);

        tab(0).performClick();
        // Reset then 确定 clears only the area filter; category and hall stay set, so the one
        // matching row returns and the tab reads 全部区域 again.
        popup().getContentView().findViewById(R.id.btn_reset).performClick();
        popup().getContentView().findViewById(R.id.btn_ok).performClick();
        await(() -> count() == 1);
        assertEquals("全部区域", tab(0).getText().toString());
        assertFalse(popup().isShowing());
    }

    @Test
    public void heartWithoutSignInOpensSignIn() {
        // With no signUp there is no signed-in user, so the heart opens LoginActivity and the icon
        // stays empty.
        open();
        rows().get(0).findViewById(R.id.iv_collection).performClick();
        Intent login = started(index);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(R.drawable.icon_love_nor, heartOf(0));
    }

    private void open() {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Page 1 of the main pager holds the activity tab; its fragment is then looked up among
        // the manager's fragments.
        index.mVp_main.setCurrentItem(1);
        ActivityFragment fragment = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment) {
                fragment = (ActivityFragment) f;
            }
        }
        list = fragment.mXrcv_activity;
        // Waits for both the first page and at least one laid-out row, since tests read on-screen
        // rows as well as the count.
        await(() -> count() == 10 && !rows().isEmpty());
        // Drains the intents the index screen started during startup, so later checks of started
        // screens see only what this tab's taps start.
        while (shadowOf(index).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not this tab's
        }
    }

    /** Data rows in the list (the wrap adapter adds a refresh header and a footer). */
    private int count() {
        return rows(list, R.layout.item_home_list);
    }

    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The title view marks a data row, which leaves out the header and footer children.
            if (list.getChildAt(i).findViewById(R.id.tv_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The first row's title, with the list scrolled back to the top. */
    private String firstTitle() {
        // Scrolling to the top and idling the main looper lays out the first rows before they are
        // read; an empty list yields an empty title, so await conditions stay false instead of
        // throwing.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return rows().isEmpty() ? "" : text(rows().get(0), R.id.tv_title);
    }

    private int heartOf(int row) {
        await(() -> true);
        ImageView heart = rows().get(row).findViewById(R.id.iv_collection);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    private FilterTab tab(int i) {
        return ((FilterBar) index.findViewById(R.id.fb_activity)).getTabs().get(i);
    }

    private PopupWindow popup() {
        // Each filter tab shows a PopupWindow, and the latest one the application shadow recorded
        // is the open filter.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens filter tab i, picks item at position, presses 确定. */
    private void pick(int tab, int position) {
        tab(tab).performClick();
        assertTrue(popup().isShowing());
        AdapterView<?> grid = popup().getContentView().findViewById(R.id.gv_location);
        // The grid fills after its options load, so this wait keeps position within range.
        await(() -> grid.getAdapter().getCount() > position);
        // The item is tapped by position with no view; 确定 then applies the choice and reloads from
        // page one.
        grid.performItemClick(null, position, position);
        popup().getContentView().findViewById(R.id.btn_ok).performClick();
    }

    private void pickSort(int position) {
        tab(2).performClick();
        AdapterView<?> px = popup().getContentView().findViewById(R.id.lv_px);
        // A sort choice applies on the tap itself and closes the popup, with no 确定 step.
        px.performItemClick(null, position, position);
        assertFalse(popup().isShowing());
    }
}
