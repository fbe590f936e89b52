/*
 * Covers the certification status page and the real-name submission form. A @Before signs in the
 * seed user for every test, and the fields real and root hold the form activity and its decor
 * view, so photo can click an image view and feed a picked picture back into it. submitForReview
 * goes from 未认证 through a submission to 审核中, the admin account shows 已认证, and
 * theSevenChecksInOrder walks the form's validation messages in turn.
 */
package com.telladex.cultureapp.mine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.CertificationActivity;
import com.telladex.cultureapp.activity.RealNameAuthenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CertificationActivity's status and RealNameAuthenActivity's submission. */
public class RealNameTest extends SignedInCase {

    private RealNameAuthenActivity real;
    private View root;

    @Before
    public void signInFirst() {
        signIn(USER);
    }

    /**
     * The drawable is captured before the click so that the assert proves the picked picture
     * replaced it. real and root must be set before this is called.
     */
    private void photo(int id, int color) throws Exception {
        Drawable before = ((ImageView) root.findViewById(id)).getDrawable();
        click(root, id);
        pickPicture(real, false, color);
        assertNotSame(before, ((ImageView) root.findViewById(id)).getDrawable());
    }

    @Test
    public void submitForReview() throws Exception {
        // The controller is kept so that the page can be paused and resumed later on, which makes
        // it load its status again.
        ActivityController<CertificationActivity> cert = Robolectric.buildActivity(CertificationActivity.class).setup();
        View status = cert.get().getWindow().getDecorView();
        await(() -> "未认证".equals(text(status, R.id.tv_name)));
        click(status, R.id.rl_name);
        // The form is launched from the intent the status page actually started, so it gets
        // whatever extras that tap passes.
        real = launch(RealNameAuthenActivity.class, started(cert.get()));
        root = real.getWindow().getDecorView();

        type(root, R.id.et_name, "张晓明");
        type(root, R.id.et_phone, "13800000000");
        type(root, R.id.et_idcard, "110101199005010011");
        pickDate(root.findViewById(R.id.tv_start), LocalDate.of(2020, 1, 1));
        pickDate(root.findViewById(R.id.tv_end), LocalDate.of(2040, 12, 31));
        assertEquals("2040年12月31日", text(root, R.id.tv_end));
        photo(R.id.iv_up, Color.RED);
        photo(R.id.iv_down, Color.BLUE);
        clickExpect(root, R.id.rl_right, "保存成功");
        // The form closes only after a delay, so the main looper is advanced 500 ms before
        // checking that it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(real.isFinishing());

        cert.pause().resume();
        await(() -> "审核中".equals(text(status, R.id.tv_name)));
        // Once the status is under review the row can no longer be clicked, so the form cannot be
        // opened a second time.
        assertFalse(status.findViewById(R.id.rl_name).isClickable());
    }

    @Test
    public void aCheckedUserSeesCertified() {
        // This replaces the seed user that @Before signed in with the admin, whose status is
        // already checked.
        signInAdmin();
        View status = launch(CertificationActivity.class, null).getWindow().getDecorView();
        await(() -> "已认证".equals(text(status, R.id.tv_name)));
        assertFalse(status.findViewById(R.id.rl_name).isClickable());
        clickExpect(status, R.id.rl_volunteer, "此功能正在筹备中，敬请期待");
    }

    @Test
    public void theSevenChecksInOrder() throws Exception {
        real = launch(RealNameAuthenActivity.class, null);
        root = real.getWindow().getDecorView();
        clickExpect(root, R.id.rl_right, "请输入真实姓名");
        type(root, R.id.et_name, "张晓明");
        clickExpect(root, R.id.rl_right, "请输入手机号码");
        type(root, R.id.et_phone, "13800000000");
        clickExpect(root, R.id.rl_right, "请输入身份证号码");
        type(root, R.id.et_idcard, "110101199005010011");
        clickExpect(root, R.id.rl_right, "请选择身份有效期开始时间");
        pickDate(root.findViewById(R.id.tv_start), LocalDate.of(2020, 1, 1));
        clickExpect(root, R.id.rl_right, "请选择身份有效期结束时间");
        pickDate(root.findViewById(R.id.tv_end), LocalDate.of(2040, 12, 31));
        clickExpect(root, R.id.rl_right, "请上传身份证正面照");
        photo(R.id.iv_up, Color.RED);
        clickExpect(root, R.id.rl_right, "请上传身份证背面照");
        // The back photo is still missing, so the last check fails and the form stays open.
        assertFalse(real.isFinishing());
    }
}
