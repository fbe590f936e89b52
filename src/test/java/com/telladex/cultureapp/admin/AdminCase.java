package com.telladex.cultureapp.admin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.AdminActivity;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.entity.PersonItem2ListBean;
import com.telladex.cultureapp.fragment.MineFragment;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.terry.zxing.zxing.android.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the admin tests: the seed user's orders, the Mine tab, scanning a code. */
abstract class AdminCase extends AppTestCase {

    /** The seed user's token, through user/send and user/login as the sign-in screen does. */
    String userToken() {
        return login(USER).data.token;
    }

    /** randomStr of the seed user's first activity booking in that use state (0 unused, 1 used, 2 expired). */
    static String activityTicket(String token, int useStatus) {
        PersonItem2ListBean bean = call(l -> HttpUitls.onGetByToken("activity_book_record", token,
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
        PersonItem1ListBean bean = call(l -> HttpUitls.onGetByToken("unit_book_fix_record", token,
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
            click(host, R.id.rl_right);
        } else {
            click(mine((IndexActivity) host).getView(), R.id.ll_scan);
        }
        Intent scanner = started(host);
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(host).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    /** Scans and waits for the next toast. */
    static String scanToast(Activity host, String code) {
        ShadowToast.reset();
        scan(host, code);
        await(() -> toast() != null);
        return toast();
    }

    /** Scans and waits for the check-in screen it opens. */
    static Intent scanOpens(Activity host, String code) {
        scan(host, code);
        return started(host);
    }
}
