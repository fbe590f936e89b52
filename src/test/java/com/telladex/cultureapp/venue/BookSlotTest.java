/*
 * Drives a slot booking end to end in Robolectric. The picker screen loads the court's schedule, a
 * date is picked and a free row is chosen. The next step starts the confirm screen for a result,
 * and its confirm button books the slot so both screens finish with RESULT_OK. The booking is then
 * read back through the app's own HTTP helper, so the test checks what the server stored and not
 * only what the screens show. A second test builds the confirm screen directly from a hand-made
 * intent to check its refusals: first while signed out, then for a slot that is already booked.
 */
package com.telladex.cultureapp.venue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.BookStadiumActivity;
import com.telladex.cultureapp.activity.BookStadiumConfirmActivity;
import com.telladex.cultureapp.activity.BookStadiumResultActivity;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a slot of a unitType 0 venue (BookStadiumActivity, BookStadiumConfirmActivity, unit_book_fix). */
public class BookSlotTest extends VenueTestCase {

    /**
     * Computed once when the test object is built, so every later comparison in a test uses the
     * same day.
     */
    private final LocalDate tomorrow = LocalDate.now().plusDays(1);

    @Test
    public void picksAFreeSlotOfADayConfirmsAndBooks() {
        // The confirm page shows USER as the phone, and the stored order is checked against USER
        // at the end, so this sign-in comes first.
        signIn(USER);
        BookStadiumActivity book = Robolectric.buildActivity(BookStadiumActivity.class, court()).setup().get();
        View root = book.getWindow().getDecorView();
        // Awaited rather than asserted, since the title is only filled in after the screen has set
        // up.
        await(() -> text(root, R.id.tv_title).equals("篮球场 1号"));
        ListView slots = book.findViewById(R.id.lv_time);
        // Today's slots first, so that their answer can't overwrite the picked day's.
        await(() -> slots.getCount() > 0);
        pickDate(book.findViewById(R.id.tv_date), tomorrow);
        // Row 1 is booked and row 2 is locked, and the clicks below rely on this order.
        await(() -> slots(slots).equals(Arrays.asList("08:00-10:00 可预定", "10:00-12:00 已预定", "12:00-14:00 锁定",
                "14:00-16:00 可预定", "16:00-18:00 可预定", "19:00-21:00 可预定")));
        // Tapping a booked row gives a toast and selects nothing. The next-step click proves this
        // by asking for a slot to be chosen.
        slots.performItemClick(null, 1, 1);
        assertEquals("该时段不可预定", toast());
        click(book.findViewById(R.id.tv_next));
        assertEquals("请选择预定时段", toast());
        // Row 0 is free; its 08:00 and 10:00 reappear as the start and end times on the confirm
        // page.
        slots.performItemClick(null, 0, 0);
        click(book.findViewById(R.id.tv_next));
        // Started for a result with request code 0. receiveResult below replays that same intent
        // to close the picker.
        ShadowActivity.IntentForResult confirm = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(BookStadiumConfirmActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals(0, confirm.requestCode);

        // Built from the captured intent, so the texts checked next come from the picker's extras
        // or from what the confirm screen loads itself.
        BookStadiumConfirmActivity sure = Robolectric.buildActivity(BookStadiumConfirmActivity.class, confirm.intent).setup().get();
        View page = sure.getWindow().getDecorView();
        assertEquals(Arrays.asList("场馆：篮球场 1号", "￥ 80.0", "地址：东城区体育路2号", "日期：" + tomorrow,
                "开始时间：08:00", "结束时间：10:00", "联系电话：" + USER), Arrays.asList(text(page, R.id.tv_title),
                text(page, R.id.tv_price), text(page, R.id.tv_location), text(page, R.id.tv_date), text(page, R.id.tv_start),
                text(page, R.id.tv_end), text(page, R.id.tv_tell)));
        // Cleared so that peekNextStartedActivity below can only see an intent started after the
        // click.
        shadowOf(sure).clearNextStartedActivities();
        click(sure.findViewById(R.id.btn_confirm));
        // Polls until something is started; a plain assert right after the click would race the
        // asynchronous booking call.
        await(() -> shadowOf(sure).peekNextStartedActivity() != null);
        assertEquals(BookStadiumResultActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sure.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sure).getResultCode());
        // Robolectric does not pass results between separately built activities, so the confirm
        // screen's RESULT_OK is handed to the picker by hand. The picker must then finish with
        // RESULT_OK as well.
        shadowOf(book).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());

        // The order is the user's, under the phone of the stored login.
        PersonItem1ListBean mine = call(l -> HttpUitls.onGetByToken("unit_book_fix_record", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record("1", "10"), l));
        // Index 0 is taken as the order just made: unit 5001, tomorrow, a start of 08:00, USER's
        // phone and useStatus 0.
        PersonItem1ListBean.DataBean.ListBean order = mine.data.list.get(0);
        assertEquals(Arrays.asList("5001", tomorrow.toString(), "08:00", USER, 0), Arrays.asList(order.unit.unitId,
                order.unitScheduleRecord.scheduleDay, order.unitScheduleRecord.startTime, order.phone, order.useStatus));
    }

    @Test
    public void theServersRefusalsAreShown() {
        // Supplies the extras the picker would send. The schedule id joins 5001, the date's digits
        // without dashes and a trailing _0.
        Intent confirm = court().putExtra("stadium_book_date", tomorrow.toString())
                .putExtra("stadium_schedule_id", "5001_" + tomorrow.toString().replace("-", "") + "_0");
        // Signed out: the expiry answer.
        BookStadiumConfirmActivity out = Robolectric.buildActivity(BookStadiumConfirmActivity.class, confirm).setup().get();
        // No sign-in has run yet in this test, so the confirm must give the expiry toast and keep
        // the screen open.
        click(out.findViewById(R.id.btn_confirm));
        await(() -> "登录已过期，请重新登录".equals(toast()));
        assertFalse(out.isFinishing());

        signIn(USER);
        // Once signed in, the first confirm of this slot succeeds, finishes the screen and starts
        // the result screen.
        BookStadiumConfirmActivity first = Robolectric.buildActivity(BookStadiumConfirmActivity.class, confirm).setup().get();
        click(first.findViewById(R.id.btn_confirm));
        await(first::isFinishing);
        assertEquals(BookStadiumResultActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The same slot again, from a screen opened before it was taken.
        BookStadiumConfirmActivity again = Robolectric.buildActivity(BookStadiumConfirmActivity.class, confirm).setup().get();
        click(again.findViewById(R.id.btn_confirm));
        await(() -> "该时段已被预定".equals(toast()));
        // A refused booking keeps the screen open and starts nothing, unlike the success path
        // above.
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * The two extras the picker and confirm screens read: unit id 5001 and its title.
     */
    private static Intent court() {
        return new Intent().putExtra("stadium_item_id", "5001").putExtra("stadium_item_title", "篮球场 1号");
    }

    /** Each slot row's time and state, as shown. */
    private static List<String> slots(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_time)).getText() + " " + ((TextView) row.findViewById(R.id.tv_type)).getText());
        }
        return out;
    }
}
