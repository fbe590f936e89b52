/*
 * Opens a drop-down popup whose two-column grid lists culture categories from the
 * "unit_culture_category" endpoint, and passes the confirmed category to an OnFinishListener as a
 * "name,id" string with the FilterTab supplied at construction. Building the popup inflates the
 * layout, hooks up the grid plus Reset and OK, and then fetches the list. On success the fetched
 * list becomes mDatas and is also handed to the adapter. Grid taps change only the adapter's
 * selection. OK keeps it in position, and showAsDropDown reselects that kept index each time or
 * clears the grid when there is none.
 */
package com.telladex.cultureapp.filter.stadium;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.SelShaiXuanAdapter;
import com.telladex.cultureapp.entity.ShanXuanBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.List;

public class XxPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private View window;
    private Context context;
    private FilterTab flag;
    private OnFinishListener listener;
    private SelShaiXuanAdapter mAdapter;
    /**
     * Selection last confirmed through OK, -1 meaning none; because it persists while hidden,
     * changes made without OK are reverted on the next show.
     */
    private int position=-1;

    private List<ShanXuanBean.DataBean.ListBean> mDatas=new ArrayList<>();

    public XxPopupWindow(Context context, FilterTab flag) {
        super(context);
        this.context = context;
        this.flag = flag;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获得自定义的布局文件
        window = inflater.inflate(R.layout.pop_activity_location, null);
        //设置PopupWindow的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindows的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        // Dark translucent backdrop; a click on the root view that misses the grid and buttons
        // hides the popup.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setContentView(window);
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must follow initviews since the fetch callback calls setDatas on mAdapter.
        initviews(window);
        loadDatas();
    }

    private void initviews(View view) {
        GridView gridView=(GridView)view.findViewById(R.id.gv_location);
        View btnReset=view.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.cleanAllState();
            }
        });
        View btnOk=view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // When the adapter reports -1, a fixed fallback label, different from the
                    // other filter popups, is sent with id 0; otherwise categoryName "C" and
                    // unitCategoryId 4 produce "C,4". The index is into mDatas, the same list the
                    // adapter holds.
                    String condition = mAdapter.getLastSeletPosition() == -1
                            ? "筛选,0"
                            : mDatas.get(mAdapter.getLastSeletPosition()).categoryName
                            + ","
                            + mDatas.get(mAdapter.getLastSeletPosition()).unitCategoryId;
                    // Assigned only inside the listener check, so the choice is kept only when
                    // someone is listening.
                    position=mAdapter.getLastSeletPosition();
                    listener.onFinish(flag, condition);
                }
                dismiss();
            }
        });
        mAdapter=new SelShaiXuanAdapter(context,true,R.layout.item_sel_location);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setNumColumns(2);
    }

    /**
     * 加载数据
     */
    private void loadDatas() {
        HttpUitls.onGet("unit_culture_category", new OnResponeListener<ShanXuanBean>() {
            @Override
            public void onSuccess(ShanXuanBean shanXuanBean) {
                Logger.d("unit_culture_category==>>",JsonUtil.getJsonFromObj(shanXuanBean));
                // Non-zero codes log msg and keep the previous mDatas and adapter contents.
                if (0==shanXuanBean.code){
                    mDatas=shanXuanBean.data.list;
                    mAdapter.setDatas(mDatas);
                }else {
                    Logger.d("unit_culture_category==>>error = ",shanXuanBean.msg);
                }
            }

            @Override
            public void onFailed(String ex) {
                Logger.d("unit_culture_category==>>error = ",ex);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // For API 24+, height is the display height less the anchor's visible bottom, e.g. 1280 -
        // 200 = 1080 px, filling the area under the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
        // Done after super.showAsDropDown so reopening shows the confirmed choice, not unconfirmed
        // taps.
        if (position!=-1) {
            mAdapter.changeSel(position);
        }else {
            mAdapter.cleanAllState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.changeSel(position);
    }

    public interface OnFinishListener {
        /**
         * 回调筛选信息
         *
         * @param tab       点击的tab
         * @param condition 筛选条件
         */
        void onFinish(FilterTab tab, String condition);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the tab that onFinish also reports, so one listener can handle several popups.
     */
    public FilterTab getFlag() {
        return flag;
    }
}
