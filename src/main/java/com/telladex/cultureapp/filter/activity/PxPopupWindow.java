/*
 * Shows a drop-down list of three fixed sort orders and reports the chosen one to an
 * OnFinishListener as "name,id". The entries are built locally in loadDatas, after initviews has
 * created the adapter, so no request is made. There is no confirm step: a tap highlights the row,
 * commits it to position, notifies the listener and closes the popup. showAsDropDown re-applies
 * the committed row on the next opening.
 */
package com.telladex.cultureapp.filter.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.adapter.xrcv.SelPxAdapter;
import com.telladex.cultureapp.entity.ZhiNengPxBean;
import com.telladex.filterbar.FilterTab;

import java.util.ArrayList;
import java.util.List;

//排序选择popupwindow
public class PxPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private View window;
    private SelPxAdapter mAdapter;
    private FilterTab flag;
    /**
     * Last committed row, or -1 before the first tap.
     */
    private int position=-1;
    private OnFinishListener listener;
    /**
     * Fixed to three entries with ids "0", "1" and "2", in the order they are added.
     */
    private List<ZhiNengPxBean.DataBean.ListBean> mDatas=new ArrayList<>();

    public PxPopupWindow(Context context, FilterTab flag) {
        super(context);
        this.context = context;
        this.flag=flag;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.window = inflater.inflate(R.layout.pop_activity_px, null);
        // 设置宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);//不能获取焦点 主要是输入事件
        // Translucent black backdrop (alpha 0xb0).
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setContentView(this.window);
        // Tapping outside the list closes the popup without a selection.
        this.window.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        initviews(window);

        // mAdapter is set in initviews, so this call has to come after it.
        loadDatas();



    }

    private void initviews(View window) {
        ListView lv_px = (ListView) window.findViewById(R.id.lv_px);





        mAdapter = new SelPxAdapter(context, true, R.layout.item_sel_px);
        lv_px.setAdapter(mAdapter);

        lv_px.setOnItemClickListener(this);
    }

    private void loadDatas() {

        // Each entry is built from an id and a label; onItemClick reports them as label then id,
        // e.g. the first row as its label followed by ",0".
        mDatas.add(new ZhiNengPxBean.DataBean.ListBean("0","默认排序"));
        mDatas.add(new ZhiNengPxBean.DataBean.ListBean("1","最新发布"));
        mDatas.add(new ZhiNengPxBean.DataBean.ListBean("2","人气最高"));
        mAdapter.setDatas(mDatas);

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
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Fills the space from the anchor's visible bottom to the screen bottom, e.g. 1920 −
            // 400 = 1520 px, on Android 7.0 and later.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
       // Re-highlights the committed row, or clears the state if nothing was ever chosen.
       if (position!=-1) {
            mAdapter.changeSel(position);
       }else {
           mAdapter.cleanAllState();
       }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

       // The value is read back through getLastSeletPosition after changeSel, not from the tapped
       // position parameter.
       mAdapter.changeSel(position);
        if (listener!=null){
            String value=mDatas.get(mAdapter.getLastSeletPosition()).name+","+mDatas.get(mAdapter.getLastSeletPosition()).id;
            this.position=mAdapter.getLastSeletPosition();
            listener.onFinish(flag,value);
        }
        // The popup closes even when no listener is set; the selection is then committed to
        // neither position nor a listener.
        dismiss();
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
