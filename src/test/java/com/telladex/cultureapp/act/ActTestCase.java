package com.telladex.cultureapp.act;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.PersonalRecordActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.request.ActivityBookReq;
import com.telladex.cultureapp.fragment.PersonalItem2Fragment;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Shared steps of the activity-tab tests: booking through the server, the record list's bookings. */
abstract class ActTestCase extends AppTestCase {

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
            return list[0] != null && rows(list[0], R.layout.item_personal_item2) == n && recordRows(list[0]).size() > 0;
        });
        return list[0];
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

    /** Waits for a toast with this text. */
    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }
}
