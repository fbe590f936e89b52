/*
 * Drives the activity detail screen under Robolectric, each test signing up its own phone number
 * so hearts and bookings belong to that test's user. openDetail builds the screen from the two
 * extras the list and 收藏 pass and waits for the heart icon to be drawn, which the tests take as
 * the details having arrived; heart reads back which drawable resource the icon was made from. The
 * tests cover the heart toggle, the join button's state for started, ended and missing activities,
 * and the share sheet's WeChat path.
 */
package com.telladex.cultureapp.act;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.ActvitiyDesActivity;
import com.telladex.cultureapp.application.DemoApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActvitiyDesActivity, opened as the home list and 我的 > 收藏 open it: details, heart, status, share. */
public class ActivityDetailTest extends ActTestCase {

    /**
     * Builds the href from the same id, so both extras point at one activity; setup() runs create,
     * start and resume before the screen is returned.
     */
    static ActvitiyDesActivity openDetail(String id) {
        Intent intent = new Intent().putExtra("activity_item_id", id)
                .putExtra("activity_item_des_href", "http://culture-portal.example/activity/detail/" + id);
        ActvitiyDesActivity detail = Robolectric.buildActivity(ActvitiyDesActivity.class, intent).setup().get();
        // Waiting for the heart's drawable is the sign that the details have filled in, so the
        // assertions after it read loaded state.
        await(() -> ((ImageView) detail.findViewById(R.id.iv_love)).getDrawable() != null);
        return detail;
    }

    /**
     * Identifies the heart by the resource id the Robolectric shadow recorded when the drawable
     * was created, such as icon_love_nor or icon_love_sel, rather than by comparing drawable
     * objects.
     */
    static int heart(ActvitiyDesActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_love)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailHeartSavesThenCancels() {
        signUp("13700000011");
        ActvitiyDesActivity detail = openDetail("101");
        assertEquals("活动详情", text(detail, R.id.tv_top_title));
        // Before any tap the heart is empty and 报名 accepts taps.
        assertEquals(R.drawable.icon_love_nor, heart(detail));
        assertTrue(detail.findViewById(R.id.tv_join).isClickable());

        // Each tap on the collection area flips the saved state; the toast is awaited first, so
        // the icon is read only after the server's reply.
        click(detail, R.id.ll_collection);
        awaitToast("收藏成功");
        assertEquals(R.drawable.icon_love_sel, heart(detail));
        click(detail, R.id.ll_collection);
        awaitToast("取消收藏");
        assertEquals(R.drawable.icon_love_nor, heart(detail));
    }

    @Test
    public void startedEndedAndMissingActivitiesCannotBeBooked() {
        signUp("13700000012");
        // For 105 and 106 the join button shows the status text instead of 报名 and is made
        // unclickable.
        ActvitiyDesActivity started = openDetail("105");
        assertEquals("活动已开始", text(started, R.id.tv_join));
        assertFalse(started.findViewById(R.id.tv_join).isClickable());
        ActvitiyDesActivity ended = openDetail("106");
        assertEquals("活动已结束", text(ended, R.id.tv_join));
        assertFalse(ended.findViewById(R.id.tv_join).isClickable());

        // An empty id makes the detail lookup fail, and the screen toasts 活动不存在 straight after
        // setup.
        ActvitiyDesActivity missing = Robolectric.buildActivity(ActvitiyDesActivity.class, new Intent().putExtra("activity_item_id", "")
                .putExtra("activity_item_des_href", "http://culture.example/activity/detail/")).setup().get();
        assertEquals("活动不存在", toast());
        // With no details, share, heart and join do nothing.
        for (int id : new int[]{R.id.rl_right, R.id.ll_collection, R.id.tv_join}) {
            click(missing, id);
        }
        // Neither a share dialog nor a started screen appeared, so all three taps were ignored.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void shareOffersWeChatWhichIsNotInstalledHere() {
        signUp("13700000013");
        ActvitiyDesActivity detail = openDetail("101");
        // Clearing logs and toasts first means the log search and the null toast check below see
        // only what the share tap produced.
        ShadowLog.clear();
        ShadowToast.reset();
        click(detail, R.id.rl_right);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AdapterView<?> grid = sheet.findViewById(R.id.gv_share);
        // The share grid offers four targets, with WeChat at position 0.
        assertEquals(4, grid.getCount());

        grid.performItemClick(null, 0, 0);      // 微信
        assertFalse(sheet.isShowing());
        // The thumbnail arrives, the request goes to the WeChat SDK, which refuses it: no WeChat here.
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The WeChat API reports no installed app, which is why sendReq failed.
        assertFalse(DemoApplication.api.isWXAppInstalled());
        // The app shows nothing more and stays on the detail page.
        assertNull(toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }
}
