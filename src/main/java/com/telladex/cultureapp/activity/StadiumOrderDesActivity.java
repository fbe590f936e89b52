/*
 * Shows one paid venue booking and lets the user cancel it; the booking arrives as the
 * serializable extra record_data and includes a QR code built from its random string. loadDatas
 * reads the record into mData, and updateUi fills the texts, the venue image and both QR images
 * from it. onClick shows or hides the large QR overlay and calls onCancle for unused bookings
 * only. onCancle posts the cancel request with the stored token, phone and name plus ids from
 * mData. On response code 0 it posts an EventBus event and closes the screen.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.terry.zxing.zxing.encode.CodeCreator;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.entity.PersonItem1ListBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.UnitBookFixCancleReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 场馆预订详情
 */
public class StadiumOrderDesActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_top_title)     TextView mTv_top_title;//标题
    @BindView(R.id.tv_order_type)    TextView mTv_order_type;
    @BindView(R.id.tv_no)            TextView mTv_no;//订单号
    @BindView(R.id.tv_order_time)    TextView mTv_order_time;//下单时间
    @BindView(R.id.iv_pic)           ImageView mIv_pic;//场馆图片
    @BindView(R.id.tv_price)         TextView mTv_price;//订单价格
    @BindView(R.id.tv_title)         TextView mTv_title;//场馆标题
    @BindView(R.id.tv_location)      TextView mTv_location;//场馆地址
    @BindView(R.id.tv_time)          TextView mTv_time;//场馆使用时间
    @BindView(R.id.tv_tell)          TextView mTv_tell;//场馆使用电话
    @BindView(R.id.tv_type)          TextView mTv_type;//场馆使用类型 在此为使用状态
    @BindView(R.id.rl_code)          RelativeLayout mRl_code;//二维码布局
    @BindView(R.id.iv_code)          ImageView mIv_code;//二维码图（小图）  点击后显示 mRl_code
    @BindView(R.id.iv_code_2)        ImageView mIv_code_2;//二维码图（大图）

    /**
     * The booking record from the launch intent; when record_data is absent it stays null and the
     * views keep their layout defaults.
     */
    private PersonItem1ListBean.DataBean.ListBean mData;

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("订单详情");
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        mData= (PersonItem1ListBean.DataBean.ListBean) intent.getExtras().getSerializable("record_data");
        if (mData != null) {//数据不为空
            updateUi();
        }
    }

    /**
     * Reads the nested unitBookOrder, unit and unitScheduleRecord objects directly, so all three
     * must be present in the record; the order type label is fixed whatever the record says.
     */
    private void updateUi() {
        mTv_order_type.setText("已付款");
        mTv_no.setText("订单号："+mData.unitBookOrder.orderNumber);
        mTv_order_time.setText("订单时间："+mData.unitBookOrder.createTime);
        mTv_price.setText("￥ "+mData.money);
        mTv_title.setText("场馆："+mData.unit.unitName);
        mTv_location.setText("地址："+mData.unit.address);
        // Joins the day, two spaces and the time range, so start 09:00 and end 11:00 end in "09:00
        // - 11:00".
        mTv_time.setText("时间："+mData.unitScheduleRecord.scheduleDay+"  "+
                mData.unitScheduleRecord.startTime+" - "+mData.unitScheduleRecord.endTime);
        mTv_tell.setText("联系电话："+mData.phone);
        // Glide loads the venue image asynchronously and shows pic_default if the load fails.
        Glide.with(this).load(mData.unit.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
        try {
            //二维码
            Bitmap bitmap = CodeCreator.createQRCode("flag=1&str="+mData.randomStr);
            mIv_code.setImageBitmap(bitmap);
            mIv_code_2.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //使用状态   0-未使用 1-已使用 其他-已过期
        mTv_type.setText(mData.useStatus==0?"未使用":mData.useStatus==1?"已使用":"已过期");
        mTv_type.setTextColor(getResources().getColor(mData.useStatus==0?R.color.base_color:
                mData.useStatus==1?R.color.dodgerblue: R.color.icon_red));
    }

    @OnClick({R.id.fl_back, R.id.iv_code, R.id.tv_cancle, R.id.rl_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_code://显示二维码
                mRl_code.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_code://点击后 隐藏二维码
                // Hiding the overlay also posts the same EventBusBean(3, 0, "") event that a
                // successful cancel posts.
                EventBus.getDefault().post(new EventBusBean(3, 0, ""));
                mRl_code.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                //使用状态   0-未使用 1-已使用 其他-已过期
                if(mData.useStatus==0){//只有未使用的可以取消预订
                    onCancle();
                }else{
                    // Other statuses only show a message built from the used or expired label; no
                    // request is sent.
                    showMsg((mData.useStatus==1?"已使用":"已过期")+"的订单不可取消");
                }
                break;
        }
    }

    /**
     * The progress dialog opens before the request; the success path dismisses it after handling
     * the code, and the failure path dismisses it at once.
     */
    public void onCancle(){
        showProgressDialog();
        HttpUitls.onPostByToken("unit_book_fix_cancel", SharePrefsUtil.getInstance().getString("token"),
                new UnitBookFixCancleReq(SharePrefsUtil.getInstance().getString("user_phone"),
                        SharePrefsUtil.getInstance().getString("user_real_name"),
                        mData.unitBookRecordId,mData.unitScheduleRecord.unitScheduleRecordId,
                        mData.unit.unitId),
                new OnResponeListener<BookFixBean>(){
                    @Override
                    public void onSuccess(BookFixBean response) {
                        Logger.d("unit_book_fix_cancel==>>", JsonUtil.getJsonFromObj(response));
                        // Every response code is passed to HttpUitls.isExpire before this screen
                        // acts on it.
                        HttpUitls.isExpire(response.code);
                        // Only code 0 counts as cancelled: subscribers are notified and the screen
                        // finishes; any other code shows the server's msg and the screen stays
                        // open.
                        if(response.code==0){
                            showMsg("取消预定成功");
                            EventBus.getDefault().post(new EventBusBean(3, 0, ""));
                            finish();
                        }else{
                            showMsg(response.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String err) {
                        // A failed request is only logged, so the user sees the dialog close with
                        // no message.
                        dismissProgressDialog();
                        Logger.d("unit_book_fix_cancel==>>", err);
                    }
                });
    }
    @Override
    protected int contentView() {
        return R.layout.activity_stadium_order_des;
    }


}
