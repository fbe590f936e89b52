package com.telladex.cultureapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts down on the main thread, showing the seconds left on a TextView.
 */
public class CountDownManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFinishedListener listener;
    private Runnable tick;

    public interface OnFinishedListener {
        void onFinished();
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the TextView unclickable and shows "60s", "59s", ... once a second, then calls
     * onFinished(). A new start replaces a running count.
     */
    public void startCount(final TextView tv, final int seconds) {
        tv.setClickable(false);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
        tick = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                if (left > 0) {
                    tv.setText(left + "s");
                    left--;
                    handler.postDelayed(this, 1000);
                } else {
                    tick = null;
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            }
        };
        handler.post(tick);
    }
}
