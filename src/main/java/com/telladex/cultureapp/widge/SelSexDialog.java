/*
 * Builds a cancelable, centered dialog with a two-tab row for choosing between the two sex labels.
 * The picked label is recorded in selSex, which starts as the first label. It follows the same
 * steps as the education picker: show the dialog once so the window can take the layout and views,
 * wire the tabs, then dismiss it so it stays hidden until show(). The OK button has no behaviour
 * of its own. The caller attaches one with setOkButtonOnClickListener and reads the choice with
 * getSelSex.
 */
package com.telladex.cultureapp.widge;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.medol.TabEntity;
import com.telladex.cultureapp.R;

import java.util.ArrayList;

public class SelSexDialog {
    private AlertDialog dialog;
    private final Window window;
    private final Button btn_ok;
    private final CommonTabLayout tl_sex;
    private String[] sexs = {"男", "女"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_cb_nor, R.drawable.icon_cb_nor};
    private int[] mIconSelectIds = {
            R.drawable.icon_cb_sel, R.drawable.icon_cb_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String selSex = sexs[0];

    public SelSexDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create(); // 创建对话框
        /** 设置没有标题 */
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        /** 对话框可取消 */
        dialog.setCancelable(true);
        dialog.setView(LayoutInflater.from(context).inflate(
                R.layout.dialog_sel_sex, null));
        // Showing first lets the AlertDialog build its window. The layout set below then replaces
        // the content, and the views are found in that window.
        dialog.show();// 显示
        window = dialog.getWindow();
        // 重力居中
        window.setGravity(Gravity.CENTER);
        // 设置窗口加载的xml布局文件
        window.setContentView(R.layout.dialog_sel_sex);

        btn_ok = (Button) window.findViewById(R.id.btn_ok);

        tl_sex = (CommonTabLayout) window.findViewById(R.id.tl_sex);
        // Both icon arrays match sexs in length, so tab i takes the label sexs[i] and the i-th
        // selected and unselected icons.
        for (int i = 0; i < sexs.length; i++) {
            mTabEntities.add(new TabEntity(sexs[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_sex.setTabData(mTabEntities);
        tl_sex.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position indexes sexs directly. With two tabs it is 0 or 1, so the stored
                // label is always one of the two entries.
                selSex = sexs[position];
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Hides the dialog again right after building it. show() displays this same instance
        // later, with the current selection kept.
        dialog.dismiss();
    }
    public void dismiss(){
        dialog.dismiss();
    }

    public void setOkButtonOnClickListener(View.OnClickListener listener){
        btn_ok.setOnClickListener(listener);
    }

    public String getSelSex() {
        return selSex;
    }

    public void show(){
        dialog.show();
    }
}
