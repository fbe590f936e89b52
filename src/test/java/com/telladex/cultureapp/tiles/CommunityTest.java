package com.telladex.cultureapp.tiles;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.CommunityActivity;
import com.telladex.cultureapp.activity.CommunityDesActivity;
import com.telladex.cultureapp.activity.JoinCommunityActivity;
import com.telladex.cultureapp.activity.MyCommunityActivity;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.filterbar.FilterBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 社团: the list with its three filters, the detail's heart and join form, and 我的社团. */
public class CommunityTest extends TilesCase {

    /**
     * The toast shown when the server refuses a request's token; several tests wait for it.
     */
    private static final String EXPIRED = "登录已过期，请重新登录";

    @Test
    public void listFiltersOpenDetailAndMine() throws Exception {
        Activity list = open(CommunityActivity.class, null);
        RecyclerView leagues = list.findViewById(R.id.xrcv_community);
        // The first page holds ten communities.
        await(() -> rows(leagues, R.layout.item_community_list) == 10);

        // Type option 0 is 合唱团 and leaves six rows. Adding area option 0, 东城区, narrows these to
        // two.
        filter(list, 1, 0);
        assertEquals("合唱团", tab(list, 1).getText().toString());
        await(() -> rows(leagues, R.layout.item_community_list) == 6);
        filter(list, 0, 0);
        assertEquals("东城区", tab(list, 0).getText().toString());
        await(() -> rows(leagues, R.layout.item_community_list) == 2);
        assertEquals("成立时间：2012-05-01", text(row(leagues, 0), R.id.tv_time));
        // Sort option 1, 最新发布, reorders the rows without changing the count: the first row's
        // founding date moves from 2012-05-01 to 2018-03-20.
        filter(list, 2, 1);
        assertEquals("最新发布", tab(list, 2).getText().toString());
        await(() -> text(row(leagues, 0), R.id.tv_time).equals("成立时间：2018-03-20"));

        row(leagues, 0).performClick();
        Activity detail = next(list);
        assertEquals(CommunityDesActivity.class, detail.getClass());
        // The detail loads the href that the list put into the Intent, here the page of league
        // 613.
        assertEquals("http://mmwhy.maoming.gov.cn/league/detail/613", shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadedUrl());
        // rl_right on the list leads to MyCommunityActivity.
        list.findViewById(R.id.rl_right).performClick();
        assertEquals(MyCommunityActivity.class, next(list).getClass());
    }

    @Test
    public void listPagesToTheEndAndAFilterStartsFromPageOne() {
        Activity list = open(CommunityActivity.class, null);
        RecyclerView leagues = list.findViewById(R.id.xrcv_community);
        await(() -> rows(leagues, R.layout.item_community_list) == 10);
        // Pages hold ten rows: 10, then 20, then a last page of four makes 24.
        for (int n : new int[]{20, 24}) {
            scrollToEnd(leagues);
            await(() -> rows(leagues, R.layout.item_community_list) == n);
        }
        scrollToEnd(leagues);
        assertEquals("没有更多数据了", footer(leagues));

        // A type filter applied after paging starts again from page one, so the count is six, not
        // 24 plus six.
        filter(list, 1, 1);
        await(() -> rows(leagues, R.layout.item_community_list) == 6);
        // Area option 2 combined with type option 1 matches nothing, so the list shows only the
        // empty_view row.
        filter(list, 0, 2);
        await(() -> rows(leagues, R.layout.empty_view) == 1);
        assertEquals(0, rows(leagues, R.layout.item_community_list));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        Activity list = open(CommunityActivity.class, null);
        RecyclerView leagues = list.findViewById(R.id.xrcv_community);
        await(() -> rows(leagues, R.layout.item_community_list) == 10);
        // With the server down the load-more fails. The test waits for the dialog to close, so the
        // failure has been handled before the server comes back.
        server.stop();
        scrollToEnd(leagues);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        server = StandInServer.start(StandInServer.PORT);
        scrollToEnd(leagues);
        // Reaching 20 on the second scroll shows that page two was asked for again rather than
        // skipped after the failure.
        await(() -> rows(leagues, R.layout.item_community_list) == 20);
    }

