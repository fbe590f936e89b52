/*
 * Checks the sub-venue detail screen as opened for a result from venue 401's list. The screen
 * loads the unit's web page, and its order view routes by unitType. A slot unit (0) opens the slot
 * picker for a result and finishes with RESULT_OK when that picker returns RESULT_OK. A request
 * unit (1) opens the request form. A closed unit (bookStatus 0) has an order view that can't be
 * tapped. openRow builds each detail from the intent the list really sent.
 */
package com.telladex.cultureapp.venue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.BookStadiumActivity;
import com.telladex.cultureapp.activity.BookStadium_NoActivity;
import com.telladex.cultureapp.activity.StadiumListActivity;
import com.telladex.cultureapp.activity.StadiumListDesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venue detail (StadiumListDesActivity), opened from a sub-venue row of the server's list. */
public class VenueDetailTest extends VenueTestCase {

    @Test
    public void showsTheVenuePageAndOrdersByUnitType() {
        StadiumListActivity list = Robolectric.buildActivity(StadiumListActivity.class, SubVenueTest.venue("401", "全民健身中心")).setup().get();
        XRecyclerView rows = list.findViewById(R.id.xrcv_list);
        await(() -> rows(rows) == 10);

        // 篮球场 1号: booked by slot (unitType 0), open.
        StadiumListDesActivity detail = openRow(list, rows, 0);
        // The web view's last URL ends with the unit id, 5001.
        assertEquals("http://venue-portal.example/unit/detail/5001", shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadedUrl());
        View order = detail.findViewById(R.id.tv_order);
        assertTrue(order.isClickable());
        click(order);
        ShadowActivity.IntentForResult book = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(BookStadiumActivity.class.getName(), book.intent.getComponent().getClassName());
        // Request code 0 is the one replayed to the detail below.
        assertEquals(0, book.requestCode);
        assertEquals("5001", book.intent.getStringExtra("stadium_item_id"));
        assertEquals("篮球场 1号", book.intent.getStringExtra("stadium_item_title"));
        // A booking made there closes the detail and the list.
        shadowOf(detail).receiveResult(book.intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // 多功能会议室 2号: asked for by request (unitType 1).
        StadiumListDesActivity request = openRow(list, rows, 1);
        // Only the unit id, 5002, is checked on the request form's intent.
        click(request.findViewById(R.id.tv_order));
        Intent next = shadowOf(request).getNextStartedActivity();
        assertEquals(BookStadium_NoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5002", next.getStringExtra("stadium_item_id"));

        // 排练厅 4号: closed (bookStatus 0), 预约 cannot be tapped.
        assertFalse(openRow(list, rows, 3).findViewById(R.id.tv_order).isClickable());
    }

    /**
     * Taps row i of the already loaded first page and checks that the list started the detail for
     * a result with code 0. It then builds the detail from that captured intent.
     */
    private static StadiumListDesActivity openRow(StadiumListActivity list, XRecyclerView rows, int i) {
        tapRow(rows, i);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        return Robolectric.buildActivity(StadiumListDesActivity.class, started.intent).setup().get();
    }
}
