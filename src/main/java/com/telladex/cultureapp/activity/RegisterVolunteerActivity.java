/*
 * Shows a volunteer registration form whose layout id comes from contentView. initViews builds the
 * sex dialog and the date picker, and initEvents then wires the dialog's OK button, which relies
 * on mSel_sex already existing. Every bound click goes to onClick, which opens a picker, starts a
 * document download or checks the form. A picked sex or birth date is written into its TextView,
 * and isAllRight later reads those TextViews. A download fills a new file in the public Downloads
 * directory, asks for a media scan on success, and offers a chooser to open the file as a PDF.
 */
package com.telladex.cultureapp.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.http.DownloadUtils;
import com.telladex.cultureapp.widge.SelSexDialog;
import com.telladex.cultureapp.widge.TimerSelector;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RegisterVolunteerActivity extends BaseAppCompatActivity implements TimerSelector.OkClickListener {
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_tell)
    EditText mEt_tell;
    @BindView(R.id.tv_sex)
    TextView mTv_sex;
    @BindView(R.id.tv_birth)
    TextView mTv_birth;
    @BindView(R.id.et_idcard)
    EditText mEt_idcard;
    @BindView(R.id.et_native)
    EditText mEt_native;
    @BindView(R.id.et_nation)
    EditText mEt_nation;
    @BindView(R.id.et_politics)
    EditText mEt_politice;
    @BindView(R.id.et_stature)
    EditText mEt_stature;
    @BindView(R.id.et_degree)
    EditText mEt_degree;
    @BindView(R.id.et_work)
    EditText mEt_work;
    @BindView(R.id.et_lauguages)
    EditText mEt_lauguages;
    @BindView(R.id.et_computer)
    EditText mEt_computer;
    @BindView(R.id.et_duty)
    EditText mEt_duty;
    @BindView(R.id.et_experience)
    EditText mEt_experience;
    @BindView(R.id.et_address)
    EditText mEt_address;
    @BindView(R.id.et_school)
    EditText mEt_school;
    @BindView(R.id.et_major)
    EditText mEt_major;
    @BindView(R.id.et_email)
    EditText mEt_email;
    @BindView(R.id.et_qq)
    EditText mEt_qq;
    @BindView(R.id.et_postcode)
    EditText mEt_postcode;
    @BindView(R.id.et_office)
    EditText mEt_office;

    /**
     * Built once in initViews and reused for every show; its OK listener copies the choice into
     * sex and mTv_sex.
     */
    private SelSexDialog mSel_sex;
    private String sex;
    /**
     * birth and birthDate hold the last confirmed date, set only by okClick when the tag is
     * BIRTH_TIME.
     */
    private long birth;
    private String birthDate;
    private TimerSelector ts_birht;


    private static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final int REQUEST_PERMISSION_CODE = 0x10B;

    /**
     * Reassigned on each download() call; the success callback reads mUriFromFile when it runs,
     * not when that download started.
     */
    private File file;
    private Uri mUriFromFile;
    /**
     * Must match the authority of a FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.telladex.cultureapp.fileprovider";
    /**
     * Tag passed to ts_birht.show and echoed back to okClick, so one listener can tell which
     * picker fired.
     */
    private static final int BIRTH_TIME = 1;

    @Override
    protected int contentView() {
        return R.layout.activity_register_volunteer;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(getString(R.string.register_volunteer_top_title));

        mSel_sex = new SelSexDialog(this);
        // The pattern sets the text that okClick later receives and writes into mTv_birth.
        ts_birht = new TimerSelector(this, "yyyy年MM月dd日");
        ts_birht.setOkClickListener(this);
    }

    @Override
    protected void initEvents() {
        // Reacts only to OK: closes the dialog first, then reads the selection and shows it.
        mSel_sex.setOkButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSel_sex.dismiss();
                sex = mSel_sex.getSelSex();
                mTv_sex.setText(sex);
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.ll_sex, R.id.ll_birth, R.id.ll_file, R.id.btn_submit})
    public void onClick(View view) {
        // The cases route to: close the screen, open the sex dialog, open the date picker bound to
        // mTv_birth, start the download, or validate and submit.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_sex:
                mSel_sex.show();
                break;
            case R.id.ll_birth:
                ts_birht.show(mTv_birth, BIRTH_TIME);
                break;
            case R.id.ll_file:
                download();
                break;

            case R.id.btn_submit:
                // When every check passes, only showMsg is called; nothing else is done with the
                // entered values here.
                if (isAllRight()) {
                    showMsg("提交");
                }
                break;
        }


    }


    @Override
    public void okClick(View v, String selectedTime, long selectedTimeStamp, int tag) {
        // Tags other than BIRTH_TIME are ignored, leaving the text and both fields unchanged.
        if (tag == BIRTH_TIME) {
            mTv_birth.setText(selectedTime);
            birthDate = selectedTime;
            birth = selectedTimeStamp;
        }
    }

    /**
     * Checks run in order and stop at the first empty field, show that field's prompt and return
     * false. For example, if the name is filled but the phone is empty, the phone prompt appears
     * even when later fields are empty too. Sex and birth are read from their TextViews, so they
     * count as set only after a picker's OK.
     */
    private boolean isAllRight() {
        if (TextUtils.isEmpty(getEditTextStr(mEt_name))) {
            showMsg("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_tell))) {
            showMsg("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_idcard))) {
            showMsg("请输入身份证号码");
            return false;
        }
        if (TextUtils.isEmpty(mTv_sex.getText())) {
            showMsg("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(mTv_birth.getText())) {
            showMsg("请选择出年日期");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_native))) {
            showMsg("请输入籍贯");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_nation))) {
            showMsg("请输入民族");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_stature))) {
            showMsg("请输入身高");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_degree))) {
            showMsg("请输入文化程度");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_work))) {
            showMsg("请输入工作单位");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_lauguages))) {
            showMsg("请输入外语水平");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_computer))) {
            showMsg("请输入计算机水平");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_duty))) {
            showMsg("请输入职务");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_experience))) {
            showMsg("请输入有或者无");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_address))) {
            showMsg("请输入通讯电址");
            return false;
        }

        return true;
    }


    private void download() {
        // createPdfFile returns null if the temp file can't be created, for example when Downloads
        // isn't writable; the download is then skipped.
        file = createPdfFile();
        if (file == null) {
            showMsg("下载失败");
            return;
        }
        // This plain file Uri is kept for the media-scan broadcast; the Uri handed to the viewer
        // is built separately in the callback.
        mUriFromFile = Uri.fromFile(file);
        showProgressDialog("文件下载中,请稍候....");
        DownloadUtils.getInstance().download("http://volunteer-docs.example/data/i20190126110347.pdf", file, new DownloadUtils.OnFinishedListener() {
            @Override
            public void onFinished(String path) {
                dismissProgressDialog();
                //数据增加到系统相册
                galleryAddFile(mUriFromFile);
                //弹出dialog;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = null;
                if (new File(path).exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path));
                    } else {
                        uri = Uri.fromFile(new File(path));
                    }
                }
                // Lets the chosen app read the content Uri that FileProvider hands out.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/pdf");
                startActivity(Intent.createChooser(intent, "标题"));
            }

            @Override
            public void onFailed(String error) {
                // On failure the dialog closes and an error message is shown; nothing is opened.
                dismissProgressDialog();
                showMsg("下载失败");
            }
        });

    }


    private File createPdfFile() {
        // Prefix is volunteer_ plus a second-resolution timestamp, as in
        // volunteer_<yyyyMMdd_HHmmss>_. createTempFile inserts random digits before the suffix, so
        // two taps within one second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String pdfFileName = "volunteer_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = null;
        try {
            // createTempFile creates the empty file on disk right away, so the downloader writes
            // into a file that already exists.
            pdfFile = File.createTempFile(
                    pdfFileName,    /* prefix */
                    ".doc",         /* suffix */
                    storageDir      /* directory */
            );


        } catch (IOException e) {
            // The exception is only printed; pdfFile stays null, and download() treats that as
            // failure.
            e.printStackTrace();
        }
        return pdfFile;
    }


    private void galleryAddFile(Uri uri) {
        // Asks the media scanner to index the file so that gallery and file apps list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        this.sendBroadcast(mediaScanIntent);
    }


}
