/*
 * Shows and edits the signed-in user's profile. Each time the screen resumes, getUserInfo fetches
 * the profile with the stored token and fills the fields. Sex and education come from two dialogs,
 * and the birth date comes from a TimerSelector that reports back through okClick; each choice is
 * written into a label. Tapping the header's right area runs isAllright and then updateInfo, which
 * posts the labels and text fields and reloads the profile on success. Both requests show a
 * progress dialog first and dismiss it in both of their callbacks.
 */
package com.telladex.cultureapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.UserInfoBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.UserInfoReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;
import com.telladex.cultureapp.widge.SelEducationDialog;
import com.telladex.cultureapp.widge.SelSexDialog;
import com.telladex.cultureapp.widge.TimerSelector;

/**
 * It implements the selector's OK listener so that a picked birth date comes back through okClick.
 */
public class UserInfoActivity extends BaseAppCompatActivity implements TimerSelector.OkClickListener {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_phone)
    EditText mEt_phone;
    @BindView(R.id.et_school)
    EditText mEt_school;
    @BindView(R.id.et_company)
    EditText mEt_company;
    @BindView(R.id.et_hobby)
    EditText mEt_hobby;
    @BindView(R.id.et_introduce)
    EditText mEt_introduce;
    @BindView(R.id.tv_sex)
    TextView mTv_sex;
    @BindView(R.id.tv_birth)
    TextView mTv_birth;
    @BindView(R.id.tv_edu)
    TextView mTv_edu;
    @BindView(R.id.tv_right)
    TextView mTv_right;
    @BindView(R.id.rl_right)
    RelativeLayout mRl_right;

    /**
     * Both dialogs are created once in initViews and reused on every tap; their OK handlers are
     * attached in initEvents.
     */
    private SelSexDialog mSel_sex;
    private SelEducationDialog mSel_edu;

    private TimerSelector ts_birht;
    /**
     * This tag is passed to the selector's show and checked in okClick, so that only picks made
     * for the birth row change the birth fields.
     */
    private static final int BIRTH_TIME = 1;

    /**
     * These fields keep the last dialog or picker choice, but isAllright and updateInfo read the
     * on-screen labels instead.
     */
    private String sex;
    private String birthDate;
    private String edu;
    private long birth;

    @Override
    protected int contentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        mTv_top_title.setText(getString(R.string.mine_title1));
        mTv_right.setText("保存");
        // The save action sits in the right side of the shared header, which is made visible only
        // on this screen.
        mRl_right.setVisibility(View.VISIBLE);
        mTv_right.setVisibility(View.VISIBLE);
        mSel_sex = new SelSexDialog(this);
        mSel_edu = new SelEducationDialog(this);
        // The pattern sets the text written into mTv_birth, and updateInfo sends that text as the
        // birthday.
        ts_birht = new TimerSelector(this, "yyyy年MM月dd日");
        ts_birht.setOkClickListener(this);
    }

    @Override
    protected void initEvents() {
        // This uses the dialogs built in initViews, so those must already exist when it runs.
        mSel_sex.setOkButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is copied into the label because validation and saving read the
                // label, not the field.
                mSel_sex.dismiss();
                sex = mSel_sex.getSelSex();
                mTv_sex.setText(sex);
            }
        });
        mSel_edu.setOkButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSel_edu.dismiss();
                edu = mSel_edu.getSelEducation();
                mTv_edu.setText(edu);
            }
        });
    }

    @OnClick({R.id.ll_sex, R.id.ll_birth, R.id.ll_edu, R.id.fl_back, R.id.rl_right, R.id.btn_submit})
    public void onClick(View v) {
        // The Butter Knife binding routes every bound id here, and the switch picks the action by
        // id.
        switch (v.getId()) {
            case R.id.ll_sex:
                mSel_sex.show();
                break;
            case R.id.ll_birth:
                ts_birht.show(mTv_birth, BIRTH_TIME);
                break;
            case R.id.ll_edu:
                mSel_edu.show();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_right:
                // Nothing is sent unless every required field is filled in.
                if(isAllright()){
                    updateInfo();
                }
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first empty field, showing the prompt for that
     * field. Sex, birth and education are read from their labels rather than the picked fields, so
     * values loaded by getUserInfo also pass. Phone, hobby and introduction may be empty.
     */
    private boolean isAllright(){
        if(TextUtils.isEmpty(getEditTextStr(mEt_name))){
            showMsg("请输入真实姓名");
            return false;
        }else if(TextUtils.isEmpty(mTv_sex.getText())){
                showMsg("请选择性别");
                return false;
        }else if(TextUtils.isEmpty(mTv_birth.getText())){
            showMsg("请选择出生年月");
            return false;
        }else if(TextUtils.isEmpty(getEditTextStr(mEt_school))){
            showMsg("请输入毕业院校");
            return false;
        }else if(TextUtils.isEmpty(mTv_edu.getText())){
            showMsg("请选择学历");
            return false;
        }else if(TextUtils.isEmpty(getEditTextStr(mEt_company))){
            showMsg("请输入工作单位");
            return false;
        }
        return true;
    }

    /**
     * 修改个人信息
     */
    private void updateInfo(){
        showProgressDialog();
        // The token is read from shared preferences under the key "token" and sent with the
        // request.
        String token = SharePrefsUtil.getInstance().getString("token");
        // The sex label maps back to the server code used in getUserInfo: "未知" gives 0, "男" gives
        // 1, and anything else gives 2.
        UserInfoReq req = new UserInfoReq(
                mTv_birth.getText().toString(),
                getEditTextStr(mEt_company),
                getEditTextStr(mEt_introduce),
                mTv_edu.getText().toString(),
                getEditTextStr(mEt_name),
                getEditTextStr(mEt_school),
                "未知".equals(mTv_sex.getText().toString()) ? 0 : "男".equals(mTv_sex.getText().toString()) ? 1 : 2,
                getEditTextStr(mEt_hobby));

        HttpUitls.onPostByToken("user_info_update", token, req, new OnResponeListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                Logger.d("user_info_update==>>",JsonUtil.getJsonFromObj(userInfoBean));
                // isExpire is called with the response code before the success check, on every
                // response.
                HttpUitls.isExpire(userInfoBean.code);
                // A code of 0 means success, and the profile is then fetched again so that the
                // screen shows what the server stored.
                if(userInfoBean.code==0) {
                    showMsg("修改成功");
                    getUserInfo();
                }else{
                    showMsg(userInfoBean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String failedMsg) {
                // On failure the error is only logged and the user's edits stay on screen.
                Logger.d("user_info_update==>>",failedMsg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void okClick(View v, String strTime, long time, int clickTag) {
        // Results tagged for any other purpose are ignored.
        if(clickTag==BIRTH_TIME){
            mTv_birth.setText(strTime);
            birthDate = strTime;
            birth = time;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile reloads on every resume, so a successful fetch overwrites any unsaved edits
        // when the user comes back to the screen.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        showProgressDialog();
        String token = SharePrefsUtil.getInstance().getString("token");
        HttpUitls.onGet("user_info", token, new OnResponeListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                Logger.d("user_info==>>",JsonUtil.getJsonFromObj(userInfoBean));
                HttpUitls.isExpire(userInfoBean.code);
                if(userInfoBean.code==0) {
                    // A null value becomes an empty string, which clears the field, and isAllright
                    // then flags it if it is required.
                    mEt_name.setText(userInfoBean.data.realname==null?"":userInfoBean.data.realname);
                    mEt_phone.setText(userInfoBean.data.phone==null?"":userInfoBean.data.phone);
                    mTv_birth.setText(userInfoBean.data.birthday==null?"":userInfoBean.data.birthday);
                    // Server codes map to labels: 0 gives the unknown label, 1 gives male, and
                    // anything else gives female. updateInfo reverses this, so a stored 2 shows as
                    // female and is sent back as 2.
                    mTv_sex.setText(userInfoBean.data.sex==0?"未知":userInfoBean.data.sex==1?"男":"女");
                    mEt_school.setText(userInfoBean.data.schoolName==null?"":userInfoBean.data.schoolName);
                    mTv_edu.setText(userInfoBean.data.education==null?"":userInfoBean.data.education);
                    mEt_company.setText(userInfoBean.data.company==null?"":userInfoBean.data.company);
                    mEt_hobby.setText(userInfoBean.data.speciality==null?"":userInfoBean.data.speciality);
                    mEt_introduce.setText(userInfoBean.data.description==null?"":userInfoBean.data.description);
                }else{
                    showMsg(userInfoBean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String failedMsg) {
                Logger.d("user_info==>>",failedMsg);
                dismissProgressDialog();
            }
        });
    }
}
