/*
 * Lets the user book a venue slot for a chosen day. loadDatas reads the venue id and title from
 * the intent. getDetail then fills the header and stores the venue in mStadium, while getSchedule
 * loads that day's slots into mDatas and the adapter. Picking a date calls okClick, which replaces
 * date and reloads the slots; tapping a bookable row marks it in the adapter. tv_next reads that
 * mark, checks mStadium, and sends venue plus slot to BookStadiumConfirmActivity under requestCode
 * 0; id, date and the selected index are the state these steps share.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.BookStadiumAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.BookStadiumTimeBean;
import com.telladex.cultureapp.entity.StadiumDesBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.request.RequestFactory;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.FormatUtils;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.widge.TimerSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆即时预定：场馆信息、选日期、选当天空闲时段，再到确认页预定。
 * Started by StadiumListDesActivity with requestCode 0; passes RESULT_OK from the confirm screen
 * back so the detail and list screens close too.
 */
public class BookStadiumActivity extends BaseAppCompatActivity implements TimerSelector.OkClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_top_title)    TextView mTv_top_title;
    @BindView(R.id.iv_pic)          ImageView mIv_pic;
    @BindView(R.id.tv_title)        TextView mTv_title;
    @BindView(R.id.tv_price)        TextView mTv_price;
    @BindView(R.id.tv_location)     TextView mTv_location;
    @BindView(R.id.tv_tell)         TextView mTv_tell;
    @BindView(R.id.tv_date)         TextView mTv_date;
    @BindView(R.id.lv_time)         ListView mLv_time;
    @BindView(R.id.tv_empty)        TextView mTv_empty;

    /**
     * Venue id from the intent; both requests and the confirm bundle use it, and a null value
     * stops loading before any request.
     */
    private String id;
    /**
     * Day whose slots are listed, in yyyy-MM-dd form; getSchedule and the confirm bundle both read
     * it, so it is set in initViews before loadDatas.
     */
    private String date;
    /**
     * Null until unit_detail succeeds; tv_next refuses to continue while it is null.
     */
    private StadiumDesBean.DataBean mStadium;
    /**
     * Replaced by each successful schedule reply; its indexes must match the adapter's rows, since
     * onItemClick and tv_next index it by row position.
     */
    private List<BookStadiumTimeBean.DataBean.ListBean> mDatas = new ArrayList<>();
    private BookStadiumAdapter mAdapter;
    private TimerSelector ts_date;

    @Override
    protected int contentView() {
        return R.layout.activity_book_stadium;
    }

    @Override
    protected void initViews() {
        setStatusBar(getResources().getColor(R.color.base_color));
        // isRemember true: the adapter keeps one selected slot (changeSel).
        mAdapter = new BookStadiumAdapter(this, true, R.layout.item_book_stadium_time);
        mLv_time.setAdapter(mAdapter);
        mLv_time.setEmptyView(mTv_empty);
        // Same pattern as the default date set below, so dates from the picker and from initViews
        // share one format.
        ts_date = new TimerSelector(this, "yyyy-MM-dd");
        ts_date.setOkClickListener(this);
        // Today by default; TimerSelector starts from the date shown.
        date = FormatUtils.millis2Str(System.currentTimeMillis(), "yyyy-MM-dd");
        mTv_date.setText(date);
    }

    @Override
    protected void initEvents() {
        mLv_time.setOnItemClickListener(this);
    }

    @Override
    protected void loadDatas(Intent intent) {
        // Without extras, id stays null and the title is not set.
        if (intent != null && intent.getExtras() != null) {
            id = intent.getExtras().getString("stadium_item_id");
            mTv_top_title.setText(intent.getExtras().getString("stadium_item_title"));
        }
        if (id == null) {
            showMsg("场馆ID不存在");
            return;
        }
        // Two requests go out back to back, and their replies may arrive in either order. Each
        // callback updates only its own views and fields.
        getDetail();
        getSchedule();
    }

    private void getDetail() {
        showProgressDialog();
        HttpUitls.onGet("unit_detail", RequestFactory.getInstance().unit_detail(id), new OnResponeListener<StadiumDesBean>() {
            @Override
            public void onSuccess(StadiumDesBean bean) {
                Logger.d("unit_detail==>>", JsonUtil.getJsonFromObj(bean));
                // A non-zero code or missing data shows the server's message and leaves mStadium
                // unchanged.
                if (bean.code == 0 && bean.data != null) {
                    mStadium = bean.data;
                    mTv_title.setText(mStadium.unitName);
                    mTv_price.setText("￥ " + mStadium.rentFee);
                    mTv_location.setText("地址：" + mStadium.address);
                    mTv_tell.setText("电话：" + mStadium.phone);
                    Glide.with(BookStadiumActivity.this).load(mStadium.imageUrl).error(R.drawable.pic_default).into(mIv_pic);
                } else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // Failure is only logged; mStadium stays null, which later makes tv_next show an
                // error instead of continuing.
                dismissProgressDialog();
                Logger.d("unit_detail==>>", msg);
            }
        });
    }

    /**
     * 当天的时段
     */
    private void getSchedule() {
        showProgressDialog();
        HttpUitls.onGet("unit_book_schedule", RequestFactory.getInstance().unit_book_schedule(date, id), new OnResponeListener<BookStadiumTimeBean>() {
            @Override
            public void onSuccess(BookStadiumTimeBean bean) {
                Logger.d("unit_book_schedule==>>", JsonUtil.getJsonFromObj(bean));
                if (bean.code == 0) {
                    // mDatas and the adapter are both set from this reply's list, keeping row
                    // positions aligned between them.
                    mDatas = bean.data.list;
                    // A new day starts with no slot selected.
                    mAdapter.setDatas(mDatas);
                    // -1 is the value tv_next treats as no slot chosen.
                    mAdapter.setLastSeletPosition(-1);
                } else {
                    showMsg(bean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                // Failure is only logged; mDatas and the adapter keep the rows they had.
                dismissProgressDialog();
                Logger.d("unit_book_schedule==>>", msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // 只有可预定(1)的时段可以选
        if (mDatas.get(position).scheduleStatus == 1) {
            mAdapter.changeSel(position);
        } else {
            // Any other status, for example 0 or 2, leaves the current selection as it was.
            showMsg("该时段不可预定");
        }
    }

    @Override
    public void okClick(View v, String selectDate, long time_stamp, int type) {
        mTv_date.setText(selectDate);
        date = selectDate;
        // A successful reload resets the selection to -1, so a slot picked for the previous day is
        // not carried over.
        getSchedule();
    }

    @OnClick({R.id.fl_back, R.id.tv_date, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_date:
                // Opens the picker next to the date label; the chosen date comes back through
                // okClick.
                ts_date.show(mTv_date, 0);
                break;
            case R.id.tv_next:
                // -1 means no slot has been chosen since the last successful reload, or none ever.
                int sel = mAdapter.getLastSeletPosition();
                if (sel == -1) {
                    showMsg("请选择预定时段");
                } else if (mStadium == null) {
                    showMsg("场馆信息获取失败");
                } else {
                    // sel is a row position, valid for mDatas because both hold the same reply's
                    // rows.
                    BookStadiumTimeBean.DataBean.ListBean slot = mDatas.get(sel);
                    Bundle bundle = new Bundle();
                    bundle.putString("stadium_item_id", id);
                    bundle.putString("stadium_item_title", mStadium.unitName);
                    // Sent as a double, and the confirm screen reads it with getDouble under the
                    // same key.
                    bundle.putDouble("stadium_item_fee", mStadium.rentFee);
                    bundle.putString("stadium_item_address", mStadium.address);
                    bundle.putString("stadium_item_image", mStadium.imageUrl);
                    bundle.putString("stadium_book_date", date);
                    bundle.putString("stadium_book_start", slot.startTime);
                    bundle.putString("stadium_book_end", slot.endTime);
                    // This schedule record id is what the confirm screen sends to book the slot.
                    bundle.putString("stadium_schedule_id", slot.unitScheduleRecordId);
                    // requestCode 0 is the value onActivityResult checks for.
                    startActivity(BookStadiumConfirmActivity.class, false, bundle, 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 预定成功：把 RESULT_OK 交给详情页，详情页和列表页随之关闭
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Only success is passed on; if the confirm screen closes without RESULT_OK, this
            // screen stays open for another try.
            setResult(RESULT_OK);
            finish();
        }
    }
}
