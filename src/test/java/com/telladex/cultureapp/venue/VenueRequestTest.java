/*
 * Tests the request form for a unitType 1 venue, opened while signed in for unit 5002. One test
 * fills the four fields, attaches a file through a faked chooser result and submits. It then finds
 * the upload among the server's files by its _plan.pdf suffix and compares the downloaded bytes
 * with PLAN. The other test checks that the fields are required in order and that whitespace alone
 * counts as empty. It also checks that deleting the attachment sends the request without a file.
 * attach() fakes the picker and registers PLAN behind the uri it returns.
 */
package com.telladex.cultureapp.venue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.activity.BookStadium_NoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requesting a unitType 1 venue (BookStadium_NoActivity, unit_book_unfix with an optional file). */
public class VenueRequestTest extends VenueTestCase {

    /**
     * Serves both as the picked file's content and as the bytes the download must match.
     */
    private static final byte[] PLAN = "活动方案 plan".getBytes(StandardCharsets.UTF_8);
    private BookStadium_NoActivity screen;

    @Before
    public void open() {
        signIn(USER);
        screen = Robolectric.buildActivity(BookStadium_NoActivity.class,
                new Intent().putExtra("stadium_item_id", "5002").putExtra("stadium_item_title", "多功能会议室 2号")).setup().get();
    }

    @Test
    public void sendsTheRequestWithThePickedFile() throws Exception {
        assertEquals("多功能会议室 2号", text(screen, R.id.tv_top_title));
        type(screen, R.id.et_name, "王芳");
        type(screen, R.id.et_company, "示例合唱团");
        type(screen, R.id.et_use, "合唱排练");
        type(screen, R.id.et_phone, "13700000001");
        attach();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_file).getVisibility());
        assertEquals("plan.pdf", text(screen, R.id.tv_file));
        click(screen.findViewById(R.id.tv_submit));
        await(screen::isFinishing);
        assertEquals("提交成功", toast());

        String name = null;
        for (String key : uploads().keySet()) {
            // Stored names are matched only by suffix, since the part before _plan.pdf is not
            // known here; the last matching key wins.
            name = key.endsWith("_plan.pdf") ? key : name;
        }
        try (InputStream in = new URL("http://127.0.0.1:8765/files/" + name).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream one byte at a time until read returns -1 at the end.
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            assertArrayEquals(PLAN, out.toByteArray());
        }
    }

    @Test
    public void checksTheFieldsInOrderAndDeleteDropsTheFile() throws Exception {
        String[] asked = {"请输入您的姓名", "请输入您的工作单位,如果是个人就填个人", "请输入您的用途", "请输入您的手机号码"};
        int[] fields = {R.id.et_name, R.id.et_company, R.id.et_use, R.id.et_phone};
        // In each round the submit is tried with the field empty and then with two spaces, and
        // both must give that field's prompt. The field is then filled so the next round reaches
        // the next field.
        for (int i = 0; i < 4; i++) {
            click(screen.findViewById(R.id.tv_submit));
            assertEquals(asked[i], toast());
            type(screen, fields[i], "  ");
            click(screen.findViewById(R.id.tv_submit));
            assertEquals("blank is empty", asked[i], toast());
            type(screen, fields[i], "值" + i);
        }
        attach();
        // Delete must hide the file row and clear its name before the submit.
        click(screen.findViewById(R.id.iv_delete));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_file).getVisibility());
        assertEquals("", text(screen, R.id.tv_file));
        click(screen.findViewById(R.id.tv_submit));
        await(screen::isFinishing);
        // With no key under upload/, the request went through without a file.
        assertFalse(uploads().keySet().stream().anyMatch(name -> name.startsWith("upload/")));
    }

    /** 上传附件, and the file picker hands back a content uri. */
    private void attach() {
        click(screen.findViewById(R.id.tv_upload));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker must be a chooser that wraps an ACTION_GET_CONTENT intent, read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        Intent get = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        Uri uri = Uri.parse("content://com.example.documents/docs/plan.pdf");
        // Registered before the result is delivered, so the screen can open the uri as soon as it
        // receives it.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PLAN));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Receiving the picked file must not close the form.
        assertFalse(screen.isFinishing());
    }

    /** What the server keeps of the files it hands out (its files map; uploads under upload/). */
    private Map<String, ?> uploads() throws Exception {
        return serverData("files");
    }
}
