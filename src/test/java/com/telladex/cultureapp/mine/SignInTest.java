/*
 * Exercises LoginActivity in sign-in, register and admin modes, along with the Mine tab's header,
 * its logout dialog and the handling of a token the server does not know. openLogin stores the
 * activity and its decor view in fields that sendCode and the tests rely on. sendCode asks for a
 * code and then types the one the server recorded for that phone. Results are checked through
 * toasts, whether the login screen finishes, the stored preferences and which Mine tab rows are
 * visible.
 */
package com.telladex.cultureapp.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.CertificationActivity;
import com.telladex.cultureapp.activity.IndexActivity;
import com.telladex.cultureapp.activity.LoginActivity;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, register, admin sign-in, the checks, 注销, and an expired token. */
public class SignInTest extends SignedInCase {

    private LoginActivity login;
    private View root;

    private void openLogin(Intent intent) {
        login = launch(LoginActivity.class, intent);
        root = login.getWindow().getDecorView();
    }

    private void sendCode(String phone) {
        type(root, R.id.et_phone, phone);
        clickExpect(root, R.id.tv_code, "验证码发送成功");
        // The code is read back from the server for this phone, so the test works whatever code
        // the server generates.
        type(root, R.id.et_code, server.smsCode(phone));
    }

    @Test
    public void signInFromTheMineTabFillsTheHeader() {
        ActivityController<IndexActivity> index = index();
        View mine = mineTab(index.get());
        click(mine, R.id.tv_login);
        // The login screen is built from the intent the Mine tab's tap actually started.
        openLogin(started(index.get()));

        sendCode("13800000000");
        // A successful send starts a countdown on the button, beginning at 60s.
        assertEquals("60s", text(root, R.id.tv_code));
        clickExpect(root, R.id.btn_login, "登录成功");
        assertTrue(login.isFinishing());

        // Pausing and resuming the index makes the Mine tab read the new login state again.
        index.pause().resume();
        assertEquals("文化爱好者", text(mine, R.id.tv_tip));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_header).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_login).getVisibility());
        // ll_item6 is hidden for an ordinary user; the admin test below expects it to be visible.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_item6).getVisibility());
    }

    @Test
    public void registerModeCreatesTheUser() {
        openLogin(new Intent());
        // The same activity switches to register mode, relabelling its title and main button.
        click(root, R.id.tv_register);
        assertEquals("注册茂名文化云", text(root, R.id.tv_title));
        assertEquals("注册", text(root, R.id.btn_login));

        sendCode("13700000001");
        clickExpect(root, R.id.btn_login, "注册成功");
        assertTrue(login.isFinishing());
        // Registering also signs the user in: a user name and a non-empty token are stored.
        assertEquals("用户0001", pref("user_name"));
        assertFalse(pref("token").isEmpty());
    }

    @Test
    public void checksRefusalsAndTheCountdown() {
        openLogin(new Intent());
        clickExpect(root, R.id.btn_login, "请输入手机号码");
        type(root, R.id.et_phone, "13800000000");
        clickExpect(root, R.id.btn_login, "请输入验证码");
        type(root, R.id.et_code, "000000");
        // The typed code does not match the one the server sent, so the login screen stays open.
        clickExpect(root, R.id.btn_login, "验证码错误");
        assertFalse(login.isFinishing());

        type(root, R.id.et_phone, "13700000002");
        clickExpect(root, R.id.tv_code, "该手机号未注册");
        // The refused send still started the countdown. Advancing 1 s makes it show 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View code = root.findViewById(R.id.tv_code);
        // The tap is sent as a raw touch down and up pair while the countdown is running.
        code.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        code.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59s", text(root, R.id.tv_code));      // a tap during the count sends nothing
        // Sixty more seconds run the count out, and the button offers to resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(root, R.id.tv_code));

        click(root, R.id.tv_register);
        // Switching to register mode clears the phone field.
        assertEquals("", text(root, R.id.et_phone));
        type(root, R.id.et_phone, "13800000000");
        clickExpect(root, R.id.tv_code, "该手机号已注册");
        ((CheckBox) root.findViewById(R.id.cb_admin)).setChecked(true);
        type(root, R.id.et_code, "123456");
        // Register mode with the admin box ticked is refused before anything is stored, so the
        // token stays empty.
        clickExpect(root, R.id.btn_login, "暂不能在APP上注册管理员帐号");
        assertTrue(pref("token").isEmpty());
    }

    @Test
    public void adminSignInShowsTheAdminRowAndLogoutClearsIt() {
        openLogin(new Intent());
        ((CheckBox) root.findViewById(R.id.cb_admin)).setChecked(true);
        // Admin sign-in takes the code typed directly, with no send step.
        type(root, R.id.et_phone, "13900000000");
        type(root, R.id.et_code, "888888");
        clickExpect(root, R.id.btn_login, "登录成功");

        View mine = mineTab(index().get());
        assertEquals("场馆管理员", text(mine, R.id.tv_tip));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_item6).getVisibility());

        click(mine, R.id.ll_item7);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出当前用户吗？", shadowOf(ask).getMessage().toString());
        // The negative button only closes the dialog, so the token is still there.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> !ask.isShowing());
        assertFalse(pref("token").isEmpty());

        click(mine, R.id.ll_item7);
        // Confirming clears the token and the admin flag and returns the header to its signed-out
        // state.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> pref("token").isEmpty());
        assertFalse(SharePrefsUtil.getInstance().getBoolean("isadmin"));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_header).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_item6).getVisibility());
        // After logout the first row again asks the user to sign in.
        clickExpect(mine, R.id.ll_item1, "请先登录");
    }

    @Test
    public void anExpiredTokenBringsUpSignIn() {
        // A token the server does not recognise stands for an expired login.
        SharePrefsUtil.getInstance().putString("token", "no-such-token");
        IndexActivity index = index().get();
        click(mineTab(index), R.id.ll_approve);
        launch(CertificationActivity.class, started(index));
        // The refused certification request leads to the login screen being started, a toast, and
        // the stored token being cleared.
        assertEquals(LoginActivity.class.getName(), started(index).getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", toast());
        assertTrue(pref("token").isEmpty());
    }
}
