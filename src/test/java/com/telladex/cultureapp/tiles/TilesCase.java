package com.telladex.cultureapp.tiles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserRegisterReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the home-tile tests: sign-in through the server, screens, list rows, toasts. */
abstract class TilesCase extends AppTestCase {

    static final String PHONE = "13800000000";

    /** Other test runs on this machine may hold the server's port for a while: wait for it. */
    @Override
    @Before
    public void startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                server = StandInServer.start(8765);
                return;
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Signs the seed user in through user/send and user/login, stored as LoginActivity's success path does. */
    void signIn() {
        signIn(PHONE);
    }

    /** The same for any phone; one the server doesn't know is registered (user/send type 0, user/register). */
    void signIn(String phone) {
        boolean register = !PHONE.equals(phone);
        HttpUitls.onPost("user_send", new UserSendReq(phone, register ? "0" : "1"), ignore());
        await(() -> server.smsCode(phone) != null);
        String code = server.smsCode(phone);
        LoginUserBean[] user = new LoginUserBean[1];
        HttpUitls.onPost(register ? "user_register" : "user_login",
                register ? new UserRegisterReq(phone, code) : new UserLoginReq(phone, code), new OnResponeListener<LoginUserBean>() {
                    @Override
                    public void onSuccess(LoginUserBean bean) {
                        user[0] = bean;
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
        await(() -> user[0] != null);
        SharePrefsUtil.getInstance().savedUserInfo(user[0].data);
    }

    private static <T> OnResponeListener<T> ignore() {
        return new OnResponeListener<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onFailed(String error) {
            }
        };
    }

    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the activity started last, with the extras it put. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    static Bundle extras(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return b;
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** How many rows of the list use the given row layout (the app's adapter picks it per bean). */
    static int rows(RecyclerView list, int layout) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            n += list.getAdapter().getItemViewType(p) == layout ? 1 : 0;
        }
        return n;
    }

    /** Data row i, scrolled into view and laid out (position 0 is the refresh header). */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i + 1);
        layout(list);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The load-more footer's text, after the last row. */
    static String footer(RecyclerView list) {
        return ((TextView) row(list, list.getAdapter().getItemCount() - 2)).getText().toString();
    }

    /** Scrolls to the footer as a user's swipe does, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        layout(list);
        list.scrollBy(0, 1000000);
    }

    /** The popup shown last (filter popups). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Root view of page i of the ViewPager pager (a FragmentPagerAdapter tags its pages so). */
    static View page(Activity host, int pager, int i) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
    }

    /** Taps the form's 性别 row, picks option i in SelSexDialog (0 男, 1 女) and confirms. */
    static void pickSex(Activity form, int i) {
        form.findViewById(R.id.ll_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.tl_sex)).getChildAt(i).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Taps the form's date row, sets the TimerSelector's date picker (month from 0) and confirms. */
    static void pickDate(Activity form, int year, int month, int day) {
        form.findViewById(R.id.ll_birth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.new_act_date_picker)).updateDate(year, month, day);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }
}
