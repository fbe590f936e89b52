package com.telladex.cultureapp.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.BookExplainActivity;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Guided-visit booking (ExhibitionDesActivity's 讲解预约): form checks, time picker, unit_appointment, record screen. */
public class BookExplainTest extends AppTestCase {
    private static final String PHONE = "13800000000";

    /** Signs the seed user in through the server (SMS code, login) and stores the login as LoginActivity does. */
    private void signIn() {
        Object[] answer = new Object[1];
        HttpUitls.onPost("user_send", new UserSendReq(PHONE, "1"), listener(answer));
        await(() -> answer[0] != null);
        answer[0] = null;
        HttpUitls.onPost("user_login", new UserLoginReq(PHONE, server.smsCode(PHONE)), listener(answer));
        await(() -> answer[0] != null);
        SharePrefsUtil.getInstance().savedUserInfo(((LoginUserBean) answer[0]).data);
    }

    private static <T> OnResponeListener<T> listener(Object[] answer) {
        return new OnResponeListener<T>() {
            @Override
            public void onSuccess(T t) {
                answer[0] = t;
            }

            @Override
            public void onFailed(String msg) {
                answer[0] = msg;
            }
        };
    }

    private static BookExplainActivity open() {
        return Robolectric.buildActivity(BookExplainActivity.class,
                new Intent().putExtra("exhibition_item_id", "301")).setup().get();
    }

    private static void click(BookExplainActivity book, int id) {
        book.findViewById(id).performClick();
        Ui.settle();
    }

    /** Picks day at 10:00 in the date-time dialog; returns the text the field shows. */
    private static String pickTime(BookExplainActivity book, LocalDate day) {
        click(book, R.id.ll_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.new_act_date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((TimePicker) dialog.findViewById(R.id.new_act_time_picker)).setHour(10);
        ((TimePicker) dialog.findViewById(R.id.new_act_time_picker)).setMinute(0);
        dialog.findViewById(R.id.btn_ok).performClick();
        return ((TextView) book.findViewById(R.id.tv_time)).getText().toString();
    }

    private static void fill(BookExplainActivity book, int id, String text) {
        ((EditText) book.findViewById(id)).setText(text);
    }

    @Test
    public void bookingShowsOnTheGuidedVisitTabOfTheRecords() {
        signIn();
        BookExplainActivity book = open();
        fill(book, R.id.et_name, "张晓明");
        fill(book, R.id.et_company, "示例文化公司");
        fill(book, R.id.et_num, "5");
        fill(book, R.id.et_phone, PHONE);
        assertEquals(LocalDate.now().plusDays(3) + " 10:00:00", pickTime(book, LocalDate.now().plusDays(3)));
        click(book, R.id.btn_submit);
        await(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(PersonalRecordActivity.class.getName(), next.getComponent().getClassName());

        PersonalRecordActivity records = Robolectric.buildActivity(PersonalRecordActivity.class, next).setup().get();
        ViewPager pager = records.findViewById(R.id.vp_list);
        assertEquals(2, pager.getCurrentItem());
        XRecyclerView list = Ui.page(pager, 2).findViewById(R.id.xrcv_data);
        await(() -> Ui.dataCount(list) > 0);
        Ui.toFirstRow(list);
        assertEquals("市博物馆", Ui.texts(list, R.id.tv_title).get(0));
        assertEquals("未审核", Ui.texts(list, R.id.tv_state).get(0));
    }

    @Test
    public void checksFieldsInOrderThenTheServerRefuses() {
        BookExplainActivity book = open();
        String[] messages = {"请输入预约者姓名", "请输入预约者单位", "请输入预约人数", "请输入预约者联系方式"};
        int[] fields = {R.id.et_name, R.id.et_company, R.id.et_num, R.id.et_phone};
        for (int i = 0; i < fields.length; i++) {
            click(book, R.id.btn_submit);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            fill(book, fields[i], i == 2 ? "3" : "某某");
        }
        click(book, R.id.btn_submit);
        assertEquals("请输入预约时间", ShadowToast.getTextOfLatestToast());

        // signed out: the server refuses and the form stays
        pickTime(book, LocalDate.now().plusDays(1));
        click(book, R.id.btn_submit);
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(book).getNextStartedActivity());

        // signed in, a time already past is refused
        signIn();
        pickTime(book, LocalDate.now().minusDays(1));
        click(book, R.id.btn_submit);
        await(() -> "预约时间不能早于当前时间".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(book).getNextStartedActivity());
        assertFalse(book.isFinishing());
    }
}
