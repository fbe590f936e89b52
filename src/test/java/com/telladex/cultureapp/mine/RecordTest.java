package com.telladex.cultureapp.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActivtiyOrderDesActivity;
import com.telladex.cultureapp.activity.BookExplainDesActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.activity.StadiumOrderDesActivity;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.fragment.PersonalItem1Fragment;
import com.telladex.cultureapp.fragment.PersonalItem2Fragment;
import com.telladex.cultureapp.fragment.PersonalItem4Fragment;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.request.UnitBookFixCancleReq;
import com.telladex.cultureapp.http.util.HttpUitls;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 预约记录: PersonalRecordActivity's venue, activity and guided-visit records (12 of each for the seed user). */
public class RecordTest extends RecordLists {

    private PersonalRecordActivity open(int index) {
        signIn(USER);
        Intent intent = new Intent();
        if (index >= 0) {
            intent.putExtra("index", index);
        }
        return launch(PersonalRecordActivity.class, intent);
    }

    private static int tab(Activity screen) {
        return ((ViewPager) screen.findViewById(R.id.vp_list)).getCurrentItem();
    }

    /** Cancels the first row labelled status; returns its order number text. */
    private static String cancel(XRecyclerView list, String status, String answer) {
        int i = find(list, R.id.tv_type, status);
        assertTrue("no " + status + " row", i >= 0);
        View row = row(list, i);
        String number = text(row, R.id.tv_no); // read first: the reload after a cancel may rebind the row
        clickExpect(row, R.id.tv_cancle, answer);
        return number;
    }

    /** Pages to all 12 rows, then cancels an unused one: the list reloads from page 1 and pages to 11, without it. */
    private static void pageThenCancelAnUnusedOne(XRecyclerView list) {
        await(() -> rows(list) == 10);
        assertEquals(12, pageToEnd(list));
        String cancelled = cancel(list, "未使用", "取消预定成功");
        await(() -> rows(list) == 10);
        assertEquals(11, pageToEnd(list));
        assertEquals(-1, find(list, R.id.tv_no, cancelled));
    }

    /** Venue bookings: paging, 取消 of an unused one after paging (the list reloads from page 1), refusal of a used one, detail. */
    @Test
    public void venueBookingsPageCancelAndOpen() {
        PersonalRecordActivity screen = open(-1);
        assertEquals(0, tab(screen));
        XRecyclerView list = list(screen, PersonalItem1Fragment.class);
        pageThenCancelAnUnusedOne(list);

        cancel(list, "已使用", "已使用的订单不可取消");

        View first = row(list, 0);
        first.performClick();
        Intent detail = started(screen);
        assertEquals(StadiumOrderDesActivity.class.getName(), detail.getComponent().getClassName());
        PersonItem1ListBean.DataBean.ListBean record = (PersonItem1ListBean.DataBean.ListBean) detail.getSerializableExtra("record_data");
        assertEquals(text(first, R.id.tv_no), "订单号：" + record.unitBookOrder.orderNumber);
    }

    /** Activity bookings, opened on tab 1 as after a booking: paging, 取消, detail; coming back reloads without doubling rows. */
    @Test
    public void activityBookingsOpenOnIndexOnePageCancelAndOpen() {
        PersonalRecordActivity screen = open(1);
        assertEquals(1, tab(screen));
        XRecyclerView list = list(screen, PersonalItem2Fragment.class);
        pageThenCancelAnUnusedOne(list);

        View last = row(list, 10);
        last.performClick();
        Intent detail = started(screen);
        assertEquals(ActivtiyOrderDesActivity.class.getName(), detail.getComponent().getClassName());
        PersonItem2ListBean.DataBean.ListBean record = (PersonItem2ListBean.DataBean.ListBean) detail.getSerializableExtra("record_data");
        assertEquals(text(last, R.id.tv_no), "订单号：" + record.orderNumber);
        shadowOf(screen).receiveResult(detail, Activity.RESULT_CANCELED, null);
        await(() -> rows(list) == 10);
        assertEquals(11, pageToEnd(list));
    }

