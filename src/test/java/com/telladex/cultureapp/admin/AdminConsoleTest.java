/*
 * Drives the admin console through Robolectric against a local test server. It signs an admin in
 * on the login screen, reaches AdminActivity from the Mine tab, opens the first row of each
 * booking list and that row's read-only detail screen, pages both lists to their end, retries a
 * load-more after the server was down, and checks that non-admins are refused. The list helper
 * switches tabs on the stb_nav strip and finds the matching fragment's RecyclerView. pullUp
 * scrolls to the end and waits for the answer. Tests that stop the server put a fresh one back in
 * the shared server field on the same port.
 */
package com.telladex.cultureapp.admin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.AdminActivity;
import com.telladex.cultureapp.activity.AdminActivityDesActivity;
import com.telladex.cultureapp.activity.AdminStadiumDesActivity;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.LoginActivity;
import com.telladex.cultureapp.entity.RecordActivityListBean;
import com.telladex.cultureapp.entity.RecordListBean;
import com.telladex.cultureapp.fragment.AdminActivityFragment;
import com.telladex.cultureapp.fragment.AdminStadiumFragment;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The admin console: its two booking lists with paging, and their read-only details. */
public class AdminConsoleTest extends AdminCase {

    /** Taps the tab with that title and returns its page's list once the first answer is in. */
    private static RecyclerView list(AdminActivity admin, int tab, String title) {
        // The strip's first child holds one TextView per tab: index 0 is the venue tab and index 1
        // the activity tab, which the title check on the next line confirms before anything is
        // tapped.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) admin.findViewById(R.id.stb_nav)).getChildAt(0);
        assertEquals(title, ((TextView) tabs.getChildAt(tab)).getText().toString());
        tabs.getChildAt(tab).performClick();
        await(() -> true);
        // Only two pages exist, so any tab other than 0 is taken to be the activity page.
        Class<?> page = tab == 0 ? AdminStadiumFragment.class : AdminActivityFragment.class;
        for (Fragment f : admin.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.xrcv_record);
                // Returns only once the list has at least one row, so callers can read row 0 at
                // once. If no fragment of that class exists, the loop falls through to the
                // AssertionError.
                await(() -> rows(list) > 0);
                return list;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Pulls the list to its end, as the user does to load the next page; the footer's text after the answer. */
    private static String pullUp(RecyclerView list) {
        // Counting rows first lets the wait end on either outcome: a page appended, so the count
        // rises, or the footer leaving the loading text, for example for the no-more-data text or
        // after a failure.
        int before = rows(list);
        scrollToEnd(list);
        await(() -> rows(list) > before || !"正在加载...".equals(footer(list)));
        return footer(list);
    }

    @Test
    public void adminSignsInAndOpensBookings() {
        // Signs in through the real login screen with the admin box ticked; the wait ends when the
        // login screen finishes itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_admin)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_code)).setText("888888");
        click(login, R.id.btn_login);
        await(login::isFinishing);

        IndexActivity index = mineTab();
        // ll_item6 is Mine's admin entry. It must be visible after an admin sign-in, while
        // consoleRefusesNonAdmins expects it GONE for a plain user.
        View adminRow = mine(index).getView().findViewById(R.id.ll_item6);
        assertEquals(View.VISIBLE, adminRow.getVisibility());
        click(adminRow);
        Intent next = started(index);
        assertEquals(AdminActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents without launching them, so each next screen is built
        // from its intent by hand, here and for both detail screens below.
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class, next).setup().get();

        View venueRow = row(list(admin, 0, "场馆预定"), 0);
        venueRow.performClick();
        Intent venue = started(admin);
        // The row hands its whole booking to the detail screen as the serializable admin_detail
        // extra, which the test reads back to know the expected texts.
        RecordListBean.DataBean.ListBean booking = (RecordListBean.DataBean.ListBean) venue.getSerializableExtra("admin_detail");
        // The row and the detail screen format the order number differently: the row puts a space
        // after the full-width colon, the detail screen does not.
        assertEquals("订单号： " + booking.unitBookOrder.orderNumber, text(venueRow, R.id.tv_no));
        Activity venueDes = Robolectric.buildActivity(AdminStadiumDesActivity.class, venue).setup().get();
        assertEquals("订单号：" + booking.unitBookOrder.orderNumber, text(venueDes, R.id.tv_no));
        assertEquals("场馆：" + booking.unit.unitName, text(venueDes, R.id.tv_title));

        View activityRow = row(list(admin, 1, "活动预定"), 0);
        activityRow.performClick();
        Intent act = started(admin);
        RecordActivityListBean.DataBean.ListBean order = (RecordActivityListBean.DataBean.ListBean) act.getSerializableExtra("admin_detail");
        assertEquals(order.activityName, text(activityRow, R.id.tv_location));
        Activity actDes = Robolectric.buildActivity(AdminActivityDesActivity.class, act).setup().get();
        assertEquals(order.activityName, text(actDes, R.id.tv_title));
        // The activity detail reuses tv_tell for the seat description.
        assertEquals("座位：" + order.seatDesc, text(actDes, R.id.tv_tell));
    }

    /** Both lists page to their last page, then say there is no more. */
    @Test
    public void listsPageToTheEnd() {
        signInAdmin();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = list(admin, tab, tab == 0 ? "场馆预定" : "活动预定");
            // Each list's first page holds 10 rows and the second adds 2, so 10 becomes 12. A
            // further pull adds nothing and leaves the footer on the no-more-data text.
            assertEquals(10, rows(list));
            pullUp(list);
            assertEquals(12, rows(list));
            assertEquals("没有更多数据了", pullUp(list));
            assertEquals(12, rows(list));
        }
    }

    /** A load-more that fails on the network is asked for again by the next pull, on both lists. */
    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        signInAdmin();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = list(admin, tab, tab == 0 ? "场馆预定" : "活动预定");
            // With the server stopped, the next pull fails on the network. The server is then
            // started again on the same port and the admin is signed in again before the retry.
            server.stop();
            pullUp(list);
            server = StandInServer.start(StandInServer.PORT);
            signInAdmin();
            pullUp(list);
            // The retry must fetch the page the failed pull asked for, so the count goes 10 to 12
            // with no page skipped.
            assertEquals(12, rows(list));
        }
    }

    /** A plain user sees no admin row and the server refuses the lists; a stale token signs out. */
    @Test
    public void consoleRefusesNonAdmins() {
        // A plain user, not an admin, is signed in for every step of this test.
        signIn(USER);
        IndexActivity index = mineTab();
        assertEquals(View.GONE, mine(index).getView().findViewById(R.id.ll_item6).getVisibility());

        ShadowToast.reset();
        // The screen is opened directly with the plain user's token. The server refuses its list
        // request and the screen shows the refusal toast.
        Robolectric.buildActivity(AdminActivity.class).setup();
        await(() -> toast() != null);
        assertEquals("无管理员权限", toast());

        // A token the server does not know makes the app clear the stored token, so the wait ends
        // once the stored token is empty.
        SharePrefsUtil.getInstance().putString("token", "stale");
        Robolectric.buildActivity(AdminActivity.class).setup();
        await(() -> SharePrefsUtil.getInstance().getString("token").isEmpty());
    }
}
