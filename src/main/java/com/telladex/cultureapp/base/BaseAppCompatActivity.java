/*
 * Base activity that runs shared setup in onCreate and gives subclasses hooks. contentView
 * supplies the layout, and initViews, initEvents and loadDatas run in that order once views are
 * bound. Each instance is passed to ActivityManager.addActivity on create and removeActivity on
 * destroy, and the back-key handling calls into the same manager. It also offers shortcuts for
 * starting activities, toast messages through MyToast, a reused loading dialog, and status-bar
 * styling that depends on the API level.
 */
package com.telladex.cultureapp.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

import butterknife.ButterKnife;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.utils.ActivityManager;
import com.telladex.cultureapp.utils.MyToast;
import com.telladex.cultureapp.widge.CustomProgressDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
	protected Context context;
	
    protected Resources mResources;
    protected AssetManager mAssets;
	protected MyToast toast;

	/**
	 * When this is true, back needs two presses within 2000 ms before
	 * ActivityManager.removeAllActivity is called. When it is false, back finishes the top
	 * unpaused activity.
	 */
	public boolean isBackExit = false;//是否双击退出
 
	public CustomProgressDialog pd = null;
 
	/**
	 * Time of the last counted first back press, in milliseconds. Its start value of 0 makes the
	 * very first press always count as a first press.
	 */
	private long exitTime = 0L;
	protected View parentView;
	protected Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.addActivity(this);//添加到堆栈
		// parentView is a separate inflation of the same layout, not the view that setContentView
		// shows, so the views ButterKnife binds are not inside it.
		parentView = getLayoutInflater().inflate(contentView(), null);
		setContentView(contentView());
		// Binding must come after setContentView so the annotated views can be found in the layout
		// being shown.
		ButterKnife.bind(this);
		context = this;
		// activity must be set before setStatusBar below, because that method reads this field
		// rather than this.
		activity = this;

		toast = new MyToast(this);
		mResources = getResources();
		mAssets = getAssets();
		hideStateView();//隐藏自带状态栏

		setStatusBar(getResources().getColor(R.color.base_color));
		initViews();
		initEvents();
		loadDatas(getIntent());
		
		update_version();
		
	}
	
	/**
	 * 启动app前查询版本更新
	 */
	public void update_version() {
		
	}

	protected abstract int contentView();

	protected void initViews() {
	};

	protected void initEvents() {
	};

	protected void loadDatas(Intent intent) {
	};

	/**
	 * 启动到制定的Activity
	 * @param self    是否销毁自己
	 * @param requestCode
	 */
	public void startActivity(Class<?> targetActivity, boolean self,
			Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, targetActivity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// A negative requestCode, such as the -1 the shorter overloads pass, makes
		// startActivityForResult act like a plain start with no result sent back.
		startActivityForResult(intent, requestCode);
		if (self)
			this.finish();
	}

	public void startActivity(Class<?> targetActivity, boolean self,
			int requestCode) {
		startActivity(targetActivity, self, null, requestCode);
	}

	public void startActivity(Class<?> targetActivity, boolean self,
			Bundle bundle) {
		startActivity(targetActivity, self, bundle, -1);
	}

	public void startActivity(Class<?> targetActivity, boolean self) {
		startActivity(targetActivity, self, null);
	}

	public String getEditTextStr(EditText editText) {
		return editText.getText().toString().trim();
	}

	public void showMsg(String text) {
		if (text != null) {
			toast.show(text, 10);
		}
	}

	public void showMsg(int resId) {
		toast.show(resId, 10);

	}

	public void setBackExit(boolean isBackExit) {
		this.isBackExit = isBackExit;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's key-down is handled, so each press counts once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (isBackExit) {// 如果退出
				// Example: a press at time t shows the toast and sets exitTime to t. A second
				// press at t+1500 exits, while one at t+2500 shows the toast again and starts a
				// new window.
				if (System.currentTimeMillis() - this.exitTime > 2000L) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					this.exitTime = System.currentTimeMillis();
				} else {
					ActivityManager.removeAllActivity();// 结束所有的activity
				}
			} else {// 如果只是一般退出
				// Finishes whichever activity is unpaused, not necessarily this one. When none is
				// found, this one closes.
				Activity topActivity = BaseAppCompatActivity.getTopActivity();
				if (topActivity != null) {// 如果里面还有Activity 则结束最上面的
					ActivityManager.removeActivity(topActivity);// 从管理器中删除
					topActivity.finish();
				} else {
					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 只打开新的acitivty
	 */
	@SuppressLint("InlinedApi")
	public void startActivityNewTask(Class<?> targetActivity) {
		Intent intent = new Intent(this, targetActivity);
		// CLEAR_TASK together with NEW_TASK clears the task, so the target starts as the only
		// activity in it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
		toast.cancel();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with addActivity in onCreate, so a destroyed activity is taken out of the
		// manager's list.
		ActivityManager.removeActivity(this);
	}

	// 	获取当前位于栈顶的Activity

	public static Activity getTopActivity() {
		try {
			// Reads the framework's hidden ActivityThread through reflection and returns the
			// activity of the first record in mActivities whose paused field is false. Any
			// failure, such as a missing field, is caught and yields null.
			Class<?> activityThreadClass = Class
					.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass.getMethod(
					"currentActivityThread").invoke(null);
			Field activitiesField = activityThreadClass
					.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Map activities = null;
			// The field holds a HashMap below API 19 and an ArrayMap from API 19 on; both are read
			// through the Map interface.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 19以下
				activities = (HashMap) activitiesField.get(activityThread);
			} else {
				activities = (ArrayMap) activitiesField.get(activityThread);
			}

			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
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
	 * 打开加载框
	 * 
	 * @param message
	 */
	public void showProgressDialog(String message) {
		if (!isFinishing()) {
			// The dialog is created once and reused until dismissProgressDialog drops it. Each
			// call replaces the message and shows the dialog again.
			if (pd == null) {
				pd = CustomProgressDialog.createDialog(this);
			}
			pd.setMessage(message);
			pd.setCanceledOnTouchOutside(true);
			pd.show();
		}
	}

	/**
	 * 打开加载框
	 */
	public void showProgressDialog() {
		if (!isFinishing()) {
			if (pd == null) {
				pd = CustomProgressDialog.createDialog(this);
			}

			pd.setMessage("努力为您加载中...");
			pd.setCanceledOnTouchOutside(true);
			pd.show();
		}
	}

	/**
	 * 关闭加载框
	 */
	public void dismissProgressDialog() {
		// Nothing happens while the activity is finishing. Otherwise pd is dismissed and cleared,
		// so the next show creates a new dialog.
		if (!isFinishing()) {
			if (pd != null) {
				pd.dismiss();
				pd = null;
			}
		}
	}

	/**
	 * 沉浸式状态栏
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void fullScreen(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On API 21 and above, content is laid out behind a transparent status bar. On API 19
			// and 20 the translucent-status window flag is set instead, and below 19 nothing
			// changes.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				View decorView = activity.getWindow().getDecorView();
				int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
	 * 设置状态栏颜色
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void setStatusBar(@ColorInt int color) {
		// Only API 23 and above changes anything. The bar is made transparent over a full-screen
		// layout, and the light-status-bar flag is added for light colors so its icons are drawn
		// dark. The color is used only to choose that flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
						.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				activity.getWindow().getDecorView().setSystemUiVisibility(option | (isLightColor(color) ? View
						.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR:0));
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				attributes.flags |= flagTranslucentStatus;
				window.setAttributes(attributes);
			}
		}
	}
	private boolean isLightColor(@ColorInt int c) {
		// calculateLuminance returns a value from 0 to 1, so white (1.0) counts as light and black
		// (0.0) does not.
		return ColorUtils.calculateLuminance(c) >= 0.5;
	}




	/**
	 * 隐藏安卓自带状态栏
	 */
	public void hideStateView() {
        try {
        	View view_state=this.findViewById(R.id.view_state);
			// Below API 23 the layout's view_state view is hidden when it is present. Any
			// exception here is swallowed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				if (view_state!=null) {
					view_state.setVisibility(View.GONE);
				}	
			}
		} catch (Exception e) {
		}
	}

}
