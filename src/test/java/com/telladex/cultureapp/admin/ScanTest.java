/*
 * Checks where a scanned code leads from both scan entries, the Mine tab's scan row and
 * AdminActivity's scan button. Codes take the form "flag=<type>&str=<ticket>". Flag 0 opens the
 * activity check-in screen and flag 1 the venue one, each carrying the ticket as admin_randomstr
 * and the fetched booking as admin_detail. Used, expired, unknown-type and unknown tickets end in
 * a toast instead, which scanToast collects after clearing earlier toasts.
 */
package com.telladex.cultureapp.admin;

import android.app.Activity;
import android.content.Intent;

import com.telladex.cultureapp.activity.AdminActivity;
import com.telladex.cultureapp.activity.AdminActivityOrderActivity;
import com.telladex.cultureapp.activity.AdminStadiumOrderActivity;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.entity.ActivityBookDetailBean;
import com.telladex.cultureapp.entity.AdminBookDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Scanning a booking's QR code from the Mine tab and from the admin console. */
public class ScanTest extends AdminCase {

    @Test
    public void scanFromMineOpensActivityCheckIn() {
        String ticket = activityTicket(userToken(), 0);
        signInAdmin();
        IndexActivity index = mineTab();

        // Scanning from Mine works for an admin because the scan row lives on the Mine tab itself,
        // not only in the console.
        Intent order = scanOpens(index, "flag=0&str=" + ticket);

        assertEquals(AdminActivityOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(ticket, order.getStringExtra("admin_randomstr"));
        ActivityBookDetailBean.DataBean detail = (ActivityBookDetailBean.DataBean) order.getSerializableExtra("admin_detail");
        // useStatus 0 marks an unused booking, the same state the ticket was fetched in.
        assertEquals(0, detail.useStatus);
        assertNotNull(detail.activity.title);
    }

    @Test
    public void scanFromAdminOpensVenueCheckIn() {
        String ticket = venueTicket(userToken(), 0);
        signInAdmin();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();

        // The same scan code path leads to the venue screen when flag is 1.
        Intent order = scanOpens(admin, "flag=1&str=" + ticket);

        assertEquals(AdminStadiumOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(ticket, order.getStringExtra("admin_randomstr"));
        AdminBookDetailBean.DataBean detail = (AdminBookDetailBean.DataBean) order.getSerializableExtra("admin_detail");
        assertEquals(0, detail.useStatus);
        assertNotNull(detail.unit.unitName);
    }

    /** Used and expired tickets, an unknown or missing type and an unknown ticket, from both scan entries. */
    @Test
    public void scanRefusesWhatCannotBeCheckedIn() {
        String token = userToken();
        // Each pair is {flag, ticket}: index 0 is an activity booking and index 1 a venue booking,
        // so k walks both kinds in each use state.
        String[][] used = {{"0", activityTicket(token, 1)}, {"1", venueTicket(token, 1)}};
        String[][] expired = {{"0", activityTicket(token, 2)}, {"1", venueTicket(token, 2)}};
        signInAdmin();
        // The same refusals run from both hosts. scan taps AdminActivity's button or Mine's row
        // depending on the host's class.
        Activity[] hosts = {mineTab(), Robolectric.buildActivity(AdminActivity.class).setup().get()};
        for (Activity host : hosts) {
            for (int k = 0; k < 2; k++) {
                assertEquals("已使用", scanToast(host, "flag=" + used[k][0] + "&str=" + used[k][1]));
                assertEquals("已过期", scanToast(host, "flag=" + expired[k][0] + "&str=" + expired[k][1]));
            }
            // flag=2 names neither kind, so even a real ticket is refused as an unknown type.
            assertEquals("未知类型", scanToast(host, "flag=2&str=" + used[0][1]));
            // Codes without a type after "flag=": short ones, longer ones, the marker at the end.
            for (String other : new String[]{"abc", "tel:0123", "str=" + used[0][1] + "&flag="}) {
                assertEquals("未知类型", scanToast(host, other));
            }
            // A well-formed activity code whose ticket matches no order on the server.
            assertEquals("订单不存在", scanToast(host, "flag=0&str=nosuchticket"));
        }
    }
}
