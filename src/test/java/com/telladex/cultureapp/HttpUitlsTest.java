/*
 * Exercises HttpUitls both directly and through IndexActivity against the running server. Each
 * request gets its own Reply, which records what its callbacks hand over, and await runs the main
 * looper until every Reply is done before the asserts. One test routes RxJava's io scheduler to a
 * single thread held on a latch, so that two requests are both built before either is sent.
 * Another stores an unknown token and compares the app's reaction to the expired-token answer with
 * its reaction to an ordinary refusal.
 */
package com.telladex.cultureapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.LoginActivity;
import com.telladex.cultureapp.entity.ActivityListBean;
import com.telladex.cultureapp.entity.AppUpdateBean;
import com.telladex.cultureapp.entity.LoginUserInfoBean;
import com.telladex.cultureapp.entity.MessageListBean;
import com.telladex.cultureapp.entity.NewsListBean;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.fragment.ActivityFragment;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.request.UserCollectionReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HttpUitls: its dispatch by Api name and argument count, its copy of RequestFactory's map, isExpire. */
public class HttpUitlsTest extends AppTestCase {

    /** Records what the listener was handed. */
    static class Reply<T> implements OnResponeListener<T> {
        /**
         * result and error both stay null until a callback runs; done() turns true once either is
         * set, so a success carrying null would never count as done.
         */
        T result;
        String error;

        public void onSuccess(T result) {
            this.result = result;
        }

        public void onFailed(String error) {
            this.error = error;
        }

        boolean done() {
            return result != null || error != null;
        }
    }

    @Test
    public void dispatchesByNameAndArgumentCount() {
        // A real login gives a token the server accepts, used as the token header in two of the
        // calls below.
        String token = login(USER).data.token;
        // One String: for user_info it is the token header.
        Reply<UserInfoBean> info = new Reply<>();
        HttpUitls.onGet("user_info", token, info);
        Reply<MessageListBean> messages = new Reply<>();
        // onGetByToken takes the token apart from the query map that RequestFactory builds.
        HttpUitls.onGetByToken("user_message", token, RequestFactory.getInstance().user_message("1", "10"), messages);
        Reply<UserInfoBean> noToken = new Reply<>();
        // The same name with no argument but the listener sends no token, so only error is
        // expected to be set.
        HttpUitls.onGet("user_info", noToken);
        // "news" is a name the news screens use that Api doesn't have.
        Reply<NewsListBean> unknown = new Reply<>();
        HttpUitls.onGet("news", RequestFactory.getInstance().news("1", "1", "10"), unknown);
        // login posts its one form field to the base URL itself; the stand-in server answers it with an HTTP error.
        Reply<LoginUserInfoBean> post = new Reply<>();
        HttpUitls.onPost("login", RequestFactory.getInstance().login("1", "name", "pwd"), post);
        // All five requests are in flight together; await drives the main looper until each has
        // answered, and only then are the recorded values read.
        await(() -> info.done() && messages.done() && noToken.done() && unknown.done() && post.done());

        assertEquals(USER, info.result.data.phone);
        assertEquals(0, messages.result.code);
        assertFalse(messages.result.data.list.isEmpty());
        assertNotNull(noToken.error);
        assertNotNull(unknown.error);
        assertTrue(post.error, post.error.contains("HttpException"));
    }

    @Test
    public void requestsBuiltOneAfterTheOtherKeepTheirOwnMaps() throws Exception {
        // The io thread waits until both maps are built, so a request reading the shared map would see the second.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // The first task on the single io thread blocks on this latch, so every request scheduled
        // on io queues behind it.
        CountDownLatch hold = new CountDownLatch(1);
        io.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Every Schedulers.io() use now lands on that one held thread, until RxJavaPlugins.reset
        // runs in the finally block.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io));
        try {
            Reply<AppUpdateBean> older = new Reply<>();
            // The two calls differ only in their first argument; the asserts expect code 0 with a
            // download URL for "1" and a non-zero code for "2".
            HttpUitls.onGet("app_update", RequestFactory.getInstance().app_update("1", "android"), older);
            Reply<AppUpdateBean> latest = new Reply<>();
            HttpUitls.onGet("app_update", RequestFactory.getInstance().app_update("2", "android"), latest);
            // The io thread is released only after both requests were built, so each must carry
            // its own arguments to get its own answer.
            hold.countDown();
            await(() -> older.done() && latest.done());
            assertEquals(0, older.result.code);
            assertFalse(TextUtils.isEmpty(older.result.data.appUpdateUrl));
            assertTrue(latest.result.code != 0);
        } finally {
            // Restored even on failure, so later tests get the normal io scheduler; shutdownNow
            // also interrupts the thread if it is still waiting.
            RxJavaPlugins.reset();
            io.shutdownNow();
        }
    }

    @Test
    public void expiredTokenClearsLoginAndOpensLoginOtherCodesDoNot() {
        // A token the server does not know, plus a user name, so the test can check that both are
        // cleared.
        SharePrefsUtil.getInstance().putString("token", "no-such-token");
        SharePrefsUtil.getInstance().putString("user_name", "someone");
        ActivityController<IndexActivity> controller = StartTest.startIndex();
        IndexActivity index = controller.get();
        try {
            // The activities tab's heart sends user_collection_save with the stored token.
            clickFirstHeart(index);
            // peek leaves the intent queued, so getNextStartedActivity on the next line still
            // returns it.
            await(() -> shadowOf(index).peekNextStartedActivity() != null);
            Intent login = shadowOf(index).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(TextUtils.isEmpty(SharePrefsUtil.getInstance().getString("token")));
            assertTrue(TextUtils.isEmpty(SharePrefsUtil.getInstance().getString("user_name")));

            // Another code: the server refuses the save, as the activity was collected meanwhile.
            String token = login(USER).data.token;
            Reply<ActivityListBean> list = new Reply<>();
            // Fetched only to learn the first activity's id for the direct save.
            HttpUitls.onGet("activity", RequestFactory.getInstance().activity("1", "10", "", "", "", ""), list);
            await(list::done);
            Reply<UserInfoBean> saved = new Reply<>();
            HttpUitls.onPostByToken("user_collection_save", token, new UserCollectionReq(list.result.data.list.get(0).activityId, "1"), saved);
            await(saved::done);
            // The valid token reaches preferences only after the direct save, so the heart click
            // sends it and meets a refusal that is not an expiry.
            SharePrefsUtil.getInstance().putString("token", token);
            // Drops the earlier toasts, so await waits for one produced by this click.
            ShadowToast.reset();
            clickFirstHeart(index);
            await(() -> toast() != null);
            assertEquals("已经收藏过了", toast());
            // This time no login screen opens and the token is kept: only the expired-token answer
            // clears the login.
            assertNull(shadowOf(index).getNextStartedActivity());
            assertEquals(token, SharePrefsUtil.getInstance().getString("token"));
        } finally {
            // This controller comes from startIndex rather than a field, so it is torn down here
            // and not by an @After.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Waits until an ActivityFragment has a view holding a heart; if several match, the last one
     * wins. performClick skips the click helper, so the caller's await runs the looper afterwards.
     */
    private static void clickFirstHeart(IndexActivity index) {
        View[] heart = new View[1];
        await(() -> {
            for (Fragment f : index.getSupportFragmentManager().getFragments()) {
                if (f instanceof ActivityFragment && f.getView() != null) {
                    heart[0] = f.getView().findViewById(R.id.iv_collection);
                }
            }
            return heart[0] != null;
        });
        heart[0].performClick();
    }
}
