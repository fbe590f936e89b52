package com.telladex.cultureapp.venue;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.AppTestCase;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.UserSendRes;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the venue tests: sign-in through the server, list rows, gestures, pickers. */
abstract class VenueTestCase extends AppTestCase {

    static final String PHONE = "13800000000";

    /** One call through the app's HttpUitls, waited for. */
    @SuppressWarnings("unchecked")
    static <T> T fetch(Consumer<OnResponeListener<T>> call) {
        Object[] out = {null};
        call.accept(new OnResponeListener<T>() {
            @Override
            public void onSuccess(T result) {
                out[0] = result;
            }

            @Override
            public void onFailed(String error) {
                out[0] = new AssertionError(error);
            }
        });
        await(() -> out[0] != null);
        if (out[0] instanceof AssertionError) {
            throw (AssertionError) out[0];
        }
        return (T) out[0];
    }

    /** Signs the seed user in with the SMS code the server issued, stored as LoginActivity stores it. */
    void signIn() {
        VenueTestCase.<UserSendRes>fetch(l -> HttpUitls.onPost("user_send", new UserSendReq(PHONE, "1"), l));
        LoginUserBean login = fetch(l -> HttpUitls.onPost("user_login", new UserLoginReq(PHONE, server.smsCode(PHONE)), l));
        SharePrefsUtil.getInstance().savedUserInfo(login.data);
    }

    /** Data rows (the empty row included) of an XRecyclerView, all laid out. */
    static List<View> rows(XRecyclerView rv) {
        int width = rv.getWidth() > 0 ? rv.getWidth() : 720;
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 40000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() > 0) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    /** Taps data row i, laid out after the looper has run (a late answer would leave its holder without a position). */
    static void tapRow(XRecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(rv).get(i).performClick());
    }

    /** The texts of one view id over the rows, in order. */
    static List<String> texts(XRecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            TextView tv = row.findViewById(id);
            out.add(tv == null ? null : tv.getText().toString());
        }
        return out;
    }

    /** The footer's text: load more, loading, or the no-more text. */
    static String footer(XRecyclerView rv) {
        rows(rv);
        return ((TextView) rv.getChildAt(rv.getChildCount() - 1)).getText().toString();
    }

    static boolean isEmptyRow(XRecyclerView rv) {
        List<View> rows = rows(rv);
        return rows.size() == 1 && rows.get(0).findViewById(R.id.tv_name) == null && rows.get(0).findViewById(R.id.tv_title) == null;
    }

    /** Scrolled to the end and settled: XRecyclerView asks its listener for more. */
    static void loadMore(XRecyclerView rv) {
        rows(rv);
        rv.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
    }

    /** A pull down from the top, far enough to refresh. */
    static void pull(XRecyclerView rv) {
        rows(rv);
        rv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rv.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        rv.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Taps the grid item whose tv_name reads label. */
    static void tapItem(AdapterView<?> grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** A tap; the looper runs first, as ButterKnife's click debouncing re-arms on a posted runnable. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    /** Taps the trigger and sets the TimerSelector dialog that opens to that day (and time, if hour >= 0), then OK. */
    static void pick(View trigger, LocalDate day, int hour, int minute) {
        click(trigger);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.new_act_date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        if (hour >= 0) {
            ((TimePicker) dialog.findViewById(R.id.new_act_time_picker)).setHour(hour);
            ((TimePicker) dialog.findViewById(R.id.new_act_time_picker)).setMinute(minute);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
