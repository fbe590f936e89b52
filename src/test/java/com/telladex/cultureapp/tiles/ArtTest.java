package com.telladex.cultureapp.tiles;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ArtAppreciateActivity;
import com.telladex.cultureapp.activity.ArtAppreciateDesActivity;
import com.telladex.cultureapp.activity.ArtAppreciateListActivity;
import com.telladex.cultureapp.activity.ArtDesAudioActivity;
import com.telladex.cultureapp.activity.ArtDesOtherVideoActivity;
import com.telladex.cultureapp.activity.ArtDesVideoActivity;
import com.telladex.cultureapp.activity.MoreArtActivity;
import com.telladex.cultureapp.activity.NewsDesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 艺术赏析 (art grid, category filter, child list, the four detail screens by artType) and 更多艺术. */
public class ArtTest extends TilesCase {

    @Test
    public void gridFilterOpensChildListWithBadges() throws Exception {
        Activity art = open(ArtAppreciateActivity.class, null);
        RecyclerView grid = art.findViewById(R.id.xrcv_list);
        // The first page of the unfiltered grid holds twelve rows, and 行书名帖赏析 is the first.
        await(() -> rows(grid, R.layout.item_project) == 12);
        assertEquals("行书名帖赏析", text(row(grid, 0), R.id.tv_title));

        // Category index 1 in the popup is shown as 绘画. Picking it reloads the grid from page one,
        // so nine rows replace the twelve rather than being added to them.
        filter(art, 1);
        assertEquals("绘画", text(art, R.id.tv_pic));
        await(() -> rows(grid, R.layout.item_project) == 9);
        assertEquals("山水画欣赏", text(row(grid, 0), R.id.tv_title));

        row(grid, 0).performClick();
        Activity list = next(art);
        assertEquals("山水画欣赏", text(list, R.id.tv_top_title));
        RecyclerView children = list.findViewById(R.id.xrcv_list);
        // The child list of 山水画欣赏 holds four items, one of each artType, and the badge array below
        // follows their order.
        await(() -> rows(children, R.layout.item_publication) == 4);
        // text, video, otherVideo, audio
        int[] badges = {0, R.drawable.icon_play1, R.drawable.icon_play1, R.drawable.icon_play2};
        // A 0 badge means the type frame is hidden, as for the text item. Both video kinds share
        // icon_play1, and audio uses icon_play2.
        for (int i = 0; i < 4; i++) {
            assertEquals(badges[i], badge(row(children, i)));
        }
    }

    @Test
    public void eachArtTypeOpensItsScreenFilledFromDetail() throws Exception {
        // The list is opened straight from the two extras the grid would put, so this test does
        // not depend on the grid loading.
        Activity list = open(ArtAppreciateListActivity.class, extras("art_item_id", "1002", "art_item_title", "山水画欣赏"));
        RecyclerView children = list.findViewById(R.id.xrcv_list);
        await(() -> rows(children, R.layout.item_publication) == 4);

        // Each row's click must start the screen that matches its artType. The title bar joins the
        // list title and the item's name, as in 山水画欣赏·图文赏析.
        Activity text = open(list, children, 0, ArtAppreciateDesActivity.class);
        assertEquals("山水画欣赏·图文赏析", text(text, R.id.tv_top_title));
        await(() -> text(text, R.id.tv_content).equals("作品的图文解读。"));

        Activity video = open(list, children, 1, ArtDesVideoActivity.class);
        await(() -> text(video, R.id.tv_content).equals("艺术家创作过程视频。"));
        assertEquals("山水画欣赏·创作视频", text(video, R.id.tv_top_title));

        // otherVideo shows a web page instead of text, so the check is on the WebView's last
        // loaded URL, not on tv_content.
        Activity page = open(list, children, 2, ArtDesOtherVideoActivity.class);
        await(() -> text(page, R.id.tv_top_title).equals("山水画欣赏·名家访谈"));
        WebView web = page.findViewById(R.id.wv_content);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/files/page/art_2017.html"));

        Activity audio = open(list, children, 3, ArtDesAudioActivity.class);
        await(() -> text(audio, R.id.tv_content).equals("作品的语音解说。"));
    }

