/*
 * Lets the user pick seats for one activity and book them. loadDatas reads the activity details
 * from the intent, sets the seat grid to data.colTotal columns and fetches the seat list. Taps on
 * that grid toggle a seat's isSel flag and update two selection records together: mDatas_sel,
 * which the lower grid shows, and map_sel, keyed by grid position. The delete action in the lower
 * grid undoes a selection through the same records. commit() posts the seat ids held in map_sel,
 * then moves on to a record screen or an order screen depending on data.money.
 */
package com.telladex.cultureapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.SelSeatAdapter;
import com.telladex.cultureapp.adapter.SelSeatSelAdapter;
import com.telladex.cultureapp.base.BaseAppCompatActivity;
import com.telladex.cultureapp.entity.ActivityDesBean;
import com.telladex.cultureapp.entity.BookFixBean;
import com.telladex.cultureapp.entity.SeatListBean;
import com.telladex.cultureapp.entity.request.ActivityBookReq;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelSeatActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_top_title)
    TextView mTv_top_title;
    @BindView(R.id.gv_list)
    GridView mGv_list;
    @BindView(R.id.gv_sel)
    GridView mGv_sel;

    @BindView(R.id.tv_time)
    TextView mTv_time;

    @Override
    protected int contentView() {
        return R.layout.activity_sel_seat;
    }

    private SelSeatAdapter mAdapter;
    private SelSeatSelAdapter mAdapter_sel;
    /**
     * Every seat of the activity in grid order. getList replaces it with the server's list, so a
     * grid position is also an index here.
     */
    private List<SeatListBean.DataBean.ListBean> mDatas_seat = new ArrayList<>();
    /**
     * The chosen seats in the order they were picked. This is the list the lower grid shows.
     */
    private List<SeatListBean.DataBean.ListBean> mDatas_sel = new ArrayList<>();
    private String id;
    /**
     * Activity details from the intent. The click handlers read limitBuyNum and colTotal from it,
     * and commit reads money.
     */
    private ActivityDesBean.DataBean data;

    /**
     * Maps each grid position to its chosen seat. Deselecting stores null instead of removing the
     * key, so the map can hold more keys than there are chosen seats.
     */
    private Map<Integer, SeatListBean.DataBean.ListBean> map_sel = new HashMap<>();

    @Override
    protected void initViews() {
        mTv_top_title.setText("");
        mAdapter = new SelSeatAdapter(SelSeatActivity.this, false, R.layout.item_sel_seat);
        mGv_list.setAdapter(mAdapter);
        mGv_list.setVerticalSpacing(30);
        mGv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This check runs before the toggle, so at the limit a tap on a seat not yet
                // chosen returns here; a chosen seat can still be tapped off.
                if (mDatas_sel.size() >= data.limitBuyNum && !mDatas_seat.get(position).isSel) {
                    showMsg("购买次数已达上限");
                    return;
                }
                // Only seats with seatStatus 1 toggle. A tap on any other seat changes nothing,
                // but both adapters are still refreshed below.
                if (mDatas_seat.get(position).seatStatus == 1) {
                    if (mDatas_seat.get(position).isSel) {
                        mDatas_seat.get(position).isSel = false;
                        map_sel.put(position, null);
                        // List.remove(Object) drops the first element that equals this seat, which
                        // is the instance added in the other branch.
                        mDatas_sel.remove(mDatas_seat.get(position));
                    } else {
                        mDatas_seat.get(position).isSel = true;
                        map_sel.put(position, mDatas_seat.get(position));
                        mDatas_sel.add(mDatas_seat.get(position));
                    }
                }
                // Both adapters are reset so the grid repaints the changed isSel flag and the
                // lower grid shows the new selection.
                mAdapter.setDatas(mDatas_seat);
                mAdapter_sel.setDatas(mDatas_sel);
            }
        });

        mAdapter_sel = new SelSeatSelAdapter(SelSeatActivity.this, false, R.layout.item_sel_seat_sel);
        mGv_sel.setAdapter(mAdapter_sel);
        mGv_sel.setNumColumns(3);
        mGv_sel.setVerticalSpacing(20);
        mGv_sel.setHorizontalSpacing(20);
        mAdapter_sel.setOnDeleteListener(new SelSeatSelAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // seat index in the grid from its 1-based row and column
                int tempIndex = (mDatas_sel.get(position).rowNum - 1) * data.colTotal + mDatas_sel.get(position).colNum - 1;
                mDatas_seat.get(tempIndex).isSel = false;
                map_sel.put(tempIndex, null);
                // The seat is looked up through the grid list rather than by position. This lets
                // remove(Object) match the same entry the tap handler added.
                mDatas_sel.remove(mDatas_seat.get(tempIndex));
                mAdapter.setDatas(mDatas_seat);
                mAdapter_sel.setDatas(mDatas_sel);
            }
        });
    }

    @Override
    protected void loadDatas(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            id = intent.getExtras().getString("activity_item_id");
            String activity_item_title = intent.getExtras().getString("activity_item_title");
            data = (ActivityDesBean.DataBean) intent.getSerializableExtra("activity_data");
            mTv_top_title.setText(activity_item_title);
            // Only the first 16 characters of each time are shown. A time string shorter than 16
            // characters throws StringIndexOutOfBoundsException.
            mTv_time.setText(data.startTime.substring(0, 16) + " - " + data.endTime.substring(0, 16));
            // The column count must equal colTotal, because onDelete rebuilds grid indexes from
            // that same value.
            mGv_list.setNumColumns(data.colTotal);

            // Runs only when the intent carries extras. Without them, id and data stay null.
            getList();
        }
    }

    /**
     * 获取座位
     */
    private void getList() {
        showProgressDialog();
        HttpUitls.onGet("activity_seat", id, new OnResponeListener<SeatListBean>() {
            @Override
            public void onSuccess(SeatListBean responebean) {
                Logger.d("activity_seat==>>", JsonUtil.getJsonFromObj(responebean));
                if (responebean.code == 0) {
                    // The reference is swapped for the server's list, so later taps and deletes
                    // index into the new list.
                    mDatas_seat = responebean.data.list;
                    mAdapter.setDatas(mDatas_seat);
                } else {
                    showMsg(responebean.msg);
                }
                // The progress dialog is dismissed whether the code is 0 or not.
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                Logger.d("activity_seat==>>", message);
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_ok:
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        showProgressDialog();
        List<String> sels = new ArrayList<>();
        // Values come out in HashMap order, so the ids are not necessarily in the order the seats
        // were picked.
        Iterator i = map_sel.values().iterator();
        while (i.hasNext()) {
            SeatListBean.DataBean.ListBean seat = (SeatListBean.DataBean.ListBean) i.next();
            // deselected seats stay in the map with a null value
            if (seat != null) {
                sels.add(seat.activitySeatId);
            }
        }
        // Sends the activity id and the chosen seat ids, with the token read from shared
        // preferences.
        HttpUitls.onPostByToken("activity_book", SharePrefsUtil.getInstance().getString("token"), new ActivityBookReq(id, sels), new OnResponeListener<BookFixBean>() {
            @Override
            public void onSuccess(BookFixBean responebean) {
                // Passes the response code to HttpUitls.isExpire before the code is checked here.
                HttpUitls.isExpire(responebean.code);
                Logger.d("activity_book==>>", JsonUtil.getJsonFromObj(responebean));
                if (responebean.code == 0) {
                    // When money is 0 the booking is complete. The screen sets RESULT_OK and opens
                    // PersonalRecordActivity with index 1. Otherwise it opens
                    // ActivityOrderActivity with the returned order number.
                    if (data.money == 0) {
                        showMsg("预定成功");
                        SelSeatActivity.this.setResult(RESULT_OK);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        startActivity(PersonalRecordActivity.class, true, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_item_id", id);
                        bundle.putSerializable("activity_data", data);
                        bundle.putString("order_number", responebean.data.orderNumber);
                        // book_num is the number of seat ids that were sent, not the size of
                        // mDatas_sel.
                        bundle.putInt("book_num", sels.size());
                        startActivity(ActivityOrderActivity.class, false, bundle);
                    }
                } else {
                    showMsg(responebean.msg);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                Logger.d("activity_book==>>", message);
            }
        });
    }


}
