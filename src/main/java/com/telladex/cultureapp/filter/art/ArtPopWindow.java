/*
 * Shows a full-width drop-down grid of art categories loaded from the "art_category" request and
 * reports the confirmed choice as a "name,id" string. The constructor builds the view and wires
 * the grid and buttons in initviews, then starts loadDatas, which fills mDatas and the adapter;
 * initviews must run first because loadDatas writes to mAdapter. Tapping a cell only moves the
 * adapter's highlight. Only the OK button copies that highlight into position and calls the
 * listener, and showAsDropDown restores position on each opening.
 */
package com.telladex.cultureapp.filter.art;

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
import com.telladex.cultureapp.adapter.ArtTypeAdapter;
import com.telladex.cultureapp.entity.ArtTypeBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.util.HttpUitls;
import com.telladex.cultureapp.utils.JsonUtil;
import com.telladex.cultureapp.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 艺术馆头部塞选
 */
public class ArtPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private View window;
    private OnFinishListener listener;
    private ArtTypeAdapter mAdapter;

    /**
     * Index confirmed by the last OK press, or -1 when nothing has been confirmed yet;
     * showAsDropDown uses it to restore the highlight.
     */
    private int position = -1;
    /**
     * Replaced by the server list on a successful load, and the same list is handed to the
     * adapter, so an adapter index is a direct index into it.
     */
    private List<ArtTypeBean.DataBean.ListBean> mDatas = new ArrayList<>();

    public ArtPopWindow(Context context) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        window = inflater.inflate(R.layout.pop_activity_location, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setContentView(window);
        // A tap on the content root outside the grid and buttons closes the popup without
        // reporting anything to the listener.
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

                // Clears only the highlighted cells; position still holds the last confirmed index
                // until OK is pressed again.
                mAdapter.cleanAllState();
            }
        });
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (listener != null) {
                    // With no selected cell this yields "全部,0"; otherwise it is the selected
                    // bean's categoryName and artCategoryId joined by a comma, so index 2 gives
                    // mDatas.get(2).categoryName + "," + mDatas.get(2).artCategoryId.
                    String value = mAdapter.getLastSeletPosition() == -1 ? "全部,0" :
                            mDatas.get(mAdapter.getLastSeletPosition()).categoryName + "," +
                                    mDatas.get(mAdapter.getLastSeletPosition()).artCategoryId;
                    position = mAdapter.getLastSeletPosition();
                    listener.onFinish(value);
                }
                // Runs whether or not a listener is set; without a listener the selection is not
                // saved into position.
                dismiss();
            }
        });

        mAdapter = new ArtTypeAdapter(context, true, R.layout.item_sel_location);
        gv_location.setAdapter(mAdapter);
        gv_location.setOnItemClickListener(this);
    }

    private void loadDatas() {

        HttpUitls.onGet("art_category", new OnResponeListener<ArtTypeBean>() {
            @Override
            public void onSuccess(ArtTypeBean resp) {
                Logger.d("art_category==>>", JsonUtil.getJsonFromObj(resp));
                // Any other code leaves the previous list and adapter contents as they were, and a
                // failed request is only logged.
                if (resp.code == 0) {
                    mDatas = resp.data.list;
                    mAdapter.setDatas(mDatas);
                }
            }

            @Override
            public void onFailed(String msg) {
                Logger.d("art_category==>>error = ", msg);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set so the popup reaches from the anchor's bottom edge to the
        // bottom of the display: a 1920-pixel-high display with an anchor ending at y=300 gives a
        // height of 1620.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);

        // Because this runs on every opening, a cell tapped but not confirmed last time is dropped
        // and the grid shows the confirmed index or nothing.
        if (position != -1) {
            mAdapter.changeSel(position);
        } else {
            mAdapter.cleanAllState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Moves the highlight only; the listener learns of it when OK is pressed.
        mAdapter.changeSel(position);
    }

    public interface OnFinishListener {

        void onFinish(String value);
    }

    public void setOnFinishListener(OnFinishListener l) {

        listener = l;
    }
}
