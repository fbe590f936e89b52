/*
 * Shows a booking that arrives in the Intent and lets an admin confirm it on the spot. loadDatas
 * reads the booking and a random string from the extras and fills the views through updateUi.
 * Tapping tv_ok calls commit, which posts the random string with the stored token to
 * "admin_user_unit_book_verify". A response code of 0 shows a success message and closes the
 * screen one second later. Any other code shows the server's message.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.AdminBookDetailBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.AdminBookDetailReq;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

public class AdminStadiumOrderActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.tv_order_type)
    TextView mTv_order_type;
    @BindView(R.id.tv_no)
    TextView mTv_no;
    @BindView(R.id.tv_order_time)
    TextView mTv_order_time;
    @BindView(R.id.iv_pic)
    ImageView mIv_pic;
    @BindView(R.id.tv_price)
    TextView mTv_price;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_location)
    TextView mTv_location;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_tell)
    TextView mTv_tell;
    /**
     * The booking shown on screen; it is null when the Intent carries no "admin_detail" extra.
     */
    private AdminBookDetailBean.DataBean mData;

    @Override
    protected int contentView() {
        return R.layout.activity_admin_order_des;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("订单详情");
    }

    /**
     * Sent to the server in commit as the verification key; getString leaves it null when
     * "admin_randomstr" is absent.
     */
    private String randomstr;
    @Override
    protected void loadDatas(Intent intent) {
        if(intent!=null&&intent.getExtras()!=null){
            mData = (AdminBookDetailBean.DataBean) intent.getExtras().getSerializable("admin_detail");
            randomstr = intent.getExtras().getString("admin_randomstr");
            // Without a booking, updateUi is skipped and the views keep their layout text, but the
            // confirm button still works if a random string was given.
            if(mData!=null){
                updateUi();
            }
        }
    }

    private void updateUi() {
        // The status label is fixed as paid and is not derived from the booking data.
        mTv_order_type.setText("已付款");
        mTv_no.setText("订单号："+mData.unitBookOrder.orderNumber);
        mTv_order_time.setText("订单时间："+mData.unitBookOrder.createTime);
        mTv_price.setText("￥ "+mData.money);
        mTv_title.setText("场馆："+mData.unit.unitName);
        mTv_location.setText("地址："+mData.unit.address);
        mTv_time.setText("时间："+mData.unitScheduleRecord.scheduleDay+"  "+mData.unitScheduleRecord.startTime+" - "+mData.unitScheduleRecord.endTime);
        mTv_tell.setText("联系电话："+mData.phone);
        Glide.with(this).load(mData.unit.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
    }

    @OnClick({R.id.fl_back, R.id.tv_ok})
    public void onClick(View view) {
        // Both bound ids share this handler, so the tapped view's id picks the action.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_ok:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Created when the activity is constructed on the main thread, so the delayed finish below
     * runs on the UI thread.
     */
    Handler handler = new Handler();
    private void commit() {
        // The dialog is shown before the early return, so every exit path below must dismiss it.
        showProgressDialog();
        if(TextUtils.isEmpty(randomstr)){
            //没有随机串：无法向服务器认证，直接提示失败
            showMsg("认证失败");
            dismissProgressDialog();
            return;
        }
        // The token is read from shared preferences under "token" and sent along with a request
        // wrapping the random string.
        HttpUitls.onPostByToken("admin_user_unit_book_verify", SharePrefsUtil.getInstance().getString("token"), new AdminBookDetailReq(randomstr), new OnResponeListener<AdminBookDetailBean>() {
            @Override
            public void onSuccess(AdminBookDetailBean adminBookDetailBean) {
                Logger.d("admin_user_unit_book_verify==>>", JsonUtil.getJsonFromObj(adminBookDetailBean));
                // Only code 0 counts as verified; for any other code the server's msg text is
                // shown as it stands.
                if (adminBookDetailBean.code == 0) {
                    showMsg("认证成功");
                    // The 1000 ms delay keeps the success message visible before the screen
                    // closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    showMsg(adminBookDetailBean.msg);
                }
                // Dismissed after both branches, so the dialog closes whether or not verification
                // succeeded.
                dismissProgressDialog();
            }
            @Override
            public void onFailed(String msg) {
                // A failed request is only logged, and the dialog is closed without a message to
                // the user.
                Logger.d("admin_user_unit_book_verify==>>", msg);
                dismissProgressDialog();
            }
        });
    }

}
