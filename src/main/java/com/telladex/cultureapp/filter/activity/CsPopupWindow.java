/*
 * Shows a drop-down grid of activity categories fetched from the "activity_category" endpoint and
 * reports the chosen one to an OnFinishListener as a "name,id" string. The constructor inflates
 * the layout, wires the buttons and grid in initviews, then starts the request, whose success
 * callback fills mDatas and the adapter together. Grid taps only move the adapter's highlight. The
 * confirm button commits that highlight into position and calls the listener, and showAsDropDown
 * re-applies the committed position each time the popup opens.
 */
package com.telladex.cultureapp.filter.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.SelcategoryAdapter;
import com.telladex.cultureapp.entity.ActivityCategoryBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.List;

//活动分类选择popupwindow
public class CsPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private View window;
    private SelcategoryAdapter mAdapter;
    /**
     * Filter tab this popup belongs to; it is passed back unchanged in every onFinish call.
     */
    private FilterTab flag;
    /**
     * Index of the last confirmed item, or -1 when none has been confirmed; it is set only by the
     * confirm button.
     */
    private int position=-1;
    private OnFinishListener listener;
    /**
     * Must stay the same list the adapter shows, because the confirm handler indexes it with the
     * adapter's selected position.
     */
    private List<ActivityCategoryBean.DataBean.ListBean> mDatas=new ArrayList<>();

    public CsPopupWindow(Context context, FilterTab flag) {
        super(context);
        this.context = context;
        this.flag=flag;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.window = inflater.inflate(R.layout.pop_activity_location, null);
        // 设置宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);//不能获取焦点 主要是输入事件
        // ARGB 0xb0000000 is black at alpha 176 of 255, so it darkens the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setContentView(this.window);
        // A tap on the root view that no child consumes closes the popup without reporting
        // anything.
        this.window.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        // initviews must run before loadDatas, because the response callback uses mAdapter, which
        // initviews creates.
        initviews(window);

        loadDatas();

    }

    private void initviews(View window) {
        GridView gv_location = (GridView) window.findViewById(R.id.gv_location);
        // Reset clears only the adapter's state, not position. If the popup is closed without
        // confirming, the next showAsDropDown restores the last confirmed item.
        window.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.cleanAllState();
            }
        });
        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    // An adapter position of -1 maps to a fixed "all" label with id 0. Otherwise
                    // the item's categoryName and activityCategoryId are joined by a comma, e.g.
                    // "Music,12".
                    String value = mAdapter.getLastSeletPosition() == -1 ? "全部分类,0" :
                            mDatas.get(mAdapter.getLastSeletPosition()).categoryName+","+mDatas.get(mAdapter.getLastSeletPosition()).activityCategoryId;
                    position = mAdapter.getLastSeletPosition();
                    listener.onFinish(flag, value);
                }
                dismiss();
            }
        });


        mAdapter = new SelcategoryAdapter(context, true, R.layout.item_sel_location);
        gv_location.setAdapter(mAdapter);

        gv_location.setOnItemClickListener(this);
    }

    private void loadDatas() {
        HttpUitls.onGet("activity_category", new OnResponeListener<ActivityCategoryBean>() {
            @Override
            public void onSuccess(ActivityCategoryBean result) {
                Logger.d("activity_category==>>", JsonUtil.getJsonFromObj(result));
                if (result.code == 0) {
                    // The server list replaces mDatas outright and goes to the adapter in the same
                    // step, keeping both in step.
                    mDatas = result.data.list;
                    mAdapter.setDatas(mDatas);

                } else {
                    // On a non-zero code only the message is logged; the previous list stays
                    // shown.
                    Logger.d("activity_category==>>error = ", result.msg);

                }


            }

            @Override
            public void onFailed(String error) {
                Logger.d("activity_category==>>error = ", error);
            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Android 7.0 及以上把高度设为锚点下方的剩余屏幕高度
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height is the screen height minus the anchor's visible bottom edge. For example,
            // 1920 px − 400 px gives a 1520 px popup. Below Android 7.0 the height stays
            // WRAP_CONTENT.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
        // Runs after super.showAsDropDown, so the grid reflects the committed choice rather than
        // unconfirmed taps left from the previous opening.
        if (position != -1) {
            mAdapter.changeSel(position);
        } else {
            mAdapter.cleanAllState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.changeSel(position);


    }


    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public FilterTab getFlag() {
        return flag;
    }

    public interface OnFinishListener {
        void onFinish(FilterTab flag, String info);
    }
}
