/*
 * Shows a drop-down grid of research-publication categories loaded from the
 * "legacy_research_category" request and reports the confirmed choice with an integer tag. The
 * constructor inflates the layout and wires the grid and buttons in initviews, then calls
 * loadDatas, whose success callback replaces mDatas and feeds the adapter created in initviews.
 * Cell taps only move the adapter highlight, OK turns it into a "name,id" string and stores the
 * index in position, and showAsDropDown reapplies that index each time the popup opens.
 */
package com.telladex.cultureapp.filter.intangible;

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
import com.telladex.cultureapp.adapter.PublicTypeAdapter;
import com.telladex.cultureapp.entity.PublicTypeBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 著作列表头部塞选_类型
 */
public class PublicationPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private View window;
    private PublicationPopWindow.OnFinishListener listener;
    private PublicTypeAdapter mAdapter;
    /**
     * Returned by getFlag and passed to every onFinish call.
     */
    private int flag;
    /**
     * Index confirmed by the last OK press, or -1 before any; the reset button does not change it.
     */
    private int position = -1;
    /**
     * Swapped for the server list after a successful load; the adapter receives the same list, so
     * its indices index this one.
     */
    private List<PublicTypeBean.DataBean.ListBean> mDatas = new ArrayList<>();

    public PublicationPopWindow(Context context, int flag) {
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
        // A tap on the root outside the grid and buttons closes the popup without calling the
        // listener.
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
                    // With no highlighted cell the result is "全部,0"; with index i it is
                    // mDatas.get(i).categoryName + "," + mDatas.get(i).researchCategoryId.
                    String value = mAdapter.getLastSeletPosition() == -1 ? "全部,0" :
                            mDatas.get(mAdapter.getLastSeletPosition()).categoryName + "," +
                                    mDatas.get(mAdapter.getLastSeletPosition()).researchCategoryId;
                    position = mAdapter.getLastSeletPosition();
                    listener.onFinish(flag, value);
                }
                // Runs with or without a listener; without one position is not updated.
                dismiss();
            }
        });

        mAdapter = new PublicTypeAdapter(context, true, R.layout.item_sel_location);
        gv_location.setAdapter(mAdapter);
        gv_location.setOnItemClickListener(this);
    }

    private void loadDatas() {
        HttpUitls.onGet("legacy_research_category", new OnResponeListener<PublicTypeBean>() {
            @Override
            public void onSuccess(PublicTypeBean resp) {
                Logger.d("legacy_research_category==>>", JsonUtil.getJsonFromObj(resp));
                // Other codes leave the earlier list and adapter as they were; transport failures
                // are only logged.
                if (resp.code == 0) {
                    mDatas = resp.data.list;
                    mAdapter.setDatas(mDatas);
                }
            }

            @Override
            public void onFailed(String msg) {
                Logger.d("legacy_research_category==>>error = ", msg);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the popup is made exactly as tall as the space between the anchor's bottom
        // and the display bottom, e.g. 1920 - 250 = 1670 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);

        // Runs after showing, so a cell tapped but not confirmed in an earlier opening is cleared
        // and only the confirmed one, if any, is highlighted.
        if (position != -1) mAdapter.changeSel(position);
        else mAdapter.cleanAllState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Moves the highlight only; the choice is reported when OK is pressed.
        mAdapter.changeSel(position);
    }

    public void setOnFinishListener(PublicationPopWindow.OnFinishListener l) {

        listener = l;
    }

    public int getFlag() {
        return flag;
    }

    public interface OnFinishListener {

        /**
         * flag is the value given to the constructor. value is "label,id".
         */
        void onFinish(int flag, String value);
    }
}
