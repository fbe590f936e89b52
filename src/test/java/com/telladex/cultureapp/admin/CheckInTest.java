/*
 * Checks scanned tickets in from the admin console. Each test first fetches one of the seed user's
 * unused tickets with that user's token, then signs the admin in, scans "flag=0&str=…" for an
 * activity or "flag=1&str=…" for a venue, and builds the check-in screen from the intent the scan
 * started. confirm taps tv_ok, expects the success toast, and checks that the screen closes only
 * after a second of main-looper time. Scanning the same ticket again then yields the used toast.
 * The refusal test opens two screens on one ticket and removes the ticket extra from a copy of the
 * intent.
 */
package com.telladex.cultureapp.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.AdminActivity;
import com.telladex.cultureapp.activity.AdminActivityOrderActivity;
import com.telladex.cultureapp.activity.AdminStadiumOrderActivity;
import com.telladex.cultureapp.entity.ActivityBookDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking a scanned ticket in. */
public class CheckInTest extends AdminCase {

    /** 确认 posts the verify call and the screen closes; the order then reads as used. */
    private static void confirm(Activity order) {
        // Resetting first means the wait below sees only the toast this tap produces.
        ShadowToast.reset();
        order.findViewById(R.id.tv_ok).performClick();
        await(() -> toast() != null);
        assertEquals("认证成功", toast());
        // The screen is still open when the toast appears and finishes only after the main looper
        // has run 1000 ms of delayed work, so the close is scheduled, not immediate.
        assertFalse(order.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(order.isFinishing());
    }

    @Test
    public void checkInActivityTicket() {
        String ticket = activityTicket(userToken(), 0);
        signInAdmin();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        Intent intent = scanOpens(admin, "flag=0&str=" + ticket);
        ActivityBookDetailBean.DataBean detail = (ActivityBookDetailBean.DataBean) intent.getSerializableExtra("admin_detail");
        Activity order = Robolectric.buildActivity(AdminActivityOrderActivity.class, intent).setup().get();

        assertEquals("已付款", text(order, R.id.tv_order_type));
        assertEquals("订单号：" + detail.activityOrder.orderNumber, text(order, R.id.tv_no));
        assertEquals(detail.activity.title, text(order, R.id.tv_title));
        // Each end of the time range is cut to its first 16 characters and the two are joined by "
        // - ".
        assertEquals("时间：" + detail.activity.startTime.substring(0, 16) + " - " + detail.activity.endTime.substring(0, 16),
                text(order, R.id.tv_time));
        confirm(order);

        // Rescanning now gives the used toast instead of opening a screen, which shows that the
        // verify call changed the order on the server.
        assertEquals("已使用", scanToast(admin, "flag=0&str=" + ticket));
    }

    @Test
    public void checkInVenueTicket() {
        String ticket = venueTicket(userToken(), 0);
        signInAdmin();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        Intent intent = scanOpens(admin, "flag=1&str=" + ticket);
        Activity order = Robolectric.buildActivity(AdminStadiumOrderActivity.class, intent).setup().get();

        assertEquals("已付款", text(order, R.id.tv_order_type));
        assertTrue(text(order, R.id.tv_title).startsWith("场馆："));
        // USER also serves as the booker's phone number, which the venue screen shows as the
        // contact.
        assertEquals("联系电话：" + USER, text(order, R.id.tv_tell));
        confirm(order);

        assertEquals("已使用", scanToast(admin, "flag=1&str=" + ticket));
    }

    /** A ticket checked in elsewhere meanwhile is refused and the screen stays; no ticket at all fails at once. */
    @Test
    public void checkInRefusals() {
        String ticket = venueTicket(userToken(), 0);
        signInAdmin();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        Intent intent = scanOpens(admin, "flag=1&str=" + ticket);
        Activity first = Robolectric.buildActivity(AdminStadiumOrderActivity.class, intent).setup().get();
        // Both screens come from the same intent and so hold the same ticket. Once the first
        // confirms, the second holds a ticket that is already used.
        Activity second = Robolectric.buildActivity(AdminStadiumOrderActivity.class, intent).setup().get();
        confirm(first);

        ShadowToast.reset();
        second.findViewById(R.id.tv_ok).performClick();
        await(() -> toast() != null);
        assertEquals("该订单已使用，不能重复验证", toast());
        // A refusal schedules no close: after the same 1000 ms the second screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(second.isFinishing());

        Intent noTicket = new Intent(intent);
        // Without admin_randomstr the screen has no ticket to send. The toast is not reset before
        // the tap, so the check relies on the failure toast being the latest one.
        noTicket.removeExtra("admin_randomstr");
        Activity blank = Robolectric.buildActivity(AdminStadiumOrderActivity.class, noTicket).setup().get();
        blank.findViewById(R.id.tv_ok).performClick();
        await(() -> true);
        assertEquals("认证失败", toast());
    }
}
