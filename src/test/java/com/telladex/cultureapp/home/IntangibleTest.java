/*
 * Tests the intangible heritage screen against the test server's data. The pager holds one project
 * page per legacy category, then the publication page, then two more pages, so the page count and
 * the publication page's index both follow the category count. open() builds the screen and waits
 * for its pager adapter. list() then finds a page's list and waits for its first rows, and each
 * test drives rows through Ui. The publication tests stub device storage and the category popup
 * around the download and filter paths.
 */
package com.telladex.cultureapp.home;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.IntangibleActivity;
import com.telladex.cultureapp.activity.NewsDesActivity;
import com.telladex.cultureapp.activity.PublicationMp3Activity;
import com.telladex.cultureapp.activity.PublicationVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Intangible heritage (tile 5): one project grid per legacy category, then the publication tab. */
public class IntangibleTest extends AppTestCase {

    /**
     * Builds the activity through setup(). It returns only once the pager has an adapter, because
     * the pages are made from categories the screen loads, so callers can read the tab strip and
     * page count right away.
     */
    private IntangibleActivity open() {
        IntangibleActivity screen = Robolectric.buildActivity(IntangibleActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp_intangible);
        await(() -> pager.getAdapter() != null);
        return screen;
    }

    /**
     * Looks up list `id` on pager page `page` and waits until it has rows, so callers always work
     * on a loaded first page.
     */
    private static XRecyclerView list(IntangibleActivity screen, int page, int id) {
        XRecyclerView list = Ui.page(screen.findViewById(R.id.vp_intangible), page).findViewById(id);
        await(() -> rows(list) > 0);
        return list;
    }

