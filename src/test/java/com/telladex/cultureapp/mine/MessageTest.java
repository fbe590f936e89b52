package com.telladex.cultureapp.mine;

import android.content.Intent;
import android.view.View;

import com.brivotra.xrecyclerview.XRecyclerView;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.MessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 消息: MessageActivity's pages of user_message. */
public class MessageTest extends RecordLists {

    /** The seed user's 12 messages, newest first, page to the end as one card whose last row closes it. */
    @Test
    public void messagesPageToTheEnd() {
        signIn(USER);
        MessageActivity screen = launch(MessageActivity.class, new Intent());
        assertEquals("消息", text(screen, R.id.tv_top_title));
        XRecyclerView list = (XRecyclerView) screen.findViewById(R.id.xrcv_data);
        await(() -> rows(list) == 10);
        assertEquals(12, pageToEnd(list));
        assertTrue(text(row(list, 0), R.id.tv_time).compareTo(text(row(list, 11), R.id.tv_time)) > 0);
        assertEquals(View.VISIBLE, row(list, 10).findViewById(R.id.view_bottom).getVisibility());
        assertEquals(View.GONE, row(list, 11).findViewById(R.id.view_bottom).getVisibility());
    }

    /** Without a login the server's refusal is shown; a new user with no messages gets the empty view. */
    @Test
    public void refusalAndNoMessages() {
        launch(MessageActivity.class, new Intent());
        await(() -> "登录已过期，请重新登录".equals(toast()));

        signUp("13700000002");
        XRecyclerView list = (XRecyclerView) launch(MessageActivity.class, new Intent()).findViewById(R.id.xrcv_data);
        await(() -> empty(list));
    }
}
