package com.telladex.cultureapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.request.AdminUserLoginReq;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserRegisterReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Robolectric tests of the app's screens against the stand-in server, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seed user (README.md). */
    public static final String USER = "13800000000";

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
    }

    @After
    public void stopServer() {
        // Runs what clicks left posted (ButterKnife re-enables its clicks there) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The stand-in server's in-memory data under its field name (seed.json's lists, its files map), for a test to read or change. */
    @SuppressWarnings("unchecked")
    protected <T> T serverData(String name) throws Exception {
        Field backend = StandInServer.class.getDeclaredField("backend");
        backend.setAccessible(true);
        Object data = backend.get(server);
        Field field = data.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(data);
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending layout passes and short delays run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** One call through the app's HttpUitls, waited for; the answer. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<OnResponeListener<T>> request) {
        Object[] answer = new Object[1];
        request.accept(new OnResponeListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer[0] = result;
            }

            @Override
            public void onFailed(String error) {
                answer[0] = new AssertionError(error);
            }
        });
        await(() -> answer[0] != null);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        return (T) answer[0];
    }

    /** A registered phone's login, as the sign-in screen gets it: user_send, the SMS code the server issued, user_login. */
    protected LoginUserBean login(String phone) {
        call(l -> HttpUitls.onPost("user_send", new UserSendReq(phone, "1"), l));
        LoginUserBean bean = call(l -> HttpUitls.onPost("user_login", new UserLoginReq(phone, server.smsCode(phone)), l));
        assertEquals(bean.msg, 0, bean.code);
        return bean;
    }

    /** Signs a registered phone in and stores the login as LoginActivity's success path does. */
    protected void signIn(String phone) {
        SharePrefsUtil.getInstance().savedUserInfo(login(phone).data);
    }

    /** Registers a new phone (user_send type 0, user_register) and stores the login as LoginActivity does. */
    protected void signUp(String phone) {
        call(l -> HttpUitls.onPost("user_send", new UserSendReq(phone, "0"), l));
        LoginUserBean bean = call(l -> HttpUitls.onPost("user_register", new UserRegisterReq(phone, server.smsCode(phone)), l));
        assertEquals(bean.msg, 0, bean.code);
        SharePrefsUtil.getInstance().savedUserInfo(bean.data);
    }

    /** The seed admin's login (admin_user_login). */
    public static LoginUserBean adminLogin() {
        LoginUserBean bean = call(l -> HttpUitls.onPost("admin_user_login", new AdminUserLoginReq("13900000000", "888888"), l));
        assertEquals(bean.msg, 0, bean.code);
        return bean;
    }

    /** Signs the seed admin in and stores the login as LoginActivity's admin success path does. */
    public static void signInAdmin() {
        SharePrefsUtil.getInstance().savedUserInfo(adminLogin().data);
        SharePrefsUtil.getInstance().putBoolean("isadmin", true);
        DemoApplication.getInstance().isAdmin = true;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    public static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** A tap; the main looper runs around it, as ButterKnife's click debouncing re-arms on a posted runnable. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The next activity the screen started, waited for. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the row and sets the TimerSelector dialog it opens to that day, then OK. */
    public static void pickDate(View row, LocalDate day) {
        pickDate(row, day, -1, 0);
    }

    /** The same, with the time too when hour >= 0. */
    public static void pickDate(View row, LocalDate day, int hour, int minute) {
        click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.new_act_date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        if (hour >= 0) {
            ((TimePicker) dialog.findViewById(R.id.new_act_time_picker)).setHour(hour);
            ((TimePicker) dialog.findViewById(R.id.new_act_time_picker)).setMinute(minute);
        }
        click(dialog.findViewById(R.id.btn_ok));
    }

    /** Taps the row and, in the option dialog it opens (sex, education), option i of tl_sex (none when -1), then OK. */
    public static void pickOption(View row, int option) {
        click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (option >= 0) {
            ((ViewGroup) dialog.findViewById(R.id.tl_sex)).getChildAt(option).performClick();
        }
        click(dialog.findViewById(R.id.btn_ok));
    }

    /** Rows of the list's own adapter, the empty view included: positions whose view type is a layout id (the refresh header and footer are negative). */
    public static int rows(RecyclerView list) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            n += list.getAdapter().getItemViewType(p) > 0 ? 1 : 0;
        }
        return n;
    }

    /** How many rows of the list use the given row layout (the app's adapter picks it per bean). */
    public static int rows(RecyclerView list, int layout) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            n += list.getAdapter().getItemViewType(p) == layout ? 1 : 0;
        }
        return n;
    }

    /** Data row i, scrolled into view and laid out (position 0 is the refresh header). */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i + 1);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + 1);
        if (holder == null) {
            throw new AssertionError("row " + i + " not laid out");
        }
        return holder.itemView;
    }

    /** The load-more footer's text, after the last row ("" when rows arrived while scrolling there). */
    public static String footer(RecyclerView list) {
        View end = row(list, list.getAdapter().getItemCount() - 2);
        return end instanceof TextView ? ((TextView) end).getText().toString() : "";
    }

    /** Swipes from the top to the end, as the user does, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        settle();
        list.scrollBy(0, 1000000);
        settle();
    }

    /** The text of the QR code in the bitmap, read with zxing core, or null where it holds none. */
    public static String qr(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException none) {
            return null;
        }
    }

    /** Whether a visible TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
