/*
 * Checks that UserInfoActivity loads the signed-in user's profile, saves edits through rl_right
 * and validates six fields in a fixed order. open launches the screen and waits until the name
 * field is filled, so a second call after saving shows what the server now returns. editTheProfile
 * checks both the seeded values and the saved changes; theSixChecksInOrder clears every field and
 * restores them one at a time.
 */
package com.telladex.cultureapp.mine;

import android.content.Intent;
import android.view.View;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.UserInfoActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** UserInfoActivity, its pickers and its checks. */
public class ProfileTest extends SignedInCase {

    private View open() {
        View root = launch(UserInfoActivity.class, new Intent()).getWindow().getDecorView();
        // The fields are filled by an asynchronous request, so reading them before the name
        // appears would see empty views.
        await(() -> !text(root, R.id.et_name).isEmpty());
        return root;
    }

    @Test
    public void editTheProfile() {
        signIn(USER);
        View root = open();
        assertEquals("张晓明", text(root, R.id.et_name));
        assertEquals("男", text(root, R.id.tv_sex));
        assertEquals("本科", text(root, R.id.tv_edu));
        assertEquals("示例文化公司", text(root, R.id.et_company));

        pickOption(root.findViewById(R.id.ll_sex), 1);
        // Option 1 of the sex picker reads as 女, and option 4 of the education picker is read back
        // as 博士 after the reopen.
        pickOption(root.findViewById(R.id.ll_edu), 4);
        assertEquals("女", text(root, R.id.tv_sex));
        type(root, R.id.et_name, "张小明");
        clickExpect(root, R.id.rl_right, "修改成功");

        // Reopening reads from the server, so these asserts prove the save went through. The birth
        // date was never touched and keeps its seeded value.
        View again = open();
        assertEquals("张小明", text(again, R.id.et_name));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("博士", text(again, R.id.tv_edu));
        assertEquals("1990年05月01日", text(again, R.id.tv_birth));
    }

    @Test
    public void theSixChecksInOrder() {
        signIn(USER);
        View root = open();
        for (int id : new int[]{R.id.et_name, R.id.tv_sex, R.id.tv_birth, R.id.et_school, R.id.tv_edu, R.id.et_company}) {
            // All six fields are cleared, so the first click fails on the first check and each
            // later step uncovers exactly the next check.
            type(root, id, "");
        }
        clickExpect(root, R.id.rl_right, "请输入真实姓名");
        type(root, R.id.et_name, "张晓明");
        clickExpect(root, R.id.rl_right, "请选择性别");
        // The -1 picks are read back after saving as 男 here and 高中 for education.
        pickOption(root.findViewById(R.id.ll_sex), -1);
        clickExpect(root, R.id.rl_right, "请选择出生年月");
        pickDate(root.findViewById(R.id.ll_birth), LocalDate.of(2001, 2, 3));
        assertEquals("2001年02月03日", text(root, R.id.tv_birth));
        clickExpect(root, R.id.rl_right, "请输入毕业院校");
        type(root, R.id.et_school, "示例大学");
        clickExpect(root, R.id.rl_right, "请选择学历");
        pickOption(root.findViewById(R.id.ll_edu), -1);
        clickExpect(root, R.id.rl_right, "请输入工作单位");
        type(root, R.id.et_company, "示例文化公司");
        clickExpect(root, R.id.rl_right, "修改成功");

        View again = open();
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("高中", text(again, R.id.tv_edu));
        assertEquals("2001年02月03日", text(again, R.id.tv_birth));
    }
}
