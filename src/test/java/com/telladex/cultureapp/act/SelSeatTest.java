/*
 * Tests the seat screen reached from 报名 on the seated activities 101 and 102. openSeats opens the
 * detail page, taps 报名, keeps the for-result start in seatIntent and builds SelSeatActivity from
 * it, keeping detail so that a result can be handed back. tap clicks a cell of the seat grid
 * gv_list by position, chosen lists the labels in the selection grid gv_sel, and icon reads which
 * drawable a seat cell was made from: nor when free, ing while chosen, sel once taken. Positions
 * run along the first row, so position n is 1排(n+1)座.
 */
package com.telladex.cultureapp.act;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActivityOrderActivity;
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.activity.SelSeatActivity;
import com.telladex.cultureapp.entity.request.ActivityBookReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.telladex.cultureapp.act.ActivityDetailTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SelSeatActivity, from 报名 on a seated activity: the seat grid, choosing within the limit, 确定. */
public class SelSeatTest extends ActTestCase {

    /**
     * Both set by openSeats and read later to hand the seat screen's result back to the detail
     * page.
     */
    private ActvitiyDesActivity detail;
    private Intent seatIntent;

    @Test
    public void chosenSeatsAreBookedAndTakenAfterwards() {
        signUp("13700000031");
        SelSeatActivity seats = openSeats("101");       // 6 x 8, seed user holds 1排1座, free
        assertEquals("周末亲子剧场", text(seats, R.id.tv_top_title));
        tap(seats, 0);                                  // taken: not chosen
        tap(seats, 1);
        tap(seats, 2);
        assertEquals(Arrays.asList("1排2座", "1排3座"), chosen(seats));
        // A chosen seat shows the in-selection icon until it is booked.
        assertEquals(R.drawable.icon_sel_seat_ing, icon(seats, 1));

        // A free seated booking toasts, sets RESULT_OK and opens the record screen on 活动预定.
        click(seats, R.id.tv_ok);
        awaitToast("预定成功");
        Intent next = started(seats);
        assertEquals(PersonalRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(seats).getResultCode());
        // Handing RESULT_OK back to the detail screen makes it finish, as on a return from the
        // seat screen.
        shadowOf(detail).receiveResult(seatIntent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        SelSeatActivity again = openSeats("101");
        // Reopened, 1排2座 loads as taken; taps on the taken 2 and 3 are ignored and only 1排4座 is
        // chosen.
        assertEquals(R.drawable.icon_sel_seat_sel, icon(again, 1));
        tap(again, 1);
        tap(again, 2);
        tap(again, 3);
        assertEquals(Collections.singletonList("1排4座"), chosen(again));
    }

    @Test
    public void limitRemoveAndPaidSeats() {
        signUp("13700000032");
        SelSeatActivity seats = openSeats("102");       // limit 2, paid; seed user holds 1排1座
        tap(seats, 1);
        tap(seats, 2);
        tap(seats, 3);
        // With a limit of 2 the third tap toasts and leaves the first two choices in place.
        awaitToast("购买次数已达上限");
        assertEquals(Arrays.asList("1排2座", "1排3座"), chosen(seats));

        GridView sel = seats.findViewById(R.id.gv_sel);
        // The close button on the first chosen cell removes 1排2座, and its seat cell goes back to
        // the normal icon.
        sel.getAdapter().getView(0, null, sel).findViewById(R.id.iv_close).performClick();
        assertEquals(Collections.singletonList("1排3座"), chosen(seats));
        assertEquals(R.drawable.icon_sel_seat_nor, icon(seats, 1));
        // With one choice freed, 1排4座 can now be chosen; new choices go to the end of the list.
        tap(seats, 3);
        assertEquals(Arrays.asList("1排3座", "1排4座"), chosen(seats));

        // The paid path opens the order screen without finishing the seat screen; two seats
        // totalling 160.0 means 80.0 each.
        click(seats, R.id.tv_ok);
        Intent next = started(seats);
        assertEquals(ActivityOrderActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(seats.isFinishing());
        assertEquals("合计：￥ 160.0", text(Robolectric.buildActivity(ActivityOrderActivity.class, next).setup().get(), R.id.tv_all));
        // Reopening shows both ordered seats taken and 1排2座 free again, so seats are held once the
        // order is created, before any payment.
        SelSeatActivity again = openSeats("102");
        assertEquals(R.drawable.icon_sel_seat_nor, icon(again, 1));
        assertEquals(R.drawable.icon_sel_seat_sel, icon(again, 2));
        assertEquals(R.drawable.icon_sel_seat_sel, icon(again, 3));
    }

    @Test
    public void emptyOrAlreadyTakenChoiceIsRefused() {
        signUp("13700000033");
        SelSeatActivity seats = openSeats("101");
        // 确定 with nothing chosen is refused with a toast.
        click(seats, R.id.tv_ok);
        awaitToast("请选择座位");

        tap(seats, 5);                                  // 1排6座, booked elsewhere meanwhile
        List<String> one = new ArrayList<>(Collections.singletonList("101-1-6"));
        // Books 1排6座 through the server under this user's token as 101-1-6 while the screen still
        // shows it free.
        call(l -> HttpUitls.onPostByToken("activity_book", SharePrefsUtil.getInstance().getString("token"), new ActivityBookReq("101", one), l));
        click(seats, R.id.tv_ok);
        awaitToast("所选座位已被预定，请重新选择");
        assertFalse(seats.isFinishing());
    }

    /** Detail page, 报名, then the seat screen with the extras the detail page put, seats loaded. */
    private SelSeatActivity openSeats(String id) {
        detail = openDetail(id);
        click(detail, R.id.tv_join);
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SelSeatActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The detail page starts the seat screen with request code 0.
        assertEquals(0, forResult.requestCode);
        seatIntent = forResult.intent;
        // The start is listed among the plain starts too: clear it, so that started() waits for the seat screen's own.
        shadowOf(detail).clearNextStartedActivities();
        SelSeatActivity seats = Robolectric.buildActivity(SelSeatActivity.class, seatIntent).setup().get();
        GridView grid = seats.findViewById(R.id.gv_list);
        // The seat grid fills from a request, so the wait holds until at least one cell is there.
        await(() -> grid.getAdapter().getCount() > 0);
        return seats;
    }

    private static void tap(SelSeatActivity seats, int position) {
        GridView grid = seats.findViewById(R.id.gv_list);
        // The clicked view is a fresh cell from the adapter, passed with the position as both
        // position and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static List<String> chosen(SelSeatActivity seats) {
        GridView sel = seats.findViewById(R.id.gv_sel);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < sel.getAdapter().getCount(); i++) {
            // Each chosen cell's tv_content holds its label, such as 1排2座.
            out.add(text(sel.getAdapter().getView(i, null, sel), R.id.tv_content));
        }
        return out;
    }

    private static int icon(SelSeatActivity seats, int position) {
        GridView grid = seats.findViewById(R.id.gv_list);
        android.widget.ImageView pic = grid.getAdapter().getView(position, null, grid).findViewById(R.id.iv_pic);
        // Reads the resource id the shadow recorded for the seat cell's drawable, such as
        // icon_sel_seat_nor.
        return shadowOf(pic.getDrawable()).getCreatedFromResId();
    }
}
