/*
 * Tests the news screen: one pager page per news category, each holding a paged list. A row click
 * starts the article page, which loads the row's link in its WebView, and an empty category list
 * leaves the pager with no pages.
 */
package com.telladex.cultureapp.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.NewsActivity;
import com.telladex.cultureapp.activity.NewsDesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News (tile 2): one tab per news category, each a paged list whose rows open the article page. */
public class NewsTest extends AppTestCase {

    @Test
    public void newsTabsListTheirCategoryPageByPageAndOpenTheArticle() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ViewPager pager = news.findViewById(R.id.vp_news);
        // Three pages, one per category in the test data. The adapter is set only after the
        // categories arrive.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(shows(news.findViewById(R.id.stb_news), "文化动态"));
        XRecyclerView list = Ui.page(pager, 0).findViewById(R.id.xrcv_news);
        // The first page holds 10 rows.
        await(() -> rows(list) == 10);
        assertEquals("关于开放预约的通知", Ui.texts(list, R.id.tv_title).get(0));

        // category 1 holds 12 articles: load-more brings the 2 of page 2, then there is no more
        scrollToEnd(list);
        await(() -> rows(list) == 12);
        scrollToEnd(list);
        // A second load-more past the last page shows the no-more footer instead of adding rows.
        assertTrue(shows(list, "没有更多数据了"));

        list.scrollToPosition(0);
        Ui.clickRow(list, R.id.tv_title, "关于开放预约的通知");
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://culture.example/news/detail/1401", open.getStringExtra("news_href"));

        NewsDesActivity article = Robolectric.buildActivity(NewsDesActivity.class, open).setup().get();
        assertEquals("关于开放预约的通知", ((TextView) article.findViewById(R.id.tv_top_title)).getText().toString());
        // The article page shows the title extra and loads the href extra into its WebView.
        assertEquals("http://culture.example/news/detail/1401", shadowOf((WebView) article.findViewById(R.id.wv_news)).getLastLoadedUrl());
    }

    @Test
    public void noCategoriesShowNoTabs() throws Exception {
        // Clears the server's category list before the screen asks for it.
        this.<List<?>>serverData("newsCategories").clear();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ViewPager pager = news.findViewById(R.id.vp_news);
        await(() -> pager.getAdapter() != null);
        assertEquals(0, pager.getAdapter().getCount());
        // The loading dialog must be closed even when no pages are made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