    /** Guided-visit appointments, opened with index 3 as BookExplainActivity does: paging, and a row opens BookExplainDesActivity. */
    @Test
    public void appointmentsPageAndOpenTheirDetail() {
        PersonalRecordActivity screen = open(3);
        assertEquals(2, tab(screen));
        XRecyclerView list = list(screen, PersonalItem4Fragment.class);
        await(() -> rows(list) == 10);
        assertEquals(12, pageToEnd(list));

        View row = row(list, 11);
        row.performClick();
        Intent detail = started(screen);
        assertEquals(BookExplainDesActivity.class.getName(), detail.getComponent().getClassName());
        View page = launch(BookExplainDesActivity.class, detail).getWindow().getDecorView();
        assertEquals("展馆：" + text(row, R.id.tv_title), text(page, R.id.tv_title));
        assertEquals(text(row, R.id.tv_adress), text(page, R.id.tv_location));
        assertEquals(text(row, R.id.tv_state), text(page, R.id.tv_state));
        assertTrue(text(page, R.id.tv_time).matches("预约时间：\\d{4}-\\d\\d-\\d\\d 10:00:00"));
        assertEquals("预约者：张晓明", text(page, R.id.tv_name));
        assertEquals("联系方式：13800000000", text(page, R.id.tv_phone));
    }

    /** Waits for the load-more the last scroll asked for to be answered. */
    private static void loaded(XRecyclerView list) {
        await(() -> !"正在加载...".equals(footer(list)));
    }

    /** Two unused venue bookings cancelled meanwhile (on another phone) leave page 2 empty: the 10 rows shown stay. */
    @Test
    public void venueBookingsStayWhenTheNextPageComesBackEmpty() {
        XRecyclerView list = list(open(-1), PersonalItem1Fragment.class);
        await(() -> rows(list) == 10);
        PersonItem1ListBean all = call(l -> HttpUitls.onGetByToken("unit_book_fix_record", pref("token"),
                RequestFactory.getInstance().unit_book_fix_record("1", "50"), l));
        int cancelled = 0;
        for (PersonItem1ListBean.DataBean.ListBean r : all.data.list) {
            if (r.useStatus == 0 && cancelled++ < 2) {
                call(l -> HttpUitls.onPostByToken("unit_book_fix_cancel", pref("token"), new UnitBookFixCancleReq(USER, "",
                        r.unitBookRecordId, r.unitScheduleRecord.unitScheduleRecordId, r.unit.unitId), l));
            }
        }
        scrollToEnd(list);
        loaded(list);
        assertEquals(10, rows(list));
    }

    /** A load-more of appointments that fails on the network is asked for again by the next one, not skipped. */
    @Test
    public void aFailedLoadMoreOfAppointmentsIsAskedForAgain() throws Exception {
        XRecyclerView list = list(open(3), PersonalItem4Fragment.class);
        await(() -> rows(list) == 10);
        server.stop();
        scrollToEnd(list);
        loaded(list);
        server = StandInServer.start(StandInServer.PORT);
        signIn(USER);
        assertEquals(12, pageToEnd(list));
    }

    /** The lists still reload on the order screen's event while it has them stopped, and stop listening once destroyed. */
    @Test
    public void listsHearReloadsWhileStoppedAndLetGoOnceDestroyed() {
        signIn(USER);
        ActivityController<PersonalRecordActivity> screen = Robolectric.buildActivity(PersonalRecordActivity.class).setup();
        XRecyclerView list = list(screen.get(), PersonalItem1Fragment.class);
        await(() -> rows(list) == 10);
        assertEquals(12, pageToEnd(list));
        row(list, 0).performClick();
        StadiumOrderDesActivity order = launch(StadiumOrderDesActivity.class, started(screen.get()));
        screen.pause().stop();
        click(order, R.id.iv_code);
        click(order, R.id.rl_code);
        await(() -> rows(list) == 10);

        List<Fragment> lists = screen.get().getSupportFragmentManager().getFragments();
        screen.destroy();
        for (Fragment f : lists) {
            assertFalse(f.toString(), EventBus.getDefault().isRegistered(f));
        }
    }
}
