package com.telladex.cultureapp.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.request.ActivityBookReq;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserRegisterReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.fragment.PersonalItem2Fragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the activity-tab tests: sign-up through the server, server calls, screen reads. */
abstract class ActTestCase extends AppTestCase {

    /** Registers a new phone with the SMS code the server issued and stores the login as LoginActivity does. */
    void signUp(String phone) {
        call(l -> HttpUitls.onPost("user_send", new UserSendReq(phone, "0"), l));
        LoginUserBean bean = call(l -> HttpUitls.onPost("user_register", new UserRegisterReq(phone, server.smsCode(phone)), l));
        SharePrefsUtil.getInstance().savedUserInfo(bean.data);
    }

    /** Signs a registered phone in (the seed user 13800000000 has used and expired bookings). */
    void signIn(String phone) {
        call(l -> HttpUitls.onPost("user_send", new UserSendReq(phone, "1"), l));
        LoginUserBean bean = call(l -> HttpUitls.onPost("user_login", new UserLoginReq(phone, server.smsCode(phone)), l));
        SharePrefsUtil.getInstance().savedUserInfo(bean.data);
    }

    /** Books an activity without seats for the signed-in user, as 报名 does. */
    static void book(String activityId) {
        BookFixBean bean = call(l -> HttpUitls.onPostByToken("activity_book", SharePrefsUtil.getInstance().getString("token"),
                new ActivityBookReq(activityId, new ArrayList<>()), l));
        assertEquals(bean.msg, 0, bean.code);
    }

    /** The 活动预定 list of the record screen (PersonalItem2Fragment), once it holds n bookings. */
    static XRecyclerView records(PersonalRecordActivity record, int n) {
        XRecyclerView[] list = new XRecyclerView[1];
        await(() -> {
            for (Fragment f : record.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalItem2Fragment) {
                    list[0] = ((PersonalItem2Fragment) f).mXrcv_data;
                }
            }
            return list[0] != null && bookings(list[0]) == n && recordRows(list[0]).size() > 0;
        });
        return list[0];
    }

    /** Booking rows in a record list (its wrap adapter adds a refresh header and a footer). */
    static int bookings(XRecyclerView list) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            n += list.getAdapter().getItemViewType(p) == R.layout.item_personal_item2 ? 1 : 0;
        }
        return n;
    }

    /** The booking rows laid out in a record list. */
    static List<View> recordRows(XRecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_cancle) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** One call through the app's HttpUitls, waited for; the answer. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<OnResponeListener<T>> request) {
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

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next activity the screen started, waited for. */
    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
