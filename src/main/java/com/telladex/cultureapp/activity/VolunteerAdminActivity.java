/*
 * Holds the volunteer-management account application form: nine text fields and a
 * service-frequency picker must all be non-empty before submit goes ahead, and a separate row
 * downloads a form file and opens it in an external viewer. The frequency dialog is created in
 * initViews and gets its OK handler in initEvents, so initViews must run first. A download first
 * creates a file in the public Downloads folder and hands it to DownloadUtils. On completion it
 * triggers a media scan and launches a chooser for the saved file.
 */
package com.telladex.cultureapp.activity;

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
import com.telladex.cultureapp.widge.SelVolunteerFrequencyDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VolunteerAdminActivity extends BaseAppCompatActivity {

    /**
     * Must equal the authority of the FileProvider declared in the manifest, or getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.telladex.cultureapp.fileprovider";
    /**
     * Target of the current download, replaced on each tap of the file row.
     */
    private File file;
    private Uri mUriFromFile;

    @BindView(R.id.et_pname)
    EditText mEt_pName;
    @BindView(R.id.et_up)
    EditText mEt_up;
    @BindView(R.id.et_ptell)
    EditText mEt_pTell;
    @BindView(R.id.et_email)
    EditText mEt_email;
    @BindView(R.id.et_admin_name)
    EditText mEt_adminName;
    @BindView(R.id.et_tell)
    EditText mEt_tell;
    @BindView(R.id.et_idcard)
    EditText mEt_idCard;
    @BindView(R.id.et_all_num)
    EditText mEt_allNum;
    @BindView(R.id.et_num)
    EditText mEt_num;
    @BindView(R.id.tv_frequency)
    TextView mTv_frequency;
    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;

    //服务频率选择对话框
    private SelVolunteerFrequencyDialog mSel_frequency;
    /**
     * Last value confirmed in the dialog; isAllRight checks the label text, not this field.
     */
    private String frequency;

    @Override
    protected int contentView() {
        return R.layout.activity_volunteer_admin;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText("志愿者管理账号申请");
        mSel_frequency = new SelVolunteerFrequencyDialog(this);
        mSel_frequency.setTv_title("服务频率");
    }

    @Override
    protected void initEvents() {
        mSel_frequency.setOkButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the selection is copied into both the field
                // and the label that isAllRight checks later.
                mSel_frequency.dismiss();
                frequency = mSel_frequency.getSelFrequency();
                mTv_frequency.setText(frequency);
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.ll_file, R.id.ll_frequency, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_file:
                download();
                break;
            case R.id.ll_frequency:
                mSel_frequency.show();
                break;
            case R.id.btn_submit:
                // Validation reports only the first missing field; a successful check here just
                // shows a message.
                if (isAllRight()){
                    //数据填写完整的提交
                    showMsg("提交");
                }
                break;
        }
    }

    private boolean isAllRight(){
        // Checks run top to bottom in form order and stop at the first empty field, so the user
        // sees one prompt at a time.
        if (TextUtils.isEmpty(getEditTextStr(mEt_pName))){
            showMsg("请输入单位名称");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_up))){
            showMsg("请输入上级主管单位");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_pTell))){
            showMsg("请输入单位联系电话");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_email))){
            showMsg("请输入电子邮箱");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_adminName))){
            showMsg("请输入账户管理员姓名");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_tell))){
            showMsg("请输入手机号码");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_idCard))){
            showMsg("请输入身份证号");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_allNum))){
            showMsg("请输入志愿者人数");
            return false;
        }else if (TextUtils.isEmpty(getEditTextStr(mEt_num))){
            showMsg("请输入青年人数");
            return false;
        }else if (TextUtils.isEmpty(mTv_frequency.getText())){
            showMsg("请输入选择服务频率");
            return false;
        }
        return true;
    }

    private void download() {
        file = createPdfFile();
        // createPdfFile returns null when the file cannot be created, for example when Downloads
        // is missing or not writable, so no request is sent.
        if (file == null) {
            showMsg("下载失败");
            return;
        }
        mUriFromFile = Uri.fromFile(file);

        // This dialog is closed in both onFinished and onFailed.
        showProgressDialog("文件下载中,请稍候....");
        DownloadUtils.getInstance().download("http://zheli.org/data/i20190126110347.pdf", file, new DownloadUtils.OnFinishedListener() {
            @Override
            public void onFinished(String path) {
                dismissProgressDialog();
                galleryAddFile(mUriFromFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Stays null when the downloaded path does not exist, so the chooser then gets an
                // intent with no data.
                Uri uri = null;
                File pdfFile = new File(path);
                if (pdfFile.exists()) {
                    // From API 23 up, a content URI from the FileProvider is used; older versions
                    // pass a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
                        uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(path));
                    } else {
                        uri = Uri.fromFile(new File(path));
                    }
                }
                // Lets the chosen viewer read the content URI without needing storage permission
                // of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/pdf");
                // createChooser always shows the app picker rather than a remembered default app.
                startActivity(Intent.createChooser(intent, "标题"));
            }

            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
                showMsg("下载失败");
            }
        });
    }

    private File createPdfFile() {
        // The pattern yyyyMMdd_HHmmss gives a 15-character, second-resolution stamp.
        // createTempFile also inserts random digits between the prefix and the suffix, so two taps
        // in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String pdfFileName = "volunteer_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = null;
        try {
            // Creates the empty file on disk at once; the downloader then writes into this same
            // file.
            pdfFile = File.createTempFile(
                    pdfFileName,    /* prefix */
                    ".doc",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // On IOException the stack trace is printed and pdfFile stays null, which download
            // treats as failure.
            e.printStackTrace();
        }
        return pdfFile;
    }

    /**
     * 添加到相册
     */
    private void galleryAddFile(Uri uri) {
        // Asks the media scanner to index the file so that it shows up in other apps' listings.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }
}
