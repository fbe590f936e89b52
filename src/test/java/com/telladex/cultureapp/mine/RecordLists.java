package com.telladex.cultureapp.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;

/** List steps shared by the collection, record and message tests: the pager's lists, paging, row views. */
public abstract class RecordLists extends SignedInCase {
    static final String NO_MORE = "没有更多数据了";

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

    /** Whether the list shows just the empty view. */
    static boolean empty(RecyclerView list) {
        return rows(list, R.layout.empty_view) == 1 && rows(list) == 1;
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

    /** The first data row whose view of the given id shows text; -1 if none. */
    static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            if (text.equals(text(row(list, i), id))) {
                return i;
            }
        }
        return -1;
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
