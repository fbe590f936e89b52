/*
 * Shows a drop-down grid of community categories loaded from the "league_category" request and
 * reports the confirmed choice, together with the FilterTab it was built for. The constructor
 * stores the tab, inflates the layout, wires the buttons and grid through initviews, and only then
 * calls loadDatas, whose callback writes to the adapter that initviews created. Cell taps change
 * the adapter's highlight, OK turns it into a "name,id" string and saves its index in position,
 * and showAsDropDown reapplies that index whenever the popup opens.
 */
package com.telladex.cultureapp.filter.community;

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
import com.telladex.cultureapp.adapter.SelTypeAdapter;
import com.telladex.cultureapp.entity.TypeBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区头部塞选
 */
public class TypePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private View window;
    private TypePopupWindow.OnFinishListener listener;
    private SelTypeAdapter mAdapter;
    /**
     * Handed back unchanged in every onFinish call and by getFlag, so one listener can tell which
     * filter tab the result belongs to.
     */
    private FilterTab flag;
    /**
     * Last index confirmed with OK, or -1 before any confirmation; it is not cleared by the reset
     * button.
     */
    private int position = -1;
    private List<TypeBean.DataBean.ListBean> mDatas = new ArrayList<>();

    public TypePopupWindow(Context context, FilterTab flag) {
        super(context);

        this.context = context;
        this.flag = flag;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        window = inflater.inflate(R.layout.pop_activity_location, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setContentView(window);
        // Taps on the root view outside its children dismiss the popup and send no result.
        window.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        initviews(window);

        loadDatas();

    }

    private void initviews(View v) {
        GridView gv_location = v.findViewById(R.id.gv_location);

        v.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                mAdapter.cleanAllState();
            }
        });
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (listener != null) {
                    // No selection produces "全部分类,0"; a selected index i produces
                    // mDatas.get(i).categoryName + "," + mDatas.get(i).leagueCategoryId.
                    String value = mAdapter.getLastSeletPosition() == -1 ? "全部分类,0" :
                            mDatas.get(mAdapter.getLastSeletPosition()).categoryName + "," +
                                    mDatas.get(mAdapter.getLastSeletPosition()).leagueCategoryId;
                    position = mAdapter.getLastSeletPosition();
                    // The tab passed here is the one given to the constructor, letting a single
                    // listener serve several popups.
                    listener.onFinish(flag, value);
                }
                // Dismisses even when no listener is registered, in which case position is left
                // unchanged.
                dismiss();
            }
        });

        mAdapter = new SelTypeAdapter(context, true, R.layout.item_sel_location);
        gv_location.setAdapter(mAdapter);
        gv_location.setOnItemClickListener(this);

    }

    private void loadDatas() {

        HttpUitls.onGet("league_category", new OnResponeListener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean resp) {
                Logger.d("league_category==>>", JsonUtil.getJsonFromObj(resp));
                // A non-zero code keeps the earlier list and logs the server's msg; a transport
                // failure is logged in onFailed.
                if (resp.code == 0) {
                    mDatas = resp.data.list;
                    mAdapter.setDatas(mDatas);
                } else {
                    Logger.d("league_category==>>error = ", resp.msg);
                }
            }

            @Override
            public void onFailed(String msg) {
                Logger.d("league_category==>>error = ", msg);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes the display height minus the anchor's visible
        // bottom, e.g. 2000 - 400 = 1600 pixels, so the popup fills the space below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);

        // Restoring after showing discards any unconfirmed tap from a previous opening, leaving
        // either the confirmed cell or no cell highlighted.
        if (position != -1) {
            mAdapter.changeSel(position);
        } else {
            mAdapter.cleanAllState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Only the highlight changes here; nothing is reported until OK.
        mAdapter.changeSel(position);
    }

    public void setOnFinishListener(TypePopupWindow.OnFinishListener l) {

        listener = l;
    }

    public FilterTab getFlag() {
        return flag;
    }

    public interface OnFinishListener {

        void onFinish(FilterTab flag, String value);
    }
}
