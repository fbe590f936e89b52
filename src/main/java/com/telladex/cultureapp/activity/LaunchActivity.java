/*
 * Shows the launch screen, reads the first-run flag and the saved login state, then moves to the
 * index screen when a one-second ticking timer reaches its sixth tick. The timer runs on its own
 * thread, so it only counts and posts a message. The Handler turns that message into the screen
 * change on the thread that created it.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseAppCompatActivity {


    public static final String SHAREDPREFERENCES_NAME = "first_pref";
    /**
     * Compared with currentSeconds * 1000, where currentSeconds counts one-second ticks. On the
     * sixth tick, 6 * 1000 == 6000, so the message is sent exactly once. A value that is not a
     * multiple of 1000 would never match.
     */
    private static final long SPLASH_DELAY_MILLIS = 6000;
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_GUANGGAO = 1002;
    private static final int GO_SKIP = 1003;

    private Intent intent;
    private Timer timer;

    boolean isFirstIn = false;
    /**
     * Incremented only on the timer's thread and compared against the delay; it keeps counting
     * until onDestroy cancels the timer.
     */
    private int currentSeconds = 0;

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the activity. Only GO_HOME and GO_GUIDE are handled; other codes fall through to
     * super.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }

            super.handleMessage(msg);
        }
    };


    @Override
    protected int contentView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initViews() {
        // Defaults to true when the key has never been written.
        isFirstIn = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getBoolean("isFirstIn", true);
        // 使用Timer和TimerTask进行延迟跳转
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                currentSeconds++;
                if (SPLASH_DELAY_MILLIS == currentSeconds * 1000) {
                    if (!isFirstIn) {
                        mHandler.sendEmptyMessage(GO_HOME);
                    } else {
                        mHandler.sendEmptyMessage(GO_HOME);
                    }
                }
            }
        };
        // The daemon flag means the timer thread does not keep the process alive on its own.
        timer = new Timer(true);
        // 定时，0s后执行task,每隔1s调一次
        timer.schedule(task, 0, 1000);
        //初始化用户配置
        DemoApplication.getInstance().isLogin = SharePrefsUtil.getInstance().getBoolean("is_login", false);
    }

    private void goHome() {
        startActivity(IndexActivity.class, true);
    }

    private void goGuide() {
        startActivity(WelcomeActivity.class, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is destroyed.
        timer.cancel();
    }

}
