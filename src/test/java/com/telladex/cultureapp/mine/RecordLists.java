package com.telladex.cultureapp.mine;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.request.UserRegisterReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.net.BindException;
import java.time.Duration;

import org.junit.Before;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** List steps shared by the collection, record and message tests: rows, paging, row views. */
public abstract class RecordLists extends SignedInCase {
    static final String USER = "13800000000";
    static final String NO_MORE = "没有更多数据了";

    /** Other test runs on this machine share port 8765: wait for it rather than fail. */
    @Before
    @Override
    public void startServer() throws Exception {
        for (long end = System.currentTimeMillis() + 600000; ; Thread.sleep(300)) {
            try {
                server = StandInServer.start(8765);
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    /** Registers a new phone through the server (user_send type 0, user_register) and stores the login. */
    protected void signUpNew(String phone) {
        Object[] got = new Object[1];
        HttpUitls.onPost("user_send", new UserSendReq(phone, "0"), answer(got));
        await(() -> got[0] != null);
        got[0] = null;
        HttpUitls.onPost("user_register", new UserRegisterReq(phone, server.smsCode(phone)), answer(got));
        await(() -> got[0] != null);
        assertEquals(0, ((LoginUserBean) got[0]).code);
        SharePrefsUtil.getInstance().savedUserInfo(((LoginUserBean) got[0]).data);
    }

    private static <T> OnResponeListener<T> answer(Object[] got) {
        return new OnResponeListener<T>() {
            @Override
            public void onSuccess(T t) {
                got[0] = t;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        };
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The list of the given fragment, once the pager has created it. */
    static XRecyclerView list(FragmentActivity host, Class<? extends Fragment> type) {
        settle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (XRecyclerView) f.getView().findViewById(R.id.xrcv_data);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Data rows of the list's adapter, without the refresh header, the footer and the empty view. */
    static int rows(RecyclerView list) {
        int n = 0;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            int type = list.getAdapter().getItemViewType(p);
            n += type > 0 && type != R.layout.empty_view ? 1 : 0;
        }
        return n;
    }

    /** Whether the list shows just the empty view. */
    static boolean empty(RecyclerView list) {
        return list.getAdapter().getItemCount() > 1 && list.getAdapter().getItemViewType(1) == R.layout.empty_view
                && rows(list) == 0;
    }

    /** Swipes up to the end, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        settle();
        list.scrollBy(0, 100000);
        settle();
    }

    /** Pages to the end: scrolls until the footer says there is no more; returns the rows then. */
    static int pageToEnd(RecyclerView list) {
        for (int i = 0; i < 10 && !shows(list, NO_MORE); i++) {
            int before = rows(list);
            scrollToEnd(list);
            await(() -> shows(list, NO_MORE) || rows(list) > before);
        }
        return rows(list);
    }

    /** The on-screen view of data row index (the refresh header holds adapter position 0). */
    static View row(RecyclerView list, int index) {
        list.scrollToPosition(index + 1);
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == index + 1) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("row " + index + " not laid out");
    }

    /** The first data row whose view of the given id shows text; -1 if none. */
    static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (text.equals(text(row(list, i), id))) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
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

    /** Clicks the visible TextView under root that shows text (a tab title). */
    static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (shows(child, text)) {
                    clickText(child, text);
                    return;
                }
            }
        }
        throw new AssertionError("nothing shows " + text);
    }
}
