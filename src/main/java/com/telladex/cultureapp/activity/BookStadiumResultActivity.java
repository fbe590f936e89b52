/*
 * Shows the booking-success screen: initViews colours the status bar and sets a fixed title, and
 * the back frame closes the activity.
 */
package com.telladex.cultureapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.base.BaseAppCompatActivity;

/*
 * 预约成功
 */

public class BookStadiumResultActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.iv_code)
    ImageView mIv_code;

    @Override
    protected int contentView() {
        return R.layout.activity_book_stadium_result;
    }


    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        mTv_top_title.setText("预定成功");

    }


    /**
     * Takes no View, so the binding calls it without an argument; the only id bound to it is the
     * back frame.
     */
    @OnClick({R.id.fl_back,})
    public void onClick() {
        finish();
    }
}