    @Test
    public void categoryTabsListProjectsThatOpenTheirPage() {
        IntangibleActivity screen = open();
        // Two categories by default plus three other pages gives 5. With one category it is 4, and
        // with none it is 3.
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.vp_intangible)).getAdapter().getCount());
        assertTrue(shows(screen.findViewById(R.id.stb_intangible), "国家级项目"));
        assertTrue(shows(screen.findViewById(R.id.stb_intangible), "研究成果及多媒体出版物"));
        XRecyclerView grid = list(screen, 0, R.id.xrcv_project);
        // Twelve rows is the first page; scrolling to the end loads page two, which brings one
        // more row.
        assertEquals(12, rows(grid));
        scrollToEnd(grid);
        await(() -> rows(grid) == 13);

        // Ui.clickRow only searches the rows on screen, so the list is scrolled back to where the
        // first row is visible.
        grid.scrollToPosition(0);
        Ui.clickRow(grid, R.id.tv_title, "剪纸技艺");
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("剪纸技艺", open.getStringExtra("news_top_title"));
        assertEquals("http://culture.example/legacy/detail/701", open.getStringExtra("news_href"));
    }

    @Test
    public void thePublicationPageAndItsFilterFollowTheCategoryCount() throws Exception {
        // Dropping the second category leaves one, which moves the publication page from index 2
        // to index 1.
        this.<List<?>>serverData("legacyCategories").remove(1);
        IntangibleActivity one = open();
        ViewPager pager = one.findViewById(R.id.vp_intangible);
        list(one, 0, R.id.xrcv_project);          // the grids' answers are in before the test ends
        pager.setCurrentItem(1);
        list(one, 1, R.id.xrcv_publication);
        assertEquals(View.VISIBLE, one.findViewById(R.id.rl_right).getVisibility());
        pager.setCurrentItem(2);
        // The filter button shows only while the publication page is current; page 2 is now one of
        // the trailing pages.
        assertEquals(View.GONE, one.findViewById(R.id.rl_right).getVisibility());

        this.<List<?>>serverData("legacyCategories").clear();
        IntangibleActivity none = open();
        // No categories: 0 + 3 pages, and the publication page becomes page 0.
        assertEquals(3, ((ViewPager) none.findViewById(R.id.vp_intangible)).getAdapter().getCount());
        assertTrue(shows(none.findViewById(R.id.stb_intangible), "研究成果及多媒体出版物"));
        list(none, 0, R.id.xrcv_publication);
    }

    /**
     * The host as a device: Robolectric puts the public Downloads folder outside its external storage
     * root, and FileProvider keeps the roots of its first use (another test's temp folders) in a
     * static cache; here Downloads lies under the root and the cache starts and ends empty.
     */
    private static void deviceStorage() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Emptying this private static map makes FileProvider's next use read its roots again,
        // against the storage root set just above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void publicationsOpenVideoAndAudioAndDownloadThePdf() throws Exception {
        // It runs again in finally, so a failed assertion still leaves the cache empty for later
        // tests.
        deviceStorage();
        try {
            publications();
        } finally {
            deviceStorage();
        }
    }

    private void publications() throws Exception {
        IntangibleActivity screen = open();
        // With the two default categories, the publication list is page 2.
        XRecyclerView grid = list(screen, 2, R.id.xrcv_publication);
        Ui.clickRow(grid, R.id.tv_title, "非遗纪录片");
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublicationVideoActivity.class.getName(), video.getComponent().getClassName());
        // Launching the target with the started intent checks that its extras carry the
        // description the page shows.
        View page = Robolectric.buildActivity(PublicationVideoActivity.class, video).setup().get().getWindow().getDecorView();
        assertEquals("记录传承人的技艺与故事。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        Ui.clickRow(grid, R.id.tv_title, "非遗口述史");
        Intent audio = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublicationMp3Activity.class.getName(), audio.getComponent().getClassName());
        page = Robolectric.buildActivity(PublicationMp3Activity.class, audio).setup().get().getWindow().getDecorView();
        assertEquals("传承人讲述的音频档案。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        Ui.clickRow(grid, R.id.tv_title, "非遗研究文集");
        Intent chooser = started(screen);
        // The PDF is offered through a chooser, and the real view intent sits in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        File[] pdfs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file is in Downloads, so the download wrote a single file.
        assertEquals(1, pdfs.length);
        // The URI has the provider authority, the "external" root, the Download folder and the
        // file name. It holds only because deviceStorage put Downloads under the storage root.
        assertEquals("content://com.telladex.cultureapp.fileprovider/external/Download/" + pdfs[0].getName(), view.getData().toString());
        // ISO-8859-1 maps each byte to one char, so this checks the file's first four bytes.
        assertTrue(new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void failedPdfDownloadSaysSoAndClosesTheProgress() {
        IntangibleActivity screen = open();
        XRecyclerView grid = list(screen, 2, R.id.xrcv_publication);
        // The server stops after the list has loaded, so only the PDF request fails.
        server.stop();
        Ui.clickRow(grid, R.id.tv_title, "非遗研究文集");
        await(() -> "下载失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed download opens no viewer or chooser.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Picks grid item `item` (-1: reset) in the category popup and confirms. */
    private static void choose(IntangibleActivity screen, int item) {
        screen.findViewById(R.id.rl_right).performClick();
        // The filter popup is read from the application's shadow, which holds the latest popup
        // window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView cats = pop.getContentView().findViewById(R.id.gv_location);
        // Three categories in the popup grid. Clicking before they load would pick nothing.
        await(() -> cats.getAdapter().getCount() == 3);
        if (item >= 0) {
            // The item's view is built by the adapter, so the click does not need the grid laid
            // out.
            cats.performItemClick(cats.getAdapter().getView(item, null, cats), item, item);
        } else {
            pop.getContentView().findViewById(R.id.btn_reset).performClick();
        }
        pop.getContentView().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void categoryFilterOnThePublicationTabReloadsFromPageOne() {
        IntangibleActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.vp_intangible);
        View filter = screen.findViewById(R.id.rl_right);
        // The screen opens on project page 0, where the filter is hidden.
        assertEquals(View.GONE, filter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, filter.getVisibility());
        XRecyclerView grid = list(screen, 2, R.id.xrcv_publication);
        scrollToEnd(grid);
        // Two loaded publication pages give 24 rows.
        await(() -> rows(grid) == 24);

        choose(screen, 1);
        assertEquals("音频", ((TextView) screen.findViewById(R.id.tv_pic)).getText().toString());
        // Choosing item 1 reloads from page one: the 24 rows drop to the 12 of that category's
        // first page.
        await(() -> rows(grid) == 12);
        // Skips past any header so that texts() reads data rows.
        Ui.toFirstRow(grid);
        for (String title : Ui.texts(grid, R.id.tv_title)) {
            assertTrue(title, title.startsWith("非遗口述史"));
        }

        choose(screen, -1);
        assertEquals("全部", ((TextView) screen.findViewById(R.id.tv_pic)).getText().toString());
        // Scrolling and reading sit inside the wait because the list is refilled after the reset;
        // one read could see the old rows.
        await(() -> {
            Ui.toFirstRow(grid);
            return Ui.texts(grid, R.id.tv_title).contains("非遗纪录片");
        });

        pager.setCurrentItem(0);
        assertEquals(View.GONE, filter.getVisibility());
    }
}
