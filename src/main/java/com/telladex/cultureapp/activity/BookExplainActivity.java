/*
 * Collects a group booking for an exhibition item and sends it to the server. The item ID comes
 * from the intent under "exhibition_item_id". The user fills in the name, company, head count and
 * phone fields and picks a time through a TimerSelector, whose okClick stores the chosen text in
 * timeDate. On submit, isAllRight checks the fields in order and stops at the first empty one.
 * submit then posts a UnitAppointmentReq to "unit_appointment" with the stored token, and on
 * success opens PersonalRecordActivity with index 3.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.UnitAppointmentReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.widge.TimerSelector;

/**
 * Implements the selector's OK listener so the picked time comes back through okClick.
 */
public class BookExplainActivity extends BaseAppCompatActivity implements TimerSelector.OkClickListener {

    private String item_id;
    /**
     * Created once in initViews with this activity and a date-time pattern, then reused for each
     * time pick.
     */
    private TimerSelector ts_time;
    /**
     * The selected time text as the selector formats it; it stays empty until the user confirms a
     * pick, and isAllRight rejects an empty value.
     */
    private String timeDate;
    private long time;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_company)
    EditText mEt_company;
    @BindView(R.id.et_num)
    EditText mEt_num;
    @BindView(R.id.et_phone)
    EditText mEt_tell;

    @Override
    protected void initViews() {
        mTv_top_title.setText(getString(R.string.book_explain_top_title));
        ts_time = new TimerSelector(BookExplainActivity.this, "yyyy-MM-dd HH:mm:ss");
        ts_time.setOkClickListener(this);
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        item_id = intent.getExtras().getString("exhibition_item_id");
    }

    @Override
    protected int contentView() {
        return R.layout.activity_book_explain;
    }

    @OnClick({R.id.ll_time, R.id.fl_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_time:
                // Opens the time selector for mTv_time; the confirmed pick arrives later in
                // okClick.
                ts_time.show(mTv_time, 0);
                break;
            case R.id.btn_submit:
                // Nothing is sent unless every check in isAllRight passes.
                if (isAllRight()) {
                    submit();
                }
                break;
        }

    }


    private void submit() {
        showProgressDialog();
        // The saved login token goes with the request. The request constructor takes time,
        // company, phone, count, name and item ID in that order, which differs from the order of
        // the form fields.
        HttpUitls.onPostByToken("unit_appointment", SharePrefsUtil.getInstance().getString("token"),
                new UnitAppointmentReq(timeDate, getEditTextStr(mEt_company), getEditTextStr(mEt_tell),
                getEditTextStr(mEt_num), getEditTextStr(mEt_name), item_id), new OnResponeListener<BookFixBean>() {
            @Override
            public void onSuccess(BookFixBean bean) {
                Logger.d("unit_appointment==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    showMsg("预约成功");

                    Bundle bundle = new Bundle();
                    // The bundle carries index 3 to PersonalRecordActivity.
                    bundle.putInt("index", 3);
                    startActivity(PersonalRecordActivity.class, true, bundle);
                } else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                Logger.d("unit_appointment==>>", msg);
                // On failure the dialog is closed and the message is only logged.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Checks name, company, count, phone and then time, shows the message for the first empty one
     * and returns false. For example, with the name filled in but the company blank, only the
     * company message appears and the count, phone and time are not checked.
     */
    private boolean isAllRight() {
        if (TextUtils.isEmpty(getEditTextStr(mEt_name))) {
            showMsg("请输入预约者姓名");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_company))) {
            showMsg("请输入预约者单位");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_num))) {
            showMsg("请输入预约人数");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_tell))) {
            showMsg("请输入预约者联系方式");
            return false;
        }
        if (TextUtils.isEmpty(timeDate)) {
            showMsg("请输入预约时间");
            return false;
        }
        return true;
    }

    @Override
    public void okClick(View v, String selectDate, long time_stamp, int type) {
        // Only type 0 is handled: it shows the selected date text and keeps it in timeDate for
        // validation and submit. Any other type is ignored.
        switch (type) {
            case 0:
                mTv_time.setText(selectDate);
                timeDate = selectDate;
                break;
        }
    }
}
