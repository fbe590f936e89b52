/*
 * Builds a themed Dialog whose content is a layout holding a message TextView; callers get one
 * through the static factory and change the text afterwards with setMessage.
 */
package com.telladex.cultureapp.widge;

import android.content.Context;
import android.app.Dialog;
import android.widget.TextView;

import com.telladex.cultureapp.R;

/**
 * Loading dialog: a spinner above a message.
 */
public class CustomProgressDialog extends Dialog {
    private final TextView mTv_msg;

    /**
     * Private, so createDialog is the only way in; setContentView must run before findViewById, or
     * the message view would not be found.
     */
    private CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_custom_progress);
        mTv_msg = (TextView) findViewById(R.id.tv_progress_msg);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    public void setMessage(String message) {
        mTv_msg.setText(message);
    }
}