    @Test
    public void aLinkNoAppOpensLeavesTheDetailOpen() {
        WebView page = openDetail("601").findViewById(R.id.wv_content);
        // checkActivities(true) makes Robolectric throw when an Intent matches no activity, as the
        // weixin link does here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // shouldOverrideUrlLoading has to return true without throwing, so the unknown scheme
        // neither crashes the screen nor navigates the WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
    }

    @Test
    public void detailHeartTogglesAndJoinOpensTheForm() throws Exception {
        signIn(USER);
        Activity detail = openDetail("601");
        // For USER, league 601 starts out collected, so the heart first shows icon_love_sel.
        await(() -> heart(detail) == R.drawable.icon_love_sel);
        detail.findViewById(R.id.ll_collection).performClick();
        // Each tap toggles the state on the server. The toast and the drawable are awaited
        // together because both follow the server's answer.
        await(() -> "取消收藏".equals(toast()) && heart(detail) == R.drawable.icon_love_nor);
        detail.findViewById(R.id.ll_collection).performClick();
        await(() -> "收藏成功".equals(toast()) && heart(detail) == R.drawable.icon_love_sel);

        detail.findViewById(R.id.tv_join).performClick();
        Activity form = next(detail);
        assertEquals(JoinCommunityActivity.class, form.getClass());
        assertEquals("601", form.getIntent().getStringExtra("community_item_id"));
    }

    @Test
    public void joinAppliesThenShowsMyCommunities() throws Exception {
        signIn(USER);
        Activity form = open(JoinCommunityActivity.class, extras("community_item_id", "624"));
        type(form, R.id.et_name, "张晓明");
        type(form, R.id.et_tell, USER);
        // Option 1 is 女, and the birth date shows as 1990年05月01日.
        pickOption(form.findViewById(R.id.ll_sex), 1);
        assertEquals("女", text(form, R.id.tv_sex));
        pickDate(form.findViewById(R.id.ll_birth), LocalDate.of(1990, 5, 1));
        assertEquals("1990年05月01日", text(form, R.id.tv_birth));
        click(form, R.id.btn_submit);
        // After 申请成功 the form finishes and starts MyCommunityActivity, whose first page lists
        // 梨园戏曲社5队 at the top.
        await(() -> "申请成功".equals(toast()));
        assertTrue(form.isFinishing());
        Activity mine = next(form);
        assertEquals(MyCommunityActivity.class, mine.getClass());
        RecyclerView joined = mine.findViewById(R.id.xrcv_community);
        await(() -> rows(joined, R.layout.item_community_list) == 10);
        assertEquals("梨园戏曲社5队", text(row(joined, 0), R.id.tv_title));
    }

