/*
 * Builds a cancelable, centered dialog that lets the user pick one of five education levels from a
 * tab row. The picked label is kept in selEducation, which starts as the first level. The
 * constructor shows the dialog to set up its window and views, then dismisses it, so nothing
 * appears until show() is called. Tab selection only updates the stored label. Reading that label
 * and closing the dialog are left to the caller, through the OK listener set with
 * setOkButtonOnClickListener together with getSelEducation and dismiss.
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

public class SelEducationDialog {
    private AlertDialog dialog;
    private final Window window;
    private final Button btn_ok;
    private final CommonTabLayout tl_sex;
    private String[] educations = {"高中", "大专", "本科", "硕士", "博士"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_edu_nor, R.drawable.icon_edu_nor,
            R.drawable.icon_edu_nor, R.drawable.icon_edu_nor, R.drawable.icon_edu_nor, R.drawable.icon_edu_nor};
    private int[] mIconSelectIds = {
            R.drawable.icon_edu_sel, R.drawable.icon_edu_sel,
            R.drawable.icon_edu_sel, R.drawable.icon_edu_sel, R.drawable.icon_edu_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Confirming without tapping any tab therefore returns the first level.
     */
    private String selEducation = educations[0];

    public SelEducationDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create(); // 创建对话框
        /** 设置没有标题 */
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        /** 对话框可取消 */
        dialog.setCancelable(true);
        dialog.setView(LayoutInflater.from(context).inflate(
                R.layout.dialog_sel_edu, null));
        // Shown before setContentView so the AlertDialog has built its window. The layout then
        // replaces that content, and the views are found in the window.
        dialog.show();// 显示
        window = dialog.getWindow();
        // 重力居中
        window.setGravity(Gravity.CENTER);
        // 设置窗口加载的xml布局文件
        window.setContentView(R.layout.dialog_sel_edu);

        btn_ok = (Button) window.findViewById(R.id.btn_ok);

        tl_sex = (CommonTabLayout) window.findViewById(R.id.tl_sex);
        // Loop bound is educations.length, so each icon array needs at least that many entries.
        for (int i = 0; i < educations.length; i++) {
            mTabEntities.add(new TabEntity(educations[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Tabs are added in array order, so tab position i shows educations[i] with the i-th
        // selected and unselected icons.
        tl_sex.setTabData(mTabEntities);
        tl_sex.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions index educations directly, so tab order must match the array order.
                selEducation = educations[position];
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Hides the dialog right after it is built, so it stays out of sight until show(). show()
        // displays this same instance later, with its views and the current selection kept.
        dialog.dismiss();
    }
    public void dismiss(){
        dialog.dismiss();
    }

    public void setOkButtonOnClickListener(View.OnClickListener listener){
        btn_ok.setOnClickListener(listener);
    }

    public String getSelEducation() {
        return selEducation;
    }

    public void show(){
        dialog.show();
    }
}
