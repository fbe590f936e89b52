package com.brivotra.photohandler.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One reusable Toast: each show replaces the text of the one before.
 */
public class MyToast {
    private final Context context;
    private Toast toast;

    public MyToast(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Any duration other than Toast.LENGTH_LONG (callers pass 10) shows a short toast.
     */
    public void show(String text, int duration) {
        int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (toast == null) {
            toast = Toast.makeText(context, text, length);
        } else {
            toast.setText(text);
            toast.setDuration(length);
        }
        toast.show();
    }

    public void show(int resId, int duration) {
        show(context.getString(resId), duration);
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
