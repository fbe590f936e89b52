/*
 * Exercises 报名 on the detail screen for activities without seats: 103 books at once, 104 is paid
 * and leads to ActivityOrderActivity. Each test signs up its own number, opens the detail page
 * with ActivityDetailTest.openDetail, taps tv_join and follows the started intent by building the
 * next screen from it. The paid path's order fields are checked against the user's own booking
 * record fetched from the server, and its pay button is driven by advancing the main looper's
 * clock. The limit test mixes a server-side book with a booking through the screen to reach the
 * per-user cap.
 */
package com.telladex.cultureapp.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActivityOrderActivity;
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.telladex.cultureapp.act.ActivityDetailTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 报名 on an activity without seats: free books at once, paid goes to the order screen. */
public class BookingTest extends ActTestCase {

    @Test
    public void freeBookingSaysBookedAndOpensTheRecords() {
        signUp("13700000021");
        ActvitiyDesActivity detail = openDetail("103");
        // A free booking toasts, starts the record screen on index 1 and finishes the detail
        // screen.
        click(detail, R.id.tv_join);
        awaitToast("预定成功");
        Intent next = started(detail);
        assertEquals(PersonalRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
        assertTrue(detail.isFinishing());

        // The record screen is built from the exact intent the detail page started, so its index
        // extra is the one under test.
        PersonalRecordActivity record = Robolectric.buildActivity(PersonalRecordActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) record.findViewById(R.id.vp_list)).getCurrentItem());   // 活动预定
        XRecyclerView list = records(record, 1);
        View row = recordRows(list).get(0);
        // Record rows show the activity's title in tv_location.
        assertEquals("非遗剪纸体验课", text(row, R.id.tv_location));
        assertEquals("座位：无", text(row, R.id.tv_seat));
        assertEquals("未使用", text(row, R.id.tv_type));
    }

    @Test
    public void paidBookingOpensTheOrderScreenWhosePayIsSimulated() {
        signUp("13700000022");
        ActvitiyDesActivity detail = openDetail("104");
        click(detail, R.id.tv_join);
        Intent next = started(detail);
        assertEquals(ActivityOrderActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the free path, the paid one keeps the detail screen open.
        assertFalse(detail.isFinishing());

        ActivityOrderActivity order = Robolectric.buildActivity(ActivityOrderActivity.class, next).setup().get();
        assertEquals("订单详情", text(order, R.id.tv_top_title));
        // The booking exists on the server once the order screen opens, and a fresh user has only
        // this one, so item 0 of the first record page is it.
        PersonItem2ListBean mine = call(l -> HttpUitls.onGetByToken("activity_book_record", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record("1", "10"), l));
        assertEquals("书法名家讲座", text(order, R.id.tv_name));
        assertEquals("订单号：" + mine.data.list.get(0).orderNumber, text(order, R.id.tv_order));
        // Start and end times are cut to their first 16 characters, keeping the date-time down to
        // the minute.
        assertEquals("时间：" + mine.data.list.get(0).startTime.substring(0, 16) + " - " + mine.data.list.get(0).endTime.substring(0, 16), text(order, R.id.tv_time));
        assertEquals("地址：北山区民俗巷5号", text(order, R.id.tv_adress));
        assertEquals("联系电话：13700000022", text(order, R.id.tv_phone));
        // One seatless place at 20.0 gives a total of 20.0.
        assertEquals("单价：￥ 20.0", text(order, R.id.tv_money));
        assertEquals("合计：￥ 20.0", text(order, R.id.tv_all));
        click(order, R.id.tv_pay);
        // Pay is simulated with delays: after 1 s of main-looper time the 提交成功 toast is up, and
        // after another 0.5 s the screen has started the detail page again and finished.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("提交成功", toast());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent back = shadowOf(order).getNextStartedActivity();
        assertEquals(ActvitiyDesActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(order.isFinishing());
        assertEquals("104", back.getStringExtra("activity_item_id"));
        // The reopened detail page is shown to work by saving a heart on it.
        ActvitiyDesActivity again = Robolectric.buildActivity(ActvitiyDesActivity.class, back).setup().get();
        await(() -> ((ImageView) again.findViewById(R.id.iv_love)).getDrawable() != null);
        click(again, R.id.ll_collection);
        awaitToast("收藏成功");
    }

    @Test
    public void bookingPastTheLimitIsRefused() {
        signUp("13700000023");
        book("103");                               // limit 2 a user
        ActvitiyDesActivity detail = openDetail("103");
        // The screen's booking is the user's second, which still succeeds; the next tap is over
        // the limit.
        click(detail, R.id.tv_join);
        awaitToast("预定成功");
        detail = openDetail("103");
        click(detail, R.id.tv_join);
        awaitToast("购买次数已达上限");
        // A refused booking leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }
}
