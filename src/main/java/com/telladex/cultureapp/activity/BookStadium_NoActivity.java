/*
 * Collects a request to book a stadium item that is not booked instantly. loadDatas reads the item
 * id and title from the intent extras, the form holds name, company, use and phone, and an
 * optional file can be attached through the system picker. Submitting first validates the four
 * fields, then posts them with the id, the file and the stored token as unit_book_unfix; a success
 * code closes the screen. The file field is shared between the picker result, the delete button
 * and submit.
 */
package com.telladex.cultureapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.FileUtil;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.io.File;

/**
 * 场馆非即时预约
 */

public class BookStadium_NoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_company)
    EditText mEt_company;
    @BindView(R.id.et_use)
    EditText mEt_use;
    @BindView(R.id.et_phone)
    EditText mEt_phone;
    @BindView(R.id.tv_file)
    TextView mTv_file;
    @BindView(R.id.ll_file)
    LinearLayout mLl_file;

    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int FILE_SELECT_CODE = 0;
    private String title;
    private String id;
    /**
     * Null until a pick resolves to an existing file, and reset to null by the delete button;
     * submit sends whatever it holds.
     */
    private File file;


    @Override
    protected int contentView() {
        return R.layout.activity_book_stadium_no;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));

    }

    @Override
    protected void loadDatas(Intent intent) {

        // Without extras, id and title stay null and the title text is left unchanged.
        if (intent != null && intent.getExtras() != null) {
            id = intent.getExtras().getString("stadium_item_id");
            title = intent.getExtras().getString("stadium_item_title");
            mTv_top_title.setText(title);
        }
    }

    @OnClick({R.id.fl_back, R.id.tv_submit, R.id.tv_upload, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit:
                if (isAllRight()) {
                    submit();
                }
                break;
            case R.id.tv_upload:
                showFileChooser();
                break;
            case R.id.iv_delete:
                file = null;
                mTv_file.setText("");
                mLl_file.setVisibility(View.GONE);
                break;
        }
    }

    private void submit() {
        showProgressDialog();
        // The token is read from shared preferences at submit time, and the request is built from
        // the current text of each field.
        HttpUitls.onPostByToken("unit_book_unfix", SharePrefsUtil.getInstance().getString("token"),//token
                RequestFactory.getInstance().unit_book_unfix(getEditTextStr(mEt_name), getEditTextStr(mEt_phone),
                        getEditTextStr(mEt_company), getEditTextStr(mEt_use), id, file),
                new OnResponeListener<BookFixBean>() {

                    @Override
                    public void onSuccess(BookFixBean bean) {
                        Logger.d("unit_book_unfix==>>", JsonUtil.getJsonFromObj(bean));
                        // Code 0 means accepted and closes the form; any other code shows the
                        // server's msg and keeps the form open for correction.
                        if (bean.code == 0) {
                            showMsg("提交成功");
                            finish();
                        } else {
                            showMsg(bean.msg);
                        }
                        dismissProgressDialog();

                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure the message is only logged, so the user sees the dialog close
                        // with no text.
                        dismissProgressDialog();
                        Logger.d("unit_book_unfix==>>", msg);
                    }
                });

    }

    /**
     * Checks only for empty fields, in the order name, company, use, phone, and stops at the first
     * gap. With name filled and company empty, only the company prompt shows, and use and phone
     * are not checked.
     */
    private boolean isAllRight() {
        if (TextUtils.isEmpty(getEditTextStr(mEt_name))) {
            showMsg("请输入您的姓名");
            return false;
        } else if (TextUtils.isEmpty(getEditTextStr(mEt_company))) {
            showMsg("请输入您的工作单位,如果是个人就填个人");
            return false;
        } else if (TextUtils.isEmpty(getEditTextStr(mEt_use))) {
            showMsg("请输入您的用途");
            return false;
        } else if (TextUtils.isEmpty(getEditTextStr(mEt_phone))) {
            showMsg("请输入您的手机号码");
            return false;
        }
        return true;
    }


    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed, and CATEGORY_OPENABLE limits results to content that can be
        // opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            showMsg("Please install a File Manager.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave the current attachment untouched.
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                File picked = FileUtil.getFileFromUri(data.getData(), BookStadium_NoActivity.this);
                // The pick replaces the attachment and is shown only when the uri resolves to a
                // file that exists; otherwise the previous attachment stays.
                if (picked != null && picked.exists()) {
                    file = picked;
                    mLl_file.setVisibility(View.VISIBLE);
                    mTv_file.setText(file.getName());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


}
