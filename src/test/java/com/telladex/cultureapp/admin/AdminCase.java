package com.telladex.cultureapp.admin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.activity.AdminActivity;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.entity.request.AdminUserLoginReq;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.fragment.MineFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.terry.zxing.zxing.android.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the admin tests: sign-ins through the server, the seed user's orders, scanning a code. */
abstract class AdminCase extends AppTestCase {

    static final String USER = "13800000000";

    /** Sends one request through the app's HttpUitls and waits for the server's answer. */
    @SuppressWarnings("unchecked")
    static <T> T answer(Consumer<OnResponeListener<T>> request) {
        Object[] box = new Object[1];
        request.accept(new OnResponeListener<T>() {
            @Override
            public void onSuccess(T result) {
                box[0] = result;
            }

            @Override
            public void onFailed(String error) {
                box[0] = new AssertionError(error);
            }
        });
        await(() -> box[0] != null);
        if (box[0] instanceof AssertionError) {
            throw (AssertionError) box[0];
        }
        return (T) box[0];
    }

    /** The seed user's token, through user/send and user/login as the sign-in screen does. */
    String userToken() {
        return userLogin().data.token;
    }

    LoginUserBean userLogin() {
        answer(l -> HttpUitls.onPost("user_send", new UserSendReq(USER, "1"), l));
        return answer(l -> HttpUitls.onPost("user_login", new UserLoginReq(USER, server.smsCode(USER)), l));
    }

    /** Signs the seed admin in and stores the login as LoginActivity's admin success path does. */
    static void signInAdmin() {
        LoginUserBean bean = answer(l -> HttpUitls.onPost("admin_user_login", new AdminUserLoginReq("13900000000", "888888"), l));
        SharePrefsUtil.getInstance().savedUserInfo(bean.data);
        SharePrefsUtil.getInstance().putBoolean("isadmin", true);
        DemoApplication.getInstance().isAdmin = true;
    }

    /** randomStr of the seed user's first activity booking in that use state (0 unused, 1 used, 2 expired). */
    static String activityTicket(String token, int useStatus) {
        PersonItem2ListBean bean = answer(l -> HttpUitls.onGetByToken("activity_book_record", token,
                RequestFactory.getInstance().unit_book_fix_record("1", "100"), l));
        for (PersonItem2ListBean.DataBean.ListBean row : bean.data.list) {
            if (row.useStatus == useStatus) {
                return row.randomStr;
            }
        }
        throw new AssertionError("no activity booking with useStatus " + useStatus);
    }

    /** randomStr of the seed user's first venue booking in that use state. */
    static String venueTicket(String token, int useStatus) {
        PersonItem1ListBean bean = answer(l -> HttpUitls.onGetByToken("unit_book_fix_record", token,
                RequestFactory.getInstance().unit_book_fix_record("1", "100"), l));
        for (PersonItem1ListBean.DataBean.ListBean row : bean.data.list) {
            if (row.useStatus == useStatus) {
                return row.randomStr;
            }
        }
        throw new AssertionError("no venue booking with useStatus " + useStatus);
    }

    /** The main screen on its Mine tab. */
    static IndexActivity mineTab() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        await(() -> true);
        return index;
    }

    static MineFragment mine(IndexActivity index) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps the scan entry (Mine's 扫一扫 or AdminActivity's scan button) and hands the scanner's text back. */
    static void scan(Activity host, String code) {
        shadowOf(host).clearNextStartedActivities();
        if (host instanceof AdminActivity) {
            host.findViewById(com.telladex.cultureapp.R.id.rl_right).performClick();
        } else {
            mine((IndexActivity) host).getView().findViewById(com.telladex.cultureapp.R.id.ll_scan).performClick();
        }
        // Runs ButterKnife's re-enable of clicks, which it posts after each click.
        await(() -> true);
        Intent scanner = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(host).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    /** Scans and waits for the next toast. */
    static String scanToast(Activity host, String code) {
        ShadowToast.reset();
        scan(host, code);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Scans and waits for the check-in screen it opens. */
    static Intent scanOpens(Activity host, String code) {
        scan(host, code);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
