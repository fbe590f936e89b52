/*
 * Shows a dialog offering two volunteer-frequency labels as tabs and keeps the label of the last
 * selected tab for the caller to read. The constructor builds the window, fills the tab bar from
 * parallel label and icon arrays, and wires tab selection to the frequency field. Callers then set
 * the title and OK listener, call show(), and read getSelFrequency() in their OK handler. The
 * dialog stays open after OK unless that handler calls dismiss().
 */
package com.telladex.cultureapp.widge;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.medol.TabEntity;
import com.telladex.cultureapp.R;

import java.util.ArrayList;

/**
 * 选择志愿服务频率对话框
 *
 */
public class SelVolunteerFrequencyDialog {
    private final Button btn_ok;
    private final TextView tv_title;
    private final Window window;
    private final CommonTabLayout tl_sex;
    /**
     * Tab order follows this array, and the tab position indexes it directly, so both icon arrays
     * need at least as many entries.
     */
    private String[] frequencys = {"每周一次以上", "每月一次以上"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_cb_nor,  R.drawable.icon_cb_nor};
    private int[] mIconSelectIds = {
            R.drawable.icon_cb_sel,  R.drawable.icon_cb_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private AlertDialog dialog;
    /**
     * Holds the first label until a tab is selected, so a dialog the user never touches reports
     * the first option.
     */
    private String frequency = frequencys[0];

    @SuppressWarnings("deprecation")
    public SelVolunteerFrequencyDialog(Context context) {
        // 获取Dialog布局
        dialog = new AlertDialog.Builder(context).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sel_sex, null);
        dialog.setView(view);
        // Showing the dialog once creates its window so the content can be set and the controls
        // looked up here; it is dismissed at the end of the constructor and stays hidden until
        // show().
        dialog.show();
        // 获取自定义Dialog布局中的控件
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window content replaces the view passed to setView, so the controls are found
        // through the window rather than through view.
        window.setContentView(R.layout.dialog_sel_sex);
        btn_ok = (Button) window.findViewById(R.id.btn_ok);
        tv_title = (TextView) window.findViewById(R.id.tv_title);
        tl_sex = (CommonTabLayout) window.findViewById(R.id.tl_sex);
        for (int i = 0; i < frequencys.length; i++) {
            mTabEntities.add(new TabEntity(frequencys[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_sex.setTabData(mTabEntities);
        tl_sex.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                frequency = frequencys[position];
            }

            // Tapping the already selected tab leaves frequency unchanged.
            @Override
            public void onTabReselect(int position) {
            }
        });
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setTv_title(String title) {
        tv_title.setText(title);
    }

    public void setOkButtonOnClickListener(View.OnClickListener listener) {
        btn_ok.setOnClickListener(listener);
    }

    /**
     * 获取选择的频率
     */
    public String getSelFrequency() {
        return frequency;
    }

    /**
     * Dialog开启
     */
    public void show() {
        dialog.show();
    }


}
