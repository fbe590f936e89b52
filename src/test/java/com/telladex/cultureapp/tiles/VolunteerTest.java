/*
 * Tests the volunteer screens. They cover VolunteerActivity's pager, whose first tab is news and
 * whose other tabs come one per server category, the detail that opens the sign-up form, that
 * form's checks, and the download row of both forms. Row clicks start NewsDesActivity, and href
 * reads the started Intent to check its news_href. One test stops and restarts the server to check
 * paging after a failure. Another clears the category list to check a pager left with the news tab
 * alone.
 */
package com.telladex.cultureapp.tiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.RegisterVolunteerActivity;
import com.telladex.cultureapp.activity.VolunteerActivity;
import com.telladex.cultureapp.activity.VolunteerAdminActivity;
import com.telladex.cultureapp.activity.VolunteerDesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 志愿者: the news tab and the category tabs, the volunteer detail and its sign-up form. */
public class VolunteerTest extends TilesCase {

    @Test
    public void newsAndCategoryTabsPageAndOpenTheirPages() {
        Activity volunteers = open(VolunteerActivity.class, null);
        ViewPager pager = volunteers.findViewById(R.id.vp_volunteer);
        await(() -> pager.getAdapter() != null);
        // Four tabs: the news tab plus three categories.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("新闻资讯", pager.getAdapter().getPageTitle(0));

        RecyclerView news = page(volunteers, R.id.vp_volunteer, 0).findViewById(R.id.xrcv_news);
        await(() -> rows(news, R.layout.item_news_list) == 10);
        scrollToEnd(news);
        // News pages: ten rows, then four more, after which the footer reports no more data.
        await(() -> rows(news, R.layout.item_news_list) == 14);
        scrollToEnd(news);
        assertEquals("没有更多数据了", footer(news));
        assertEquals("志愿者招募公告", text(row(news, 0), R.id.tv_title));
        row(news, 0).performClick();
        assertEquals("http://portal.example/volunteer/detail/1301", href(volunteers));

        pager.setCurrentItem(1);
        // Switching to tab 1 also sets the screen title to that category's name, 文化志愿者.
        assertEquals("文化志愿者", text(volunteers, R.id.tv_top_title));
        RecyclerView grid = page(volunteers, R.id.vp_volunteer, 1).findViewById(R.id.xrcv_show);
        await(() -> rows(grid, R.layout.item_project) == 12);
        scrollToEnd(grid);
        // The category grid holds thirteen items: twelve, then one more.
        await(() -> rows(grid, R.layout.item_project) == 13);
        row(grid, 0).performClick();
        assertEquals("http://culture-portal.example/volunteer/detail/1101", href(volunteers));
    }

    @Test
    public void aFailedLoadMoreOfVolunteersIsAskedForAgain() throws Exception {
        ViewPager pager = open(VolunteerActivity.class, null).findViewById(R.id.vp_volunteer);
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(1);
        RecyclerView grid = page((Activity) pager.getContext(), R.id.vp_volunteer, 1).findViewById(R.id.xrcv_show);
        await(() -> rows(grid, R.layout.item_project) == 12);
        server.stop();
        scrollToEnd(grid);
        // After the failed load the footer goes back to its pull-up prompt instead of the end
        // message. Reaching 13 after the restart shows that a further scroll asks for the page
        // again.
        await(() -> "上拉加载更多".equals(footer(grid)));
        server = StandInServer.start(StandInServer.PORT);
        scrollToEnd(grid);
        await(() -> rows(grid, R.layout.item_project) == 13);
    }

