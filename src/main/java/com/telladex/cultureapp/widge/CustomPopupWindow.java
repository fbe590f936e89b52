/*
 * Wraps an inflated layout in a PopupWindow with a translucent dark background that does not take
 * focus. It is sized either to full width with content height or to given dimensions. A tap on the
 * root of the content view dismisses the popup. On Android N and newer, showAsDropDown first
 * stretches the height to reach from the anchor's bottom edge down to the bottom of the screen,
 * then shows the popup.
 */
package com.telladex.cultureapp.widge;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

    private View window;

    /**
     * 显示宽度填充父容器、高度自适应的对话框
     */
    public CustomPopupWindow(Context context, @LayoutRes int resource) {
        this(context, resource, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示指定大小的对话框
     *
     * @param context  上下文
     * @param resource 布局资源
     * @param width    对话框宽，ViewGroup.LayoutParams.MATCH_PARENT(填充父容器) || ViewGroup.LayoutParams.WRAP_CONTENT(自身大小) || 指定大小
     * @param height   对话框高
     */
    public CustomPopupWindow(Context context, @LayoutRes int resource, int width, int height) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        window = inflater.inflate(resource, null);
        this.setWidth(width);          // 窗口的宽度，Window.LayoutParams.MATCH_PARENT，代表窗口充满屏幕;Window.LayoutParams.WRAP_CONTENT,自己调节大小
        this.setHeight(height);      // 窗口高度
        this.setFocusable(false);                   // 弹出窗口不获取焦点
        // The color is ARGB: alpha 0xb0 (176 of 255) over black, so whatever lies behind the
        // content is dimmed rather than hidden.
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(cd);          // 设置弹出窗口的背景
        this.setContentView(window);

        // Only clicks that reach the root view itself dismiss the popup; child views that handle
        // their own clicks keep it open.
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the anchor's visible bottom in screen
            // coordinates. For example, a 1920-pixel screen with the anchor ending at 300 gives
            // 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public View getWindow() {
        return window;
    }
}
