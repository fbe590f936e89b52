/*
 * Exercises the guided-visit booking form opened for exhibition item 301. It covers the order in
 * which empty fields are refused, the date-time picker, the server's refusals for a signed-out
 * user and for a past time, and the record screen that a successful booking opens. pickTime sets
 * the time through the pick dialog at 10:00 and reads back the field's text. On success the form
 * starts PersonalRecordActivity on its third page, whose list then shows the new booking first.
 */
package com.telladex.cultureapp.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.BookExplainActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Guided-visit booking (ExhibitionDesActivity's 讲解预约): form checks, time picker, unit_appointment, record screen. */
public class BookExplainTest extends AppTestCase {

    /**
     * exhibition_item_id is the extra the hall page passes to this form, as ExhibitionTest checks;
     * 301 is that hall's id.
     */
    private static BookExplainActivity open() {
        return Robolectric.buildActivity(BookExplainActivity.class,
                new Intent().putExtra("exhibition_item_id", "301")).setup().get();
    }

    /** Picks day at 10:00 in the date-time dialog; returns the text the field shows. */
    private static String pickTime(BookExplainActivity book, LocalDate day) {
        pickDate(book.findViewById(R.id.ll_time), day, 10, 0);
        return text(book, R.id.tv_time);
    }

    @Test
    public void bookingShowsOnTheGuidedVisitTabOfTheRecords() {
        signIn(USER);
        BookExplainActivity book = open();
        type(book, R.id.et_name, "张晓明");
        type(book, R.id.et_company, "示例文化公司");
        type(book, R.id.et_num, "5");
        type(book, R.id.et_phone, USER);
        // The field shows LocalDate's ISO text, a space, then the time with seconds, so a pick
        // three days ahead reads that date followed by " 10:00:00".
        assertEquals(LocalDate.now().plusDays(3) + " 10:00:00", pickTime(book, LocalDate.now().plusDays(3)));
        click(book, R.id.btn_submit);
        await(() -> "预约成功".equals(toast()));
        // The success toast comes before the record screen is started, which is why the test waits
        // on the toast first.
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(PersonalRecordActivity.class.getName(), next.getComponent().getClassName());

        PersonalRecordActivity records = Robolectric.buildActivity(PersonalRecordActivity.class, next).setup().get();
        ViewPager pager = records.findViewById(R.id.vp_list);
        // The records screen opens on page index 2, the guided-visit tab, not on its first tab.
        assertEquals(2, pager.getCurrentItem());
        XRecyclerView list = Ui.page(pager, 2).findViewById(R.id.xrcv_data);
        await(() -> rows(list) > 0);
        Ui.toFirstRow(list);
        assertEquals("市博物馆", Ui.texts(list, R.id.tv_title).get(0));
        // A fresh booking is still awaiting review, so its state reads 未审核.
        assertEquals("未审核", Ui.texts(list, R.id.tv_state).get(0));
    }

    @Test
    public void checksFieldsInOrderThenTheServerRefuses() {
        BookExplainActivity book = open();
        String[] messages = {"请输入预约者姓名", "请输入预约者单位", "请输入预约人数", "请输入预约者联系方式"};
        int[] fields = {R.id.et_name, R.id.et_company, R.id.et_num, R.id.et_phone};
        // Each pass submits with the current field still empty, expects that field's message, then
        // fills it. The number field gets a digit and the others any text, so the four checks must
        // fire strictly in this order.
        for (int i = 0; i < fields.length; i++) {
            click(book, R.id.btn_submit);
            assertEquals(messages[i], toast());
            type(book, fields[i], i == 2 ? "3" : "某某");
        }
        click(book, R.id.btn_submit);
        // With all four text fields filled, the time is the last check made on the device before
        // any request.
        assertEquals("请输入预约时间", toast());

        // signed out: the server refuses and the form stays
        pickTime(book, LocalDate.now().plusDays(1));
        click(book, R.id.btn_submit);
        // No one is signed in yet in this test, so the server refuses the request, and the form
        // starts no screen.
        await(() -> "登录已过期，请重新登录".equals(toast()));
        assertNull(shadowOf(book).getNextStartedActivity());

        // signed in, a time already past is refused
        signIn(USER);
        // A day in the past passes the device's checks and is refused only in the server's answer,
        // hence the wait for the toast.
        pickTime(book, LocalDate.now().minusDays(1));
        click(book, R.id.btn_submit);
        await(() -> "预约时间不能早于当前时间".equals(toast()));
        assertNull(shadowOf(book).getNextStartedActivity());
        assertFalse(book.isFinishing());
    }
}
