/*
 * Shows one explanation-booking record, read-only. loadDatas takes the serializable record from
 * the "record_data" extra, and only when it is present does updateUi copy the record into the
 * bound views. Those views are the venue name, address and image, the approval status, the booking
 * time, the booker, the company, the headcount and the contact. updateUi writes to the bound
 * fields, so it relies on view binding having happened before loadDatas runs. The back button only
 * finishes the screen.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.PersonItem4ListBean;

/**
 * 讲解预约详情：只读显示 "record_data" 里的一条预约（PersonalItem4Fragment 传入）。
 */
public class BookExplainDesActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)    TextView mTv_top_title;
    @BindView(R.id.iv_pic)          ImageView mIv_pic;
    @BindView(R.id.tv_title)        TextView mTv_title;//展馆
    @BindView(R.id.tv_location)     TextView mTv_location;//地址
    @BindView(R.id.tv_state)        TextView mTv_state;//审核状态
    @BindView(R.id.tv_time)         TextView mTv_time;//预约时间
    @BindView(R.id.tv_name)         TextView mTv_name;//预约者
    @BindView(R.id.tv_company)      TextView mTv_company;//单位
    @BindView(R.id.tv_num)          TextView mTv_num;//人数
    @BindView(R.id.tv_phone)        TextView mTv_phone;//联系方式

    /**
     * Stays null when the extra is absent or of another type; updateUi is then never called and
     * the labels are not filled.
     */
    private PersonItem4ListBean.DataBean.ListBean mData;

    @Override
    protected int contentView() {
        return R.layout.activity_book_explain_des;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("预约详情");
    }

    @Override
    protected void loadDatas(Intent intent) {
        // Missing intent or extras simply returns, with no message shown.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        mData = (PersonItem4ListBean.DataBean.ListBean) intent.getExtras().getSerializable("record_data");
        if (mData != null) {
            updateUi();
        }
    }

    private void updateUi() {
        // The nested unit is read without a check, so a record must carry its unit object.
        mTv_title.setText("展馆：" + mData.unit.unitName);
        mTv_location.setText("地址：" + mData.unit.address);
        Glide.with(this).load(mData.unit.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
        // 审核状态 0-未审核 1-已通过 其他-已拒绝（同 PersonalItem4Adapter）
        mTv_state.setText(mData.approveStatus == 0 ? "未审核" : mData.approveStatus == 1 ? "已通过" : "已拒绝");
        // Background drawable and text colour follow the same three-way split as the label: 0
        // gives the green background, 1 the blue one, and any other value, such as 2 or -1, the
        // red one.
        mTv_state.setBackgroundResource(mData.approveStatus == 0 ? R.drawable.corner_all_13_green : mData.approveStatus == 1 ? R.drawable.corner_all_13_blue : R.drawable.corner_all_13_red);
        mTv_state.setTextColor(getResources().getColor(mData.approveStatus == 0 ? R.color.base_color : mData.approveStatus == 1 ? R.color.dodgerblue : R.color.icon_red));
        mTv_time.setText("预约时间：" + mData.appointmentTime);
        mTv_name.setText("预约者：" + mData.realName);
        mTv_company.setText("单位：" + mData.company);
        mTv_num.setText("人数：" + mData.personNum);
        mTv_phone.setText("联系方式：" + mData.contact);
    }

    @OnClick({R.id.fl_back})
    public void onClick(View view) {
        finish();
    }
}
