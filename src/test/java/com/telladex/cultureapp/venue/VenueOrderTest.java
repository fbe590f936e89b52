/*
 * Tests a venue order's detail screen as opened from the signed-in user's record list. The @Before
 * taps each of the first 10 record rows and keeps the first intent seen for each useStatus, so the
 * tests rely on the first page holding an unused, a used and an expired order. One test checks an
 * unused order's texts and QR content, shows and hides the enlarged code, and cancels the order
 * while the record list behind reloads without it. The other checks that used and expired orders
 * refuse to cancel and that mine() then still counts as many orders.
 */
package com.telladex.cultureapp.venue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.activity.StadiumOrderDesActivity;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.fragment.PersonalItem1Fragment;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A venue order (StadiumOrderDesActivity) opened from 我的记录 > 场馆预定: texts, QR code, cancel. */
public class VenueOrderTest extends VenueTestCase {

    /** The first order row of each use status (0 unused, 1 used, 2 expired), as the record list opens it. */
    private final Map<Integer, Intent> byStatus = new HashMap<>();
    private XRecyclerView recordList;

    @Before
    public void openRecords() {
        signIn(USER);
        PersonalRecordActivity records = Robolectric.buildActivity(PersonalRecordActivity.class).setup().get();
        XRecyclerView list = null;
        // The record list lives in a PersonalItem1Fragment. If several match, the last one wins;
        // if none matches, list stays null.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            list = f instanceof PersonalItem1Fragment ? f.getView().findViewById(R.id.xrcv_data) : list;
        }
        // list is reassigned in the loop, so a lambda can't capture it; rows can.
        XRecyclerView rows = recordList = list;
        await(() -> rows(rows) == 10);
        for (int i = 0; i < 10; i++) {
            tapRow(rows, i);
            Intent open = shadowOf(records).getNextStartedActivity();
            assertEquals(StadiumOrderDesActivity.class.getName(), open.getComponent().getClassName());
            // putIfAbsent keeps only the first row of each status; later rows with the same status
            // are ignored.
            byStatus.putIfAbsent(record(open).useStatus, open);
        }
    }

    @Test
    public void showsTheOrderAndItsCodeAndCancelsIt() throws Exception {
        // Page 2 is loaded first, making 12 rows, so the reload after the cancel can be told apart
        // by falling back to 10.
        loadMore(recordList);
        await(() -> rows(recordList) == 12);
        Intent open = byStatus.get(0);
        PersonItem1ListBean.DataBean.ListBean order = record(open);
        StadiumOrderDesActivity screen = Robolectric.buildActivity(StadiumOrderDesActivity.class, open).setup().get();
        View page = screen.getWindow().getDecorView();
        assertEquals(Arrays.asList("订单号：" + order.unitBookOrder.orderNumber, "场馆：篮球场 1号", "时间：" + order.unitScheduleRecord.scheduleDay
                        + "  " + order.unitScheduleRecord.startTime + " - " + order.unitScheduleRecord.endTime, "联系电话：" + USER, "未使用"),
                Arrays.asList(text(page, R.id.tv_no), text(page, R.id.tv_title), text(page, R.id.tv_time), text(page, R.id.tv_tell), text(page, R.id.tv_type)));
        // The QR image is decoded back to text, which must carry the order's randomStr after the
        // fixed flag part.
        assertEquals("flag=1&str=" + order.randomStr, decode(screen.findViewById(R.id.iv_code)));

        // Tapping the code shows the enlarged code layer, and tapping that layer hides it again.
        click(screen.findViewById(R.id.iv_code));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_code).getVisibility());
        click(screen.findViewById(R.id.rl_code));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_code).getVisibility());

        String number = "订单号：" + order.unitBookOrder.orderNumber;
        // Checked before the cancel, so its later absence means the order was removed, not that it
        // was never loaded.
        assertTrue(texts(recordList, R.id.tv_no).contains(number));
        click(screen.findViewById(R.id.tv_cancle));
        await(screen::isFinishing);
        assertEquals("取消预定成功", toast());
        // The record list behind is reloaded from page 1, without it.
        await(() -> !texts(recordList, R.id.tv_no).contains(number) && rows(recordList) == 10);
    }

    @Test
    public void usedAndExpiredOrdersAreNotCancelled() {
        // The server's count of this user's orders, read with a page size of 50 before any cancel
        // attempt.
        int before = mine().size();
        String[] shown = {"已使用", "已过期"};
        for (int status = 1; status <= 2; status++) {
            // shown[status - 1] maps status 1 to 已使用 and 2 to 已过期, and the refusal toast starts
            // with that label.
            StadiumOrderDesActivity screen = Robolectric.buildActivity(StadiumOrderDesActivity.class, byStatus.get(status)).setup().get();
            assertEquals(shown[status - 1], text(screen, R.id.tv_type));
            click(screen.findViewById(R.id.tv_cancle));
            assertEquals(shown[status - 1] + "的订单不可取消", toast());
            assertFalse(screen.isFinishing());
        }
        // An unchanged count shows that neither refusal reached the server as a cancel.
        assertEquals(before, mine().size());
    }

    private static PersonItem1ListBean.DataBean.ListBean record(Intent open) {
        // The record list hands each order to the detail screen as the serializable record_data
        // extra.
        return (PersonItem1ListBean.DataBean.ListBean) open.getSerializableExtra("record_data");
    }

    private static List<PersonItem1ListBean.DataBean.ListBean> mine() {
        PersonItem1ListBean bean = call(l -> HttpUitls.onGetByToken("unit_book_fix_record", SharePrefsUtil.getInstance().getString("token"),
                RequestFactory.getInstance().unit_book_fix_record("1", "50"), l));
        return bean.data.list;
    }

    /**
     * Expects the image view to hold a BitmapDrawable and passes its bitmap to qr.
     */
    private static String decode(ImageView view) {
        return qr(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