    @Test
    public void withoutCategoriesTheNewsTabStays() throws Exception {
        // Emptying volunteerCategories leaves a single tab, the news tab, which still loads its
        // ten rows.
        this.<List<?>>serverData("volunteerCategories").clear();
        Activity volunteers = open(VolunteerActivity.class, null);
        ViewPager pager = volunteers.findViewById(R.id.vp_volunteer);
        await(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("新闻资讯", pager.getAdapter().getPageTitle(0));
        RecyclerView news = page(volunteers, R.id.vp_volunteer, 0).findViewById(R.id.xrcv_news);
        await(() -> rows(news, R.layout.item_news_list) == 10);
    }

    @Test
    public void detailJoinOpensSignUpWhosePickersFillTheirFields() throws Exception {
        Activity detail = open(VolunteerDesActivity.class, extras("volunteer_item_id", "1101"));
        detail.findViewById(R.id.tv_join).performClick();
        Activity form = next(detail);
        assertEquals(RegisterVolunteerActivity.class, form.getClass());

        // Option 1 is 女, and the date shows as 1990年05月01日.
        pickOption(form.findViewById(R.id.ll_sex), 1);
        assertEquals("女", text(form, R.id.tv_sex));
        pickDate(form.findViewById(R.id.ll_birth), LocalDate.of(1990, 5, 1));
        assertEquals("1990年05月01日", text(form, R.id.tv_birth));
    }

    @Test
    public void signUpChecksRunInOrderThenSubmit() {
        Activity form = open(RegisterVolunteerActivity.class, null);
        // Fifteen checks in the order the form runs them. Each pairs a field id with the exact
        // toast shown while that field is empty.
        Object[][] checks = {{R.id.et_name, "请输入姓名"}, {R.id.et_tell, "请输入手机号"}, {R.id.et_idcard, "请输入身份证号码"},
                {R.id.ll_sex, "请选择性别"}, {R.id.ll_birth, "请选择出年日期"}, {R.id.et_native, "请输入籍贯"},
                {R.id.et_nation, "请输入民族"}, {R.id.et_stature, "请输入身高"}, {R.id.et_degree, "请输入文化程度"},
                {R.id.et_work, "请输入工作单位"}, {R.id.et_lauguages, "请输入外语水平"}, {R.id.et_computer, "请输入计算机水平"},
                {R.id.et_duty, "请输入职务"}, {R.id.et_experience, "请输入有或者无"}, {R.id.et_address, "请输入通讯电址"}};
        // Each pass submits, expects the toast for the first empty field, and then fills only that
        // field, so the next submit must name the next field.
        for (Object[] check : checks) {
            click(form, R.id.btn_submit);
            assertEquals(check[1], toast());
            int field = (Integer) check[0];
            // Sex and birth date are filled through their pickers, with option 0 and a date; every
            // other field gets the text "1".
            if (field == R.id.ll_sex) {
                pickOption(form.findViewById(R.id.ll_sex), 0);
            } else if (field == R.id.ll_birth) {
                pickDate(form.findViewById(R.id.ll_birth), LocalDate.of(1990, 5, 1));
            } else {
                type(form, field, "1");
            }
        }
        click(form, R.id.btn_submit);
        // With every field filled, the form shows 提交.
        assertEquals("提交", toast());
    }

    /** Both forms' 下载 rows, where the Downloads folder cannot be written (here it is /proc). */
    @Test
    public void formDownloadsReportAFileThatCannotBeMade() throws Exception {
        // A new directory whose Downloads entry is a symbolic link is made the public storage
        // directory.
        Path storage = RuntimeEnvironment.getTempDirectory().create("no-storage");
        Files.createSymbolicLink(storage.resolve(Environment.DIRECTORY_DOWNLOADS), Paths.get("/proc"));
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        for (Class<? extends Activity> form : Arrays.asList(RegisterVolunteerActivity.class, VolunteerAdminActivity.class)) {
            // Toasts are reset before each form, so the previous form's toast cannot satisfy the
            // check.
            ShadowToast.reset();
            click(open(form, null), R.id.ll_file);
            assertEquals("下载失败", toast());
        }
    }

    private static String href(Activity host) {
        // Takes the Intent the host started last, asserts that it targets NewsDesActivity, and
        // returns its news_href.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.telladex.cultureapp.activity.NewsDesActivity", intent.getComponent().getClassName());
        return intent.getStringExtra("news_href");
    }
}
