/*
 * Runs phone-and-code sign-in and registration on one screen, switching between the two with
 * tv_register. isLogin selects the mode, and isAdmin, driven by the checkbox, selects the admin
 * endpoint; both are read at tap time. A successful login or register stores the returned user
 * data in shared preferences and closes the screen; login also records the admin flag in
 * preferences and in the application object. Requesting a code posts to "user_send" and starts a
 * 60-second countdown on the code label, which becomes tappable again when the countdown finishes.
 */
package com.telladex.cultureapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.UserSendRes;
import com.telladex.cultureapp.entity.request.AdminUserLoginReq;
import com.telladex.cultureapp.entity.request.UserLoginReq;
import com.telladex.cultureapp.entity.request.UserRegisterReq;
import com.telladex.cultureapp.entity.request.UserSendReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.CountDownManager;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

public class LoginActivity extends BaseAppCompatActivity {


    @BindView(R.id.tv_title)
    TextView mTv_title;//标题
    @BindView(R.id.et_phone)
    EditText mEt_phone;
    @BindView(R.id.et_code)
    EditText mEt_code;
    @BindView(R.id.btn_login)
    Button mBtn_login;
    @BindView(R.id.tv_register)
    TextView mTv_register;//注册or立即登录
    @BindView(R.id.tv_code)
    TextView mTv_code;
    @BindView(R.id.cb_admin)
    CheckBox mCb_admin;

    /**
     * Drives the resend countdown on mTv_code; its finish listener is set in initEvents.
     */
    private CountDownManager count;


    /**
     * True for login mode, false for register. Only tv_register flips it, and it selects both the
     * submit action and the code type sent.
     */
    private boolean isLogin = true;
    /**
     * Kept in step with the checkbox by its listener; false until the box is first checked.
     */
    private boolean isAdmin = false;


    @Override
    protected int contentView() {
        return R.layout.activity_login;
    }


    @Override
    protected void initViews() {
        count = new CountDownManager();
    }

    @Override
    protected void initEvents() {
        count.setOnFinishedListener(new CountDownManager.OnFinishedListener() {
            @Override
            public void onFinished() {
                // Makes the label tappable again and offers a resend.
                mTv_code.setClickable(true);
                mTv_code.setText("重新发送");
            }
        });

        mCb_admin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAdmin = isChecked;
            }
        });
    }

    /**
     * Only checks that both fields are non-empty, stopping at the first empty one; phone format
     * and code length are not checked here.
     */
    public boolean isAllRight() {
        if (TextUtils.isEmpty(getEditTextStr(mEt_phone))) {
            showMsg("请输入手机号码");
            return false;
        }

        if (TextUtils.isEmpty(getEditTextStr(mEt_code))) {
            showMsg("请输入验证码");
            return false;
        }
        return true;
    }


    /**
     * Register does not write the "isadmin" preference or the application's isAdmin flag itself.
     */
    private void register() {
        showProgressDialog();
        HttpUitls.onPost("user_register", new UserRegisterReq(
                        getEditTextStr(mEt_phone),
                        getEditTextStr(mEt_code)),
                new OnResponeListener<LoginUserBean>() {
                    @Override
                    public void onSuccess(LoginUserBean bean) {
                        Logger.d("user_register==>>", JsonUtil.getJsonFromObj(bean));
                        // Code 0 means success; any other code shows the server's message and
                        // leaves the screen open for another try.
                        if (bean.code == 0) {
                            showMsg("注册成功");
                            SharePrefsUtil.getInstance().savedUserInfo(bean.data);
                            finish();
                        } else {
                            showMsg(bean.msg);
                        }
                        dismissProgressDialog();

                    }

                    @Override
                    public void onFailed(String message) {
                        Logger.d("user_register==>>", message);
                        dismissProgressDialog();

                    }
                }
        );
    }

    private void login() {
        showProgressDialog();
        // isAdmin is read at submit time and chooses between two endpoints that take the same
        // phone and code but different request types.
        if (isAdmin) {
            HttpUitls.onPost("admin_user_login", new AdminUserLoginReq(
                            getEditTextStr(mEt_phone),
                            getEditTextStr(mEt_code)),
                    new OnResponeListener<LoginUserBean>() {
                        @Override
                        public void onSuccess(LoginUserBean bean) {
                            Logger.d("admin_user_login==>>", JsonUtil.getJsonFromObj(bean));
                            if (bean.code == 0) {
                                showMsg("登录成功");
                                SharePrefsUtil.getInstance().savedUserInfo(bean.data);
                                // The admin flag is set both in preferences and on the application
                                // object, so it is in memory now and also stored.
                                SharePrefsUtil.getInstance().putBoolean("isadmin", true);
                                DemoApplication.getInstance().isAdmin = true;
                                finish();
                            } else {
                                showMsg(bean.msg);
                            }
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailed(String message) {
                            Logger.d("admin_user_login==>>", message);
                            dismissProgressDialog();
                        }
                    }
            );
        } else {
            HttpUitls.onPost("user_login", new UserLoginReq(
                            getEditTextStr(mEt_phone),
                            getEditTextStr(mEt_code)),
                    new OnResponeListener<LoginUserBean>() {
                        @Override
                        public void onSuccess(LoginUserBean bean) {
                            Logger.d("user_login==>>", JsonUtil.getJsonFromObj(bean));
                            if (bean.code == 0) {
                                showMsg("登录成功");
                                SharePrefsUtil.getInstance().savedUserInfo(bean.data);
                                // A regular login clears both admin flags, so a previous admin
                                // login does not leave them set.
                                SharePrefsUtil.getInstance().putBoolean("isadmin", false);
                                DemoApplication.getInstance().isAdmin = false;
                                finish();
                            } else {
                                showMsg(bean.msg);
                            }
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailed(String message) {
                            Logger.d("user_login==>>", message);
                            dismissProgressDialog();
                        }
                    }
            );
        }

    }

    /**
     * No progress dialog is shown, and onFailed only logs. The caller starts the countdown
     * whatever the outcome of the request.
     */
    private void sendCode(String type) {
        HttpUitls.onPost("user_send", new UserSendReq(mEt_phone.getText().toString(), type), new OnResponeListener<UserSendRes>() {
            @Override
            public void onSuccess(UserSendRes res) {
                Logger.d("user_send==>>", JsonUtil.getJsonFromObj(res));
                if (res.code == 0) {
                    showMsg("验证码发送成功");
                } else {
                    showMsg(res.msg);
                }
            }

            @Override
            public void onFailed(String message) {
                Logger.d("user_send==>>", message);
            }
        });
    }

    @OnClick({R.id.btn_login,
            R.id.iv_close, R.id.tv_code,
            R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_code:
                // Type "1" is sent in login mode and "0" in register mode. The countdown starts at
                // once, before the server replies.
                sendCode(isLogin ? "1" : "0");
                count.startCount(mTv_code, 60);
                break;
            case R.id.btn_login:
                if (isAllRight()) {
                    if (isLogin) {
                        login();
                    } else {
                        //注册
                        if (isAdmin) {
                            // Registering with the admin box checked only shows a message and
                            // sends nothing.
                            showMsg("暂不能在APP上注册管理员帐号");
                        } else {
                            register();
                        }
                    }
                }
                break;
            case R.id.tv_register:
                // Each tap flips the mode, and changeState then clears both inputs and relabels
                // the screen.
                isLogin = !isLogin;
                changeState();
                break;
        }
    }

    /**
     * Clears phone and code in both modes and swaps the title, toggle label and button text. The
     * admin checkbox and any running countdown are left as they are.
     */
    private void changeState() {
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
}
