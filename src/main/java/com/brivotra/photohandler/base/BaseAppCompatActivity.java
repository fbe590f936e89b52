/*
 * Base activity for the app's screens. onCreate registers the activity with ActivityManager, shows
 * the layout from contentView(), caches context, toast and resources, and hides the status
 * placeholder. It then calls initViews, initEvents, loadDatas(getIntent()) and update_version in
 * that order; onDestroy unregisters the activity. Back-key handling either needs a double press to
 * remove all tracked activities or finishes the activity that getTopActivity finds by reflection.
 * The remaining methods start activities and set up status-bar drawing.
 */
package com.brivotra.photohandler.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brivotra.photohandler.R;
import com.brivotra.photohandler.util.ActivityManager;
import com.brivotra.photohandler.util.MyToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected Activity activity;
    protected View parentView;
    protected Context context;
    // 是否点击返回键，退出所有的Activity
    public boolean isBackExit = false;
    /**
     * Time of the last back press that showed the exit prompt. Starting at 0 means the first press
     * always shows the prompt.
     */
    private long exitTime = 0;
    protected MyToast toast;
    protected Resources mResources;
    protected AssetManager mAssets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        // parentView is a separate, unattached copy of the layout. setContentView inflates the
        // copy that is shown, so views found through findViewById are not inside parentView.
        parentView = getLayoutInflater().inflate(contentView(), null);
        setContentView(contentView());
        // These fields are set before the hooks below run, so overrides of initViews and later
        // hooks can use them.
        context = this;
        activity = this;
        toast = new MyToast(this);
        mResources = getResources();
        mAssets = getAssets();
        // Must run after setContentView, otherwise findViewById cannot find view_state.
        hideStateView();
        // Views are set up before events and data, so subclass overrides may rely on that order.
        initViews();
        initEvents();
        loadDatas(getIntent());
        update_version();
    }

    protected abstract int contentView();

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void loadDatas(Intent intent) {
    }

    public void update_version() {

    }

    /**
     * Always goes through startActivityForResult. The shorter overloads pass -1, and a negative
     * request code delivers no result, as with plain startActivity. finish runs only after the new
     * activity has been started.
     */
    public void startActivity(Class<?> activityClass, boolean isFinish,
                              Bundle bundle, int reqCode) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, reqCode);
        if (isFinish) {
            finish();
        }
    }

    public void startActivity(Class<?> activityClass, boolean isFinish,
                              int reqCode) {
        startActivity(activityClass, isFinish, null, reqCode);
    }

    public void startActivity(Class<?> activityClass, boolean isFinish,
                              Bundle bundle) {
        startActivity(activityClass, isFinish, bundle, -1);
    }

    public void startActivity(Class<?> activityClass, boolean isFinish) {
        startActivity(activityClass, isFinish, null);
    }

    public String getEditTextStr(EditText et) {
        return et.getText().toString().trim();
    }

    public void showMsg(String msg) {
        if (msg != null)
            toast.show(msg, 10);
    }

    public void showMsg(int msgid) {
        toast.show(msgid, 10);
    }

    /**
     * 设置是否按两次退出应用
     *
     * @param isBackExit
     */
    public void setBackExit(boolean isBackExit) {
        this.isBackExit = isBackExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the DOWN action of the back key and returns true, so the default back
        // behaviour does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackExit) {
                // A press more than 2000 ms after the last prompt shows the prompt again and
                // records the time; a closer press removes all tracked activities. Example: prompt
                // at 10000, a press at 11500 (gap 1500) exits, while a press at 12500 (gap 2500)
                // prompts again.
                if ((System.currentTimeMillis() - exitTime) > 2 * 1000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityManager.removeAllActivity();
                }
            } else {
                // Closes the first running activity found by reflection, which need not be this
                // one. If none is found, this one closes.
                Activity topActivity = getTopActivity();
                if (null != topActivity) {
                    // Unregistered before finishing; if it is this activity, onDestroy removes it
                    // again later.
                    ActivityManager.removeActivity(topActivity);
                    topActivity.finish();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("InlinedApi")
    public void startActivityNewTask(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // CLEAR_TASK takes effect only together with NEW_TASK; together they clear the current
        // task so the new activity becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a toast still on screen so it does not linger over the next screen.
        toast.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    /**
     * 获取当前的activity
     *
     * @return
     */
    public static Activity getTopActivity() {
        try {
            Class<?> activityThreadClass = Class
                    .forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod(
                    "currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass
                    .getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities;
            // android.util.ArrayMap exists only from KITKAT on, so older releases are read as a
            // HashMap; both are used through the Map interface.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activities = (HashMap<Object, Object>) activitiesField
                        .get(activityThread);
            } else {
                activities = (ArrayMap<Object, Object>) activitiesField
                        .get(activityThread);
            }
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass
                        .getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass
                            .getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField
                            .get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * From LOLLIPOP on, the content is laid out under a transparent status bar. On KITKAT it only
     * sets the translucent-status flag. Below KITKAT it does nothing.
     */
    protected void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个标志位要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * 设置状态栏
     */
    public void setStatusBar(@ColorInt int backgroundColor) {
        // Acts only from M on. The status bar itself is made transparent; backgroundColor only
        // decides whether the light-status-bar flag, which gives dark icons, is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个标志位要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                //判断是否为浅色的主题色，字符背景调整成深色
                option = isLightColor(backgroundColor) ? (option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : option;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }

    }

    private boolean isLightColor(@ColorInt int color) {
        // calculateLuminance returns a relative luminance from 0 to 1, and values at or above the
        // midpoint count as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 版本低于6.0的时候隐藏状态栏占位视图
     */
    public void hideStateView() {
        // Looks up the placeholder in the layout set by setContentView; a layout without
        // view_state gives null and nothing happens, and any exception is ignored.
        try {
            View view_state = findViewById(R.id.view_state);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 只有版本低于6.0才进行隐藏
                if (view_state != null)
                    view_state.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

}