    @Test
    public void missingIdsAndJoinChecksInOrderThenARepeatIsRefused() {
        signIn(USER);
        // Without community_item_id the detail shows 社团不存在 straight away. The toast is read with
        // no await, so this check runs before any request.
        open(CommunityDesActivity.class, extras("community_item_des_href", "about:blank"));
        assertEquals("社团不存在", toast());
        Activity noId = open(JoinCommunityActivity.class, null);
        click(noId, R.id.btn_submit);
        // The join form checks for the id before it checks any field.
        assertEquals("社团ID不存在", toast());

        Activity form = open(JoinCommunityActivity.class, extras("community_item_id", "601"));
        click(form, R.id.btn_submit);
        // Empty fields are reported one at a time in form order: name, phone, sex, then birth
        // date. Each toast is read right after the click, so these checks run before any request.
        assertEquals("请输入姓名", toast());
        type(form, R.id.et_name, "张晓明");
        click(form, R.id.btn_submit);
        assertEquals("请输入手机号", toast());
        type(form, R.id.et_tell, USER);
        click(form, R.id.btn_submit);
        assertEquals("请选择性别", toast());
        pickOption(form.findViewById(R.id.ll_sex), 0);
        click(form, R.id.btn_submit);
        assertEquals("请选择出生年月", toast());
        pickDate(form.findViewById(R.id.ll_birth), LocalDate.of(1990, 5, 1));
        click(form, R.id.btn_submit);
        // USER has already applied to 601, so the server refuses the request: the form stays open
        // and starts nothing.
        await(() -> "您已申请加入该社团".equals(toast()));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void myCommunitiesPageAndOpenAsJoined() throws Exception {
        signIn(USER);
        Activity mine = open(MyCommunityActivity.class, null);
        RecyclerView joined = mine.findViewById(R.id.xrcv_community);
        await(() -> rows(joined, R.layout.item_community_list) == 10);
        scrollToEnd(joined);
        // The joined list holds twelve: ten, then two more after one scroll.
        await(() -> rows(joined, R.layout.item_community_list) == 12);

        row(joined, 0).performClick();
        Activity detail = next(mine);
        // A community opened from the joined list shows 已加入, and its join button no longer takes
        // clicks.
        assertEquals("已加入", text(detail, R.id.tv_join));
        assertFalse(detail.findViewById(R.id.tv_join).isClickable());
    }

    @Test
    public void aLoadMoreRefusedOrFailedIsAskedForAgain() throws Exception {
        signIn(USER);
        Activity mine = open(MyCommunityActivity.class, null);
        RecyclerView joined = mine.findViewById(R.id.xrcv_community);
        await(() -> rows(joined, R.layout.item_community_list) == 10);
        // Storing the token "expired" makes the next request be refused as expired.
        SharePrefsUtil.getInstance().putString("token", "expired");
        scrollToEnd(joined);
        await(() -> EXPIRED.equals(toast()));
        server.stop();
        // The second failure, with the server down, is checked by the toast count rather than by
        // its text, so any new toast satisfies the wait.
        int shown = ShadowToast.shownToastCount();
        scrollToEnd(joined);
        await(() -> ShadowToast.shownToastCount() > shown);

        server = StandInServer.start(StandInServer.PORT);
        // USER signs in again before the last scroll. Reaching 12 shows that page two was still
        // requested after both failed attempts.
        signIn(USER);
        scrollToEnd(joined);
        await(() -> rows(joined, R.layout.item_community_list) == 12);
    }

    @Test
    public void aNewMemberHasNoCommunities() {
        // A number that has just signed up has joined nothing.
        signUp("13700000000");
        Activity mine = open(MyCommunityActivity.class, null);
        RecyclerView joined = mine.findViewById(R.id.xrcv_community);
        await(() -> rows(joined, R.layout.empty_view) == 1);
        // the placeholder only: refresh header and placeholder, no load-more footer
        assertEquals(2, joined.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredTokenIsRefusedAndSignsOut() {
        signIn(USER);
        Activity detail = openDetail("601");
        await(() -> heart(detail) == R.drawable.icon_love_sel);
        SharePrefsUtil.getInstance().putString("token", "expired");
        detail.findViewById(R.id.ll_collection).performClick();
        // The refused toggle leaves the heart unchanged and clears the stored token to an empty
        // string.
        await(() -> EXPIRED.equals(toast()));
        assertEquals(R.drawable.icon_love_sel, heart(detail));
        assertEquals("", SharePrefsUtil.getInstance().getString("token"));

        // Comparing toast counts means the wait needs a new EXPIRED toast from
        // MyCommunityActivity, not the one the detail left behind.
        int shown = ShadowToast.shownToastCount();
        open(MyCommunityActivity.class, null);
        await(() -> EXPIRED.equals(toast()) && ShadowToast.shownToastCount() > shown);
    }

    private static Activity openDetail(String leagueId) {
        // Both extras are built from the same id, so the detail's id and href always agree.
        return open(CommunityDesActivity.class, extras("community_item_id", leagueId,
                "community_item_des_href", "http://mmwhy.maoming.gov.cn/league/detail/" + leagueId));
    }

    private static TextView tab(Activity list, int i) {
        return ((FilterBar) list.findViewById(R.id.fb_activity)).getTabs().get(i);
    }

    /** Opens filter tab t (0 area, 1 type, 2 sort) and picks option i: the grids confirm with OK, the sort list at once. */
    private static void filter(Activity list, int t, int i) {
        tab(list, t).performClick();
        AdapterView<?> options = popup().findViewById(t == 2 ? R.id.lv_px : R.id.gv_location);
        // The options fill asynchronously. Waiting for more than i entries keeps performItemClick
        // from hitting a position that is not there yet.
        await(() -> options.getAdapter().getCount() > i);
        options.performItemClick(null, i, i);
        if (t != 2) {
            popup().findViewById(R.id.btn_ok).performClick();
        }
    }

    private static int heart(Activity detail) {
        // Returns the resource id that iv_love's drawable was created from, here icon_love_sel or
        // icon_love_nor.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_love)).getDrawable()).getCreatedFromResId();
    }
}
