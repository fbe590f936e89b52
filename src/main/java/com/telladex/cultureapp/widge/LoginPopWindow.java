/*
 * Presents a focusable popup, full screen by default, that switches between a login mode and a
 * register mode and collects a phone number plus a verification code. Tapping the code view asks
 * the server to send a code, with flag 1 in login mode and 0 in register mode. On success it
 * starts a countdown of 60 on that view. The submit button checks that both fields are filled,
 * then passes them with the current mode to the OnClickOkListener. The close icon dismisses the
 * popup and resets it to login mode with empty fields.
 */
package com.telladex.cultureapp.widge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.UserSendRes;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.CountDownManager;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.MyToast;

public class LoginPopWindow extends PopupWindow {

    private Context context;
    private View window;
    private TextView mTv_title;
    private TextView mTv_register;
    private EditText mEt_code;
    private EditText mEt_phone;
    private TextView mTv_code;
    private Button mBtn_login;
    private CountDownManager count;
    /**
     * True means login mode and false means register mode. It drives the labels in changeState,
     * the flag sent with a code request and the value passed to the listener.
     */
    private boolean isLogin = true;
    MyToast toast;
    /**
     * 显示全屏的对话框
     */
    public LoginPopWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Assigned after the delegated constructor has already wired the click handlers.
        this.context = context;
    }

    /**
     * 显示指定大小的对话框
     *
     * @param context  上下文
     * @param width    对话框宽，ViewGroup.LayoutParams.MATCH_PARENT(填充父容器) || ViewGroup.LayoutParams.WRAP_CONTENT(自身大小) || 指定大小
     * @param height   对话框高
     */
    public LoginPopWindow(Context context, int width, int height) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        window = inflater.inflate(R.layout.pop_login, null);
        this.setWidth(width);          // 窗口的宽度，Window.LayoutParams.MATCH_PARENT，代表窗口充满屏幕;Window.LayoutParams.WRAP_CONTENT,自己调节大小
        this.setHeight(height);      // 窗口高度
        // Focus is needed so the EditText fields inside the popup can receive keyboard input.
        this.setFocusable(true);                   // 设置弹出窗口可获取焦点
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(cd);          // 设置弹出窗口的背景
        this.setContentView(window);
        // Made here, so a popup of any size has it when its clicks show a message.
        toast = new MyToast(context);
        initViews(window);
        initEvents();
    }

    private void initViews(View window) {
        mTv_title = (TextView) window.findViewById(R.id.tv_title);
        mTv_register = (TextView) window.findViewById(R.id.tv_register);
        mEt_code = (EditText) window.findViewById(R.id.et_code);
        mEt_phone = (EditText) window.findViewById(R.id.et_phone);
        mTv_code = (TextView) window.findViewById(R.id.tv_code);
        mBtn_login = (Button) window.findViewById(R.id.btn_login);
        // The countdown's finish handler re-enables the code view and relabels it for resending.
        count = new CountDownManager();
        count.setOnFinishedListener(new CountDownManager.OnFinishedListener() {
            @Override
            public void onFinished() {
                mTv_code.setClickable(true);
                mTv_code.setText("重新发送");
            }
        });
    }

    private void initEvents() {
        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing always returns the popup to login mode, and changeState clears both
                // fields, so the next show starts blank.
                LoginPopWindow.this.dismiss();
                // 设置为登陆模式
                isLogin = true;
                changeState();
            }
        });
        mTv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode. changeState clears the fields, so a phone number or
                // code typed in one mode is not submitted in the other.
                isLogin = !isLogin;
                changeState();
            }
        });
        mBtn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing at all, not even the empty-field
                // checks.
                if (listener != null) {
                    // The phone field is checked before the code field, so with both empty only
                    // the phone prompt appears. The number's format is not checked here.
                    if (TextUtils.isEmpty(mEt_phone.getText().toString())) {
                        toast.show("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(mEt_code.getText())) {
                        toast.show("请输入验证码");
                        return;
                    }

                    listener.onClickOk(mEt_phone.getText().toString(), mEt_code.getText().toString(), isLogin);
                }
            }
        });

        mTv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is disabled before the request so repeated taps cannot fire several
                // sends. Every path that does not start the countdown re-enables it: an empty
                // phone field, a nonzero result code or a failure.
                mTv_code.setClickable(false);
                if (!TextUtils.isEmpty(mEt_phone.getText())) {
                    sendCode(isLogin ? "1" : "0");
                } else {
                    mTv_code.setClickable(true);
                    toast.show("请输入手机号码");
                }
            }
        });
    }

    private void sendCode(String flag) {
        // The phone text is read at send time, and the result arrives through the callbacks below
        // on the same popup.
        HttpUitls.onPost("user_send", new UserSendReq(mEt_phone.getText().toString(), flag), new OnResponeListener<UserSendRes>() {
            @Override
            public void onSuccess(UserSendRes res) {
                Logger.d("user_send==>>", JsonUtil.getJsonFromObj(res));
                // Code 0 means the code was sent; any other code shows the server's message
                // instead and lets the code view be tapped again.
                if (res.code == 0) {
                    toast.show("验证码发送成功");
                    // The code view stays disabled while the countdown runs and becomes clickable
                    // again only when the finish handler set in initViews fires.
                    count.startCount(mTv_code, 60);
                } else {
                    mTv_code.setClickable(true);
                    toast.show(res.msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                Logger.d("user_send==>>", msg);
                mTv_code.setClickable(true);
                toast.show(msg);
            }
        });
    }

    private void changeState() {
        // Both branches clear the two fields first and differ only in the three labels.
        if (isLogin) {
            mEt_code.setText("");
            mEt_phone.setText("");
            mTv_title.setText("登录茂名文化云");
            mTv_register.setText("账号注册");
            mBtn_login.setText("登录");
        } else {
            mEt_code.setText("");
            mEt_phone.setText("");
            mTv_title.setText("注册茂名文化云");
            mTv_register.setText("立即登录");
            mBtn_login.setText("注册");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Shows with zero x and y offsets, the same placement the base one-argument call uses.
        super.showAsDropDown(anchor,0,0);
    }

    private OnClickOkListener listener;

    public void setOnClickOkListener(OnClickOkListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the phone, the code, and true for login or false for register. Both fields have
     * already been checked as non-empty.
     */
    public interface OnClickOkListener {
        void onClickOk(String phone, String code, boolean isLogin);
    }
}
