/*
 * Tests the order screen opened from the 活动预定 list of the record screen. openRecords builds
 * PersonalRecordActivity on page 1 and waits for the given number of bookings; openOrder taps a
 * row, keeps the for-result intent in opened, pauses and stops the record screen and builds the
 * order screen from that intent. The recordScreen and opened fields carry this state from helper
 * to test, and back() or receiveResult bring the record screen back so that its reload can be
 * checked. Bookings are made through the server with book, and a staff token verifies one to turn
 * it used.
 */
package com.telladex.cultureapp.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActivtiyOrderDesActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.entity.AdminBookDetailBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.http.request.AdminBookDetailReq;
import com.telladex.cultureapp.http.util.HttpUitls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActivtiyOrderDesActivity, from 我的 > 我的记录 > 活动预定: the order, its QR, cancel and its refusals. */
public class ActivityOrderTest extends ActTestCase {

    private ActivityController<PersonalRecordActivity> recordScreen;
    private ShadowActivity.IntentForResult opened;

    @Test
    public void orderShowsItsQrAndClosingTheEnlargedQrReloadsTheRecords() throws Exception {
        signUp("13700000041");
        book("103");
        // One booking was made, so the list is awaited until it holds exactly one record row.
        XRecyclerView list = openRecords(1);
        ActivtiyOrderDesActivity order = openOrder(list, 0);
        // The record passed in the intent supplies the order number and random string that the
        // screen should show.
        PersonItem2ListBean.DataBean.ListBean rec = (PersonItem2ListBean.DataBean.ListBean) opened.intent.getSerializableExtra("record_data");
        assertEquals("订单号：" + rec.orderNumber, text(order, R.id.tv_no));
        assertEquals("非遗剪纸体验课", text(order, R.id.tv_title));
        assertEquals("座位：无", text(order, R.id.tv_seat));
        assertEquals("未使用", text(order, R.id.tv_type));
        // The QR holds flag=0 and the booking's random string; qr reads the bitmap back as text.
        assertEquals("flag=0&str=" + rec.randomStr, qr(order.findViewById(R.id.iv_code)));

        // Tapping the small code shows the enlarged overlay with the same content.
        click(order, R.id.iv_code);
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_code).getVisibility());
        assertEquals("flag=0&str=" + rec.randomStr, qr(order.findViewById(R.id.iv_code_2)));
        // Shown to the staff, who check it in while it is enlarged.
        String admin = adminLogin().data.token;
        // The admin verify endpoint, called with the booking's random string, marks the booking
        // used.
        AdminBookDetailBean verified = call(l -> HttpUitls.onPostByToken("admin_user_activity_book_verify", admin,
                new AdminBookDetailReq(rec.randomStr), l));
        assertEquals(0, verified.code);

        // Closing the overlay hides it and reloads the record list, where the row then reads 已使用.
        click(order, R.id.tv_close);
        assertEquals(View.GONE, order.findViewById(R.id.rl_code).getVisibility());
        await(() -> text(recordRows(list).get(0), R.id.tv_type).equals("已使用"));
    }

    @Test
    public void cancelAnUnusedOrderThenTheRecordsReload() {
        signUp("13700000042");
        book("103");
        XRecyclerView list = openRecords(1);
        ActivtiyOrderDesActivity order = openOrder(list, 0);
        // Cancel toasts and finishes the order screen.
        click(order, R.id.tv_cancle);
        awaitToast("取消预定成功");
        assertTrue(order.isFinishing());
        // The record screen is restarted and handed the order screen's result as RESULT_CANCELED,
        // after which its list reloads to the empty view.
        recordScreen.restart().start().resume();
        shadowOf(recordScreen.get()).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        await(() -> recordRows(list).isEmpty() && list.getAdapter().getItemViewType(1) == R.layout.empty_view);
    }

    @Test
    public void usedAndExpiredOrdersCannotBeCancelled() {
        // The shared seed user's first page holds ten bookings, so the list is awaited at ten
        // rows.
        signIn(USER);                 // newest first: an expired booking, then a used one
        XRecyclerView list = openRecords(10);
        ActivtiyOrderDesActivity expired = openOrder(list, 0);
        assertEquals("已过期", text(expired, R.id.tv_type));
        // Cancel on an expired order only toasts; the screen stays open.
        click(expired, R.id.tv_cancle);
        awaitToast("已过期的订单不可取消");
        assertFalse(expired.isFinishing());
        // back() resumes the record screen, so the next openOrder can pause and stop it again.
        back(expired);

        ActivtiyOrderDesActivity used = openOrder(list, 1);
        assertEquals("已使用", text(used, R.id.tv_type));
        click(used, R.id.tv_cancle);
        awaitToast("已使用的订单不可取消");
        assertFalse(used.isFinishing());
    }

    /** The record screen on 活动预定, as 我的 > 我的记录 and the booking screens open it. */
    private XRecyclerView openRecords(int rows) {
        // Index 1 selects the 活动预定 page; setup() runs create through resume.
        recordScreen = Robolectric.buildActivity(PersonalRecordActivity.class, new Intent().putExtra("index", 1)).setup();
        return records(recordScreen.get(), rows);
    }

    /** Taps a booking row; the order screen opens over the record screen, which stops. */
    private ActivtiyOrderDesActivity openOrder(XRecyclerView list, int row) {
        recordRows(list).get(row).performClick();
        // The record screen starts the order screen for a result; pausing and stopping it below
        // mirrors the order screen covering it, and restart() later undoes that.
        opened = shadowOf(recordScreen.get()).getNextStartedActivityForResult();
        assertEquals(ActivtiyOrderDesActivity.class.getName(), opened.intent.getComponent().getClassName());
        recordScreen.pause().stop();
        return Robolectric.buildActivity(ActivtiyOrderDesActivity.class, opened.intent).setup().get();
    }

    /** Back from the order screen to the record screen. */
    private void back(Activity order) {
        order.finish();
        recordScreen.restart().start().resume();
    }

    private static String qr(ImageView view) {
        // The QR ImageView holds a BitmapDrawable, whose bitmap goes to the shared qr helper.
        return qr(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
