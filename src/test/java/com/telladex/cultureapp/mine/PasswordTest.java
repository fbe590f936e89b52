/*
 * Tests the change-password dialog that the Mine tab's ll_item5 row opens. fill opens a new
 * dialog, types the old, new and repeated passwords, and returns the dialog's view, so clickExpect
 * can press btn_ok and check the toast. A successful change is followed by a logout confirmation,
 * and the admin test then checks against the server which password it accepts.
 */
package com.telladex.cultureapp.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.entity.LoginUserBean;
import com.telladex.cultureapp.entity.request.AdminUserLoginReq;
import com.telladex.cultureapp.http.util.HttpUitls;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** ChangPwdDialog from the Mine tab. */
public class PasswordTest extends SignedInCase {

    private View fill(View mine, String old, String fresh, String again) {
        // Each click opens a new dialog, and latestDialogView picks up the newest one, so fill can
        // be called again after a dialog has closed.
        click(mine, R.id.ll_item5);
        View dialog = latestDialogView();
        type(dialog, R.id.et_old, old);
        type(dialog, R.id.et_new, fresh);
        type(dialog, R.id.et_again, again);
        return dialog;
    }

    @Test
    public void changeThePasswordThenAskToLogOut() {
        signIn(USER);
        View mine = mineTab(index().get());
        clickExpect(fill(mine, "123456", "654321", "654321"), R.id.btn_ok, "密码修改成功");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出当前用户吗？", shadowOf(ask).getMessage().toString());

        // The password is now 654321, so giving 123456 as the old password is refused.
        clickExpect(fill(mine, "123456", "111111", "111111"), R.id.btn_ok, "原密码错误");
    }

    @Test
    public void theAdminSignsInWithTheNewPasswordOnly() {
        signInAdmin();
        clickExpect(fill(mineTab(index().get()), "888888", "777777", "777777"), R.id.btn_ok, "密码修改成功");
        // These logins go straight to the server, skipping the UI: the old password must fail and
        // the new one must succeed with code 0.
        assertEquals("账号或密码错误", adminLogin("888888").msg);
        assertEquals(0, adminLogin("777777").code);
    }

    private static LoginUserBean adminLogin(String password) {
        return call(l -> HttpUitls.onPost("admin_user_login", new AdminUserLoginReq("13900000000", password), l));
    }

    @Test
    public void checksAndRefusals() {
        View mine = mineTab(index().get());
        // Without a signed-in user the row refuses to open the dialog.
        clickExpect(mine, R.id.ll_item5, "请先登录");

        signIn(USER);
        mine = mineTab(index().get());
        View dialog = fill(mine, "", "", "");
        clickExpect(dialog, R.id.btn_ok, "请输入原密码");
        type(dialog, R.id.et_old, "123456");
        clickExpect(dialog, R.id.btn_ok, "请输入新密码");
        type(dialog, R.id.et_new, "654321");
        // An empty repeat field gets the same message as an empty new password.
        clickExpect(dialog, R.id.btn_ok, "请输入新密码");
        Dialog open = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_again, "654320");
        clickExpect(dialog, R.id.btn_ok, "两次输入的新密码不一致");
        // After the mismatch the dialog captured earlier is no longer showing, and no later alert
        // dialog has been shown in its place.
        assertFalse(open.isShowing());
        assertSame(open, ShadowAlertDialog.getLatestAlertDialog());
    }
}