    @Test
    public void gridPagesToTheEndAndFiltersStartFromPageOne() {
        Activity art = open(ArtAppreciateActivity.class, null);
        RecyclerView grid = art.findViewById(R.id.xrcv_list);
        await(() -> rows(grid, R.layout.item_project) == 12);
        // Two scrolls take the grid from 12 to 24, a second full page, and then to 26, a last page
        // of two.
        for (int n : new int[]{24, 26}) {
            scrollToEnd(grid);
            await(() -> rows(grid, R.layout.item_project) == n);
        }
        // A scroll past the last page adds nothing: the footer reports no more data and the count
        // stays at 26.
        scrollToEnd(grid);
        assertEquals("没有更多数据了", footer(grid));
        assertEquals(26, rows(grid, R.layout.item_project));

        // Category 2 yields eight rows, again counted from page one.
        filter(art, 2);
        await(() -> rows(grid, R.layout.item_project) == 8);
        art.findViewById(R.id.rl_right).performClick();
        // Reset and then OK clears the category, so the label returns to 全部 and the grid is back
        // to the unfiltered first page of twelve.
        popup().findViewById(R.id.btn_reset).performClick();
        popup().findViewById(R.id.btn_ok).performClick();
        assertEquals("全部", text(art, R.id.tv_pic));
        await(() -> rows(grid, R.layout.item_project) == 12);
    }

    @Test
    public void childListPagesAndRefusesAnUnknownArt() {
        Activity list = open(ArtAppreciateListActivity.class, extras("art_item_id", "1001", "art_item_title", "行书名帖赏析"));
        RecyclerView children = list.findViewById(R.id.xrcv_list);
        // Item 1001 has fourteen children: twelve on the first page and two more after one scroll.
        await(() -> rows(children, R.layout.item_publication) == 12);
        scrollToEnd(children);
        await(() -> rows(children, R.layout.item_publication) == 14);

        // An id the server does not know ends in the toast 作品不存在.
        open(ArtAppreciateListActivity.class, extras("art_item_id", "999", "art_item_title", "?"));
        await(() -> "作品不存在".equals(toast()));
    }

    @Test
    public void moreArtTabPerCategoryPagesAndOpensTheItemPage() {
        Activity more = open(MoreArtActivity.class, null);
        ViewPager pager = more.findViewById(R.id.vp_art);
        await(() -> pager.getAdapter() != null);
        // Three categories give three tabs. Tab 1 is 服饰, and its grid shows twelve items on the
        // first page and thirteen after one scroll.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("服饰", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        RecyclerView grid = page(more, R.id.vp_art, 1).findViewById(R.id.xrcv_art);
        await(() -> rows(grid, R.layout.item_more_art) == 12);
        scrollToEnd(grid);
        await(() -> rows(grid, R.layout.item_more_art) == 13);

        assertEquals("古画丝巾", text(row(grid, 0), R.id.tv_content));
        // A row click starts NewsDesActivity with the item's detail page as news_href, rather than
        // one of the art screens.
        row(grid, 0).performClick();
        Intent news = shadowOf(more).getNextStartedActivity();
        assertEquals(NewsDesActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://culture.example/cultural/detail/902", news.getStringExtra("news_href"));
    }

    @Test
    public void moreArtWithoutCategoriesShowsNoTabs() throws Exception {
        // The server's culturalCategories list is emptied before the screen opens, so the category
        // request returns none.
        this.<List<?>>serverData("culturalCategories").clear();
        ViewPager pager = open(MoreArtActivity.class, null).findViewById(R.id.vp_art);
        await(() -> pager.getAdapter() != null);
        // With no categories the adapter is still set, with zero pages, and the dialog shown last
        // is no longer showing.
        assertEquals(0, pager.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks category i in ArtPopWindow and confirms. */
    private static void filter(Activity art, int i) {
        art.findViewById(R.id.rl_right).performClick();
        GridView types = popup().findViewById(R.id.gv_location);
        // The category grid fills asynchronously, so the wait for its three entries has to come
        // before performItemClick.
        await(() -> types.getAdapter().getCount() == 3);
        types.performItemClick(null, i, i);
        popup().findViewById(R.id.btn_ok).performClick();
    }

    private static int badge(View row) {
        View type = row.findViewById(R.id.fl_type);
        // Returns 0 when fl_type is not visible, and otherwise the resource id that iv_type's
        // drawable was created from, so the assertions compare resource ids.
        return type.getVisibility() != View.VISIBLE ? 0
                : shadowOf(((ImageView) row.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId();
    }

    /** Taps row i of the child list and opens the screen it starts, which must be the given one. */
    private static Activity open(Activity list, RecyclerView children, int i, Class<?> expected) throws Exception {
        row(children, i).performClick();
        Activity screen = next(list);
        assertEquals(expected, screen.getClass());
        return screen;
    }
}
