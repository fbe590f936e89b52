/*
 * Collects an application to join a community. The community id comes from the launching intent.
 * The user fills text fields and picks sex and birth date through two dialogs, whose callbacks
 * write into sex and birthDate. On submit, isAllRight requires the id, name, phone, sex and birth
 * date, and commit then posts everything to "league_apply" with the stored token. initEvents
 * attaches a listener to the sex dialog created in initViews, so it relies on that object already
 * existing.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.CommunityDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.ApplyCommunityReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.widge.SelSexDialog;
import com.telladex.cultureapp.widge.TimerSelector;

public class JoinCommunityActivity extends BaseAppCompatActivity implements TimerSelector.OkClickListener {

    /**
     * Sex picker; its OK listener copies the chosen value into sex and the sex label.
     */
    private SelSexDialog mSel_sex;
    /**
     * Date picker whose results come back through okClick, tagged with the id passed to show.
     */
    private TimerSelector ts_birht;

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_tell)
    EditText mEt_tell;
    @BindView(R.id.tv_sex)
    TextView mTv_sex;
    @BindView(R.id.tv_birth)
    TextView mTv_birthday;
    @BindView(R.id.et_school)
    EditText mEt_school;
    @BindView(R.id.et_degree)
    EditText mEt_degree;
    @BindView(R.id.et_work)
    EditText mEt_work;
    @BindView(R.id.et_leisure)
    EditText mEt_leisure;
    @BindView(R.id.et_hobby)
    EditText mEt_hobby;
    @BindView(R.id.et_introduce)
    EditText mEt_Introduce;


    /**
     * Community id from the launching intent. It stays null when the intent or its extras are
     * missing, and empty when the key is absent; either case blocks submission.
     */
    private String leagueId;
    /**
     * Set only by the sex dialog's OK button and null until then, which isAllRight rejects. commit
     * sends "1" when it equals the one literal it checks and "2" for any other value.
     */
    private String sex;
    /**
     * Formatted date text from the picker; this string, not the millisecond value, is what commit
     * sends.
     */
    private String birthDate;
    /**
     * Millisecond value delivered alongside the formatted date in okClick.
     */
    private long birth;
    /**
     * Request id handed to the date picker and checked in okClick, so only results tagged with it
     * update the birth fields.
     */
    private static final int BIRTH_TIME = 0x01;

    @Override
    protected int contentView() {
        return R.layout.activity_join_community;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText("申请资料");
        mSel_sex = new SelSexDialog(this);
        // The pattern controls the text passed to okClick and stored in birthDate.
        ts_birht = new TimerSelector(this, "yyyy年MM月dd日");
        ts_birht.setOkClickListener(this);
    }

    @Override
    protected void initEvents() {
        mSel_sex.setOkButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then whatever getSelSex returns, including an
                // empty value, becomes sex and the label text.
                mSel_sex.dismiss();
                sex = mSel_sex.getSelSex();
                mTv_sex.setText(sex);
            }
        });
    }

    @Override
    protected void loadDatas(Intent intent) {
        // getExtras is checked because it returns null when the intent carries no extras.
        if (intent != null && intent.getExtras() != null) {
            leagueId = intent.getExtras().getString("community_item_id", "");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first gap, so only one message is shown per tap.
     * School, degree, work, leisure, hobby and introduction are not checked and are sent as typed,
     * even when empty.
     */
    private boolean isAllRight() {
        if (TextUtils.isEmpty(leagueId)) {
            showMsg("社团ID不存在");
            return false;
        }

        if (TextUtils.isEmpty(getEditTextStr(mEt_name))) {
            showMsg("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(getEditTextStr(mEt_tell))) {
            showMsg("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(sex)) {
            showMsg("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(birthDate)) {
            showMsg("请选择出生年月");
            return false;
        }
        return true;
    }


    @OnClick({R.id.fl_back, R.id.ll_sex, R.id.btn_submit, R.id.ll_birth})
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fl_back:
                    finish();
                    break;
                case R.id.ll_sex:
                    mSel_sex.show();
                    break;
                case R.id.ll_birth:
                    // The label view and BIRTH_TIME are handed over; the chosen date arrives later
                    // in okClick.
                    ts_birht.show(mTv_birthday, BIRTH_TIME);
                    break;
                case R.id.btn_submit:
                    if (isAllRight()) {
                        commit();
                    }
                    break;
            }

    }

    private void commit() {
        showProgressDialog();
        // The saved token and stored head image are read at send time. The arguments must stay in
        // the order of ApplyCommunityReq's constructor, since most are plain strings and a swap
        // would still compile.
        HttpUitls.onPostByToken("league_apply",
                SharePrefsUtil.getInstance().getString("token"),
                new ApplyCommunityReq(
                        birthDate,
                        getEditTextStr(mEt_work),
                        getEditTextStr(mEt_Introduce),
                        getEditTextStr(mEt_degree),
                        getEditTextStr(mEt_leisure),
                        SharePrefsUtil.getInstance().getString("head_image"), leagueId,
                        getEditTextStr(mEt_tell),
                        getEditTextStr(mEt_name),
                        getEditTextStr(mEt_school),
                        "男".equals(sex) ? "1" : "2",
                        getEditTextStr(mEt_hobby)),
                new OnResponeListener<CommunityDesBean>() {
                    @Override
                    public void onSuccess(CommunityDesBean bean) {
                        Logger.d("league_apply==>>", JsonUtil.getJsonFromObj(bean));
                        // isExpire receives every response code before the success check.
                        HttpUitls.isExpire(bean.code);
                        if (bean.code == 0) {
                            showMsg("申请成功");
                            startActivity(MyCommunityActivity.class, true);
                        } else {
                            showMsg(bean.msg);
                        }
                        // The progress dialog is closed after both branches here and in onFailed,
                        // so every response ends it.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String message) {
                        dismissProgressDialog();
                        Logger.d("league_apply==>>", message);
                    }
                }
        );
    }

    @Override
    public void okClick(View v, String time, long times, int id) {
        // Results carrying any other id are ignored.
        if (id == BIRTH_TIME) {
            mTv_birthday.setText(time);
            birthDate = time;
            birth = times;
        }
    }

}
