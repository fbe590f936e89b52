/*
 * Shows a drop-down grid of intangible-heritage types from a fixed list of eleven entries built in
 * code, and reports the confirmed choice prefixed with its grid index. The constructor inflates
 * the layout and wires the buttons and grid in initviews, then loadDatas fills mDatas and the
 * adapter at once, with no network call. Callers open it with showAsDropDown(anchor, position),
 * which sizes the popup, shows it and applies the given index through restoreSettings. OK stores
 * the adapter's current index in position and sends it with the integer flag to the listener.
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
import com.telladex.cultureapp.adapter.IntangibleAdapter;
import com.telladex.cultureapp.entity.IntangibleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 非遗头部塞选_类型
 */
public class IntangiblePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private View window;
    private IntangiblePopWindow.OnFinishListener listener;
    private IntangibleAdapter mAdapter;
    /**
     * Caller-chosen tag returned by getFlag and passed back in every onFinish call.
     */
    private int flag;
    /**
     * Index applied by the last restoreSettings call or confirmed by OK; -1 means no selection.
     */
    private int position = -1;
    private List<IntangibleBean.DataBean.ListBean> mDatas = new ArrayList<>();

    public IntangiblePopWindow(Context context, int flag) {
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
        // Tapping the root outside the grid and buttons closes the popup and reports nothing.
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
                    // "name,id" of the selected item, or "全部,0" when the adapter index is -1.
                    String value = mAdapter.getLastSeletPosition() == -1 ? "全部,0" :
                            mDatas.get(mAdapter.getLastSeletPosition()).name + "," +
                            mDatas.get(mAdapter.getLastSeletPosition()).id;
                    position = mAdapter.getLastSeletPosition();
                    listener.onFinish(flag, position + "-" + value);
                }
                // Dismisses even without a listener; position then keeps its earlier value.
                dismiss();
            }
        });

        mAdapter = new IntangibleAdapter(context, true, R.layout.item_sel_location);
        gv_location.setAdapter(mAdapter);
        gv_location.setOnItemClickListener(this);
    }

    private void loadDatas() {

        // mDatas is appended to, not replaced, and the constructor calls this once, so the adapter
        // gets exactly these eleven entries in this order.
        mDatas.add(new IntangibleBean.DataBean.ListBean("0", "全部"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("1", "世间文学"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("2", "传统技艺"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("3", "传统舞蹈"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("4", "传统音乐"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("5", "传统美术"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("6", "传统技艺"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("7", "传统戏剧"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("8", "传统医药"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("9", "曲艺"));
        mDatas.add(new IntangibleBean.DataBean.ListBean("10", "名俗"));
        // Must follow initviews, since mAdapter is created there; this method uses it directly.
        mAdapter.setDatas(mDatas);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * An overload rather than an override: calling the inherited showAsDropDown(anchor) would skip
     * both the height adjustment and the selection restore.
     */
    public void showAsDropDown(View anchor, int position) {
        // From API 24 the popup height is the display height minus the anchor's visible bottom,
        // e.g. 1920 - 360 = 1560 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);

        // The caller's index replaces the stored position, so the highlight follows what the
        // caller passes, not only what OK last confirmed.
        restoreSettings(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Changes the highlight only; the index reaches the listener when OK is pressed.
        mAdapter.changeSel(position);
    }

    public void setOnFinishListener(IntangiblePopWindow.OnFinishListener l) {

        listener = l;
    }

    public int getFlag() {
        return flag;
    }

    public interface OnFinishListener {

        void onFinish(int flag, String value);
    }

    /**
     * Can be called on its own to preset the selection; -1 clears every highlighted cell, any
     * other value selects that cell.
     */
    public void restoreSettings(int position) {
        this.position = position;
        if (position != -1) mAdapter.changeSel(position);
        else mAdapter.cleanAllState();
    }
}
