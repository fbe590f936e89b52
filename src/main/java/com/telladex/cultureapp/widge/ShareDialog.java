/*
 * Builds a bottom-anchored, full-width dialog and shows it at once. It holds a grid of four
 * labelled share targets and a cancel button. The class sets no listener itself, so taps do
 * nothing until the caller attaches listeners for the grid and the button; dismiss closes the
 * dialog.
 */
package com.telladex.cultureapp.widge;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.telladex.cultureapp.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bottom share sheet, shown as soon as it is built: a grid of share targets, each item a HashMap
 * whose "ItemText" is 微信, 朋友圈, QQ or QQ空间, and a cancel button.
 */
public class ShareDialog {
    private static final String[] ITEMS = {"微信", "朋友圈", "QQ", "QQ空间"};
    private final AlertDialog dialog;
    private final GridView gv_share;
    private final Button btn_cancel;

    public ShareDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // AlertDialog installs its own content the first time it is shown, so the custom layout
        // goes onto the window only after show(); set earlier, it would be replaced.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_share);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each grid item is a one-entry map, the shape SimpleAdapter binds from.
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        for (String text : ITEMS) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("ItemText", text);
            items.add(item);
        }
        gv_share = (GridView) window.findViewById(R.id.gv_share);
        // SimpleAdapter copies each map's "ItemText" into tv_share_item of item_share, so grid
        // position i shows ITEMS[i], and the position passed to the item listener indexes that
        // array.
        gv_share.setAdapter(new SimpleAdapter(context, items, R.layout.item_share,
                new String[]{"ItemText"}, new int[]{R.id.tv_share_item}));
        btn_cancel = (Button) window.findViewById(R.id.btn_share_cancel);
    }

    public void setCancelButtonOnClickListener(View.OnClickListener listener) {
        btn_cancel.setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gv_share.setOnItemClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
