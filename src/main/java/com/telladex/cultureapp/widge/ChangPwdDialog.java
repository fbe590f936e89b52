/*
 * Builds and immediately shows a non-cancelable, centered dialog with three password fields and
 * two buttons. The cancel button only dismisses it. The OK button copies the three field texts
 * into one shared map under the keys old, new and again, then passes that map to the registered
 * listener without dismissing the dialog. The same map object is reused on every press and is also
 * returned by getData, so callers see the latest entered values. setMsg writes a map back into the
 * fields using the same keys.
 */
package com.telladex.cultureapp.widge;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telladex.cultureapp.R;

import java.util.HashMap;
import java.util.Map;

public class ChangPwdDialog {
    private AlertDialog dialog;
    private OkButtonOnClickListener listener;
    private final EditText et_old;
    private final EditText et_new;
    private final EditText et_again;
    private Map<String, String> data = new HashMap<>();
    private final Button btn_ok;

    public ChangPwdDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create(); // 创建对话框
        /** 设置没有标题 */
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        /** 点击屏幕以外的地方Diolog不会消失 */
        dialog.setCancelable(false);
        dialog.setView(LayoutInflater.from(context).inflate(
                R.layout.dialog_change_pwd, null));
        // The dialog is shown before its window's content is set, and the layout is then installed
        // on the window directly. For that reason the views below are looked up in the window, not
        // in the inflated view passed to setView.
        dialog.show();// 显示
        Window window = dialog.getWindow();
        // 重力居中
        window.setGravity(Gravity.CENTER);
        // 设置窗口加载的xml布局文件
        window.setContentView(R.layout.dialog_change_pwd);
        et_old = (EditText) window.findViewById(R.id.et_old);
        et_new = (EditText) window.findViewById(R.id.et_new);
        et_again = (EditText) window.findViewById(R.id.et_again);
        Button btn_no = (Button) window.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok = (Button) window.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.put("old", et_old.getText().toString());
                data.put("new", et_new.getText().toString());
                data.put("again", et_again.getText().toString());
                // With no listener set, the values are still stored in the map, but nothing else
                // happens and the dialog stays open.
                if (listener != null)
                    listener.onFinished(data);
            }
        });

    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOkButtonOnClickListener(OkButtonOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A key missing from the map yields null, which leaves that field empty.
     */
    public void setMsg(Map<String, String> data) {
        et_old.setText(data.get("old"));
        et_new.setText(data.get("new"));
        et_again.setText(data.get("again"));
    }

    public Map<String, String> getData() {
        return data;
    }

    public interface OkButtonOnClickListener {
        void onFinished(Map<String, String> data);
    }

    /**
     * Changes only the OK button's label; what a click does stays the same.
     */
    public void setBtn_okText(String apply) {
        btn_ok.setText(apply);
    }
}
