/*
 * Drives CollectionActivity's three tabs against the server's user_collection data, using the
 * list, paging and row helpers from RecordLists. Each test signs in or registers before launching,
 * because the tabs load their pages with the stored token. The first test walks every tab: it
 * waits for a first page of 10 rows, pages on to 12 and clicks a row to check the detail intent it
 * starts. The second cancels two collections through the HTTP layer behind the list's back before
 * asking for page 2, and the third checks the empty view on a user with no collections.
 */
package com.telladex.cultureapp.mine;

import android.content.Intent;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.activity.CollectionActivity;
import com.telladex.cultureapp.activity.CommunityDesActivity;
import com.telladex.cultureapp.activity.VolunteerDesActivity;
import com.telladex.cultureapp.fragment.CollectionItem1Fragment;
import com.telladex.cultureapp.fragment.CollectionItem2Fragment;
import com.telladex.cultureapp.fragment.CollectionItem3Fragment;
import com.telladex.cultureapp.http.request.UserCollectionReq;
import com.telladex.cultureapp.http.util.HttpUitls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 收藏: CollectionActivity's three tabs of user_collection. */
public class CollectionTest extends RecordLists {

    /** The seed user collected 12 of each kind: each tab pages to all 12, and a row opens its detail. */
    @Test
    public void threeTabsPageToTheEndAndOpenTheirDetails() {
        // Signing in before launch matters: the fragments send their first request as soon as the
        // pager creates them, and that request needs the seed user's token.
        signIn(USER);
        CollectionActivity screen = launch(CollectionActivity.class, new Intent());
        assertEquals("我的收藏", text(screen, R.id.tv_top_title));

        XRecyclerView volunteers = list(screen, CollectionItem1Fragment.class);
        // A page holds 10 rows, so the first load stops at 10; pageToEnd then scrolls once more
        // and the 2 remaining rows make 12.
        await(() -> rows(volunteers) == 10);
        assertEquals(12, pageToEnd(volunteers));
        row(volunteers, 0).performClick();
        Intent open = started(screen);
        assertEquals(VolunteerDesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1112", open.getStringExtra("volunteer_item_id")); // newest collected first

        // The tab strip is driven by its title text; list() settles the looper first, so the pager
        // has time to create the second fragment before it is looked up.
        clickText(screen.findViewById(R.id.stb_nav), "文体活动");
        XRecyclerView activities = list(screen, CollectionItem2Fragment.class);
        await(() -> rows(activities) == 10);
        assertEquals(12, pageToEnd(activities));
        // Row 11 is the last one after paging. Its id is read back from the intent rather than
        // hard-coded, and the href is expected to be built from that same id.
        row(activities, 11).performClick();
        open = started(screen);
        assertEquals(ActvitiyDesActivity.class.getName(), open.getComponent().getClassName());
        String id = open.getStringExtra("activity_item_id");
        assertEquals("http://culture.example/activity/detail/" + id, open.getStringExtra("activity_item_des_href"));

        clickText(screen.findViewById(R.id.stb_nav), "文化社团");
        XRecyclerView leagues = list(screen, CollectionItem3Fragment.class);
        await(() -> rows(leagues) == 10);
        assertEquals(12, pageToEnd(leagues));
        row(leagues, 0).performClick();
        open = started(screen);
        assertEquals(CommunityDesActivity.class.getName(), open.getComponent().getClassName());
        // The league detail address is built from the base path plus community_item_id, just as
        // the activity address is above.
        assertEquals("http://culture.example/league/detail/" + open.getStringExtra("community_item_id"),
                open.getStringExtra("community_item_des_href"));
    }

    /** Two collections cancelled elsewhere (a detail's heart) leave page 2 empty: load-more keeps the 10 rows. */
    @Test
    public void emptyNextPageKeepsTheLoadedRows() {
        signIn(USER);
        CollectionActivity screen = launch(CollectionActivity.class, new Intent());
        XRecyclerView volunteers = list(screen, CollectionItem1Fragment.class);
        await(() -> rows(volunteers) == 10);
        for (String id : new String[]{"1101", "1102"}) {     // the two oldest, on page 2
            // The cancels go straight to the server with the stored token, so the list on screen
            // still holds 10 rows. With 12 - 2 = 10 collections left, everything fits on page 1
            // and the page 2 request comes back empty.
            call(l -> HttpUitls.onPostByToken("user_collection_cancel", pref("token"), new UserCollectionReq(id, "0"), l));
        }
        scrollToEnd(volunteers);
        // The footer stops showing its loading text once the load-more is answered, whatever that
        // answer is.
        await(() -> !shows(volunteers, "正在加载..."));
        // Only rows of the volunteer item layout are counted, so the footer and the empty view
        // cannot make up the 10.
        assertEquals(10, rows(volunteers, R.layout.item_volunteer_list));
    }

    /** A user who collected nothing gets the empty view on every tab, and it opens nothing. */
    @Test
    public void noCollectionsShowTheEmptyViewOnEachTab() {
        // Registering a number that has never been used gives a signed-in user with no collections
        // at all.
        signUp("13700000001");
        CollectionActivity screen = launch(CollectionActivity.class, new Intent());
        String[] tabs = {"志愿活动", "文体活动", "文化社团"};
        Class<?>[] types = {CollectionItem1Fragment.class, CollectionItem2Fragment.class, CollectionItem3Fragment.class};
        for (int t = 0; t < 3; t++) {
            clickText(screen.findViewById(R.id.stb_nav), tabs[t]);
            // asSubclass narrows the plain Class<?> from the array to the Fragment type that
            // list() requires.
            XRecyclerView list = list(screen, types[t].asSubclass(android.support.v4.app.Fragment.class));
            await(() -> empty(list));
            // On an empty tab, row 0 is the empty view itself. Clicking it must start nothing, and
            // the tab name is used as the failure message.
            row(list, 0).performClick();
            assertNull(tabs[t], shadowOf(screen).getNextStartedActivity());
        }
    }
}
